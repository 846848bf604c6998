package net.LorraLia.ColoringGameForChristmas.Utils;

import android.app.Application;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

/**
 * 앱 전체에서 쓰는 Context 와 광고 횟수 관리.
 * The painting count lives only in memory; the daily video counts are kept in AppProperty.
 */
public class MyApplication extends Application
{
	private static Context mContext;

	// 이 횟수만큼 그림을 마치면 광고를 보여준다
	public static final int PAINTING_COUNT_OVER			= 3;
	// 하루에 볼 수 있는 유니티 광고 수
	public static final int TODAY_UNITY_COUNT_MAX		= 10;
	// 하루에 받을 수 있는 무료 크레파스 광고 수, 광고 사이 간격(초)
	public static final int FREE_BILLING_COUNT_MAX		= 5;
	public static final int FREE_BILLING_INTERVAL		= 180;

	private static int iPaintingCount = 0;

	@Override
	public void onCreate()
	{
		super.onCreate();
		mContext = this;
	}

	public static Context getContext()
	{
		return mContext;
	}

	//**************************************************************************************
	// 그림 횟수

	public static void addPaintingCount()
	{
		iPaintingCount++;
	}

	public static void clearPaintingCount()
	{
		iPaintingCount = 0;
	}

	public static boolean isPaintingCountOver()
	{
		return iPaintingCount >= PAINTING_COUNT_OVER;
	}

	//**************************************************************************************
	// 오늘의 광고 횟수

	public static void addTodayUnityCount()
	{
		checkToday();
		AppProperty.getInstance().setUnityCount(AppProperty.getInstance().getUnityCount() + 1);
	}

	public static boolean isHaveExtraTodayUntiyCount()
	{
		checkToday();
		return AppProperty.getInstance().getUnityCount() < TODAY_UNITY_COUNT_MAX;
	}

	public static void addFreeBillingCount()
	{
		checkToday();
		AppProperty.getInstance().setFreeBillingCount(AppProperty.getInstance().getFreeBillingCount() + 1);
		AppProperty.getInstance().setFreeBillingTime(System.currentTimeMillis());
	}

	public static boolean isFreeBillingPossible()
	{
		checkToday();
		return AppProperty.getInstance().getFreeBillingCount() < FREE_BILLING_COUNT_MAX && getLeftBillingPossibleSecond() <= 0;
	}

	/**
	 * Seconds until the next free-crayon video is allowed, or -1 when today's videos are used up.
	 */
	public static int getLeftBillingPossibleSecond()
	{
		checkToday();
		if (AppProperty.getInstance().getFreeBillingCount() >= FREE_BILLING_COUNT_MAX)
			return -1;
		long lPassed = (System.currentTimeMillis() - AppProperty.getInstance().getFreeBillingTime()) / 1000;
		return (int) Math.max(0, FREE_BILLING_INTERVAL - lPassed);
	}

	// 날짜가 바뀌면 오늘의 횟수를 0으로
	private static void checkToday()
	{
		String sToday = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());
		if (!sToday.equals(AppProperty.getInstance().getCountDay()))
		{
			AppProperty.getInstance().setCountDay(sToday);
			AppProperty.getInstance().setUnityCount(0);
			AppProperty.getInstance().setFreeBillingCount(0);
		}
	}
}
