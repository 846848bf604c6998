/*
 * Keeps the app's settings, purchase-file flag and daily ad counters in one private
 * SharedPreferences file, behind a lazily created single instance. Each setter commits at once, so
 * a written value is stored before the call returns. Keys never written read as fixed defaults.
 * MyApplication reads the counter keys and rewrites them to reset them each day.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager;

import android.content.Context;
import android.content.SharedPreferences;

import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

/**
 * 앱 설정값 (SharedPreferences).
 */
public class AppProperty
{
	private static AppProperty instance = null;
	private SharedPreferences mPref;

	private static final String PREF_NAME			= "AppProperty";
	private static final String MARKET				= "market";
	private static final String LANGUAGE			= "language";
	private static final String BGM_VOLUME			= "bgm_volume";
	private static final String SFX_VOLUME			= "sfx_volume";
	private static final String NICK				= "nick";
	private static final String GCM					= "gcm";
	private static final String IMAGE_REQUEST_PATH	= "image_request_path";
	private static final String SAVE				= "save";
	private static final String DATE				= "date";
	private static final String COUNT_DAY			= "count_day";
	private static final String UNITY_COUNT			= "unity_count";
	private static final String FREE_BILLING_COUNT	= "free_billing_count";
	private static final String FREE_BILLING_TIME	= "free_billing_time";

	private AppProperty()
	{
		// Needs MyApplication.getContext(), so the first getInstance() must come after the
		// Application's onCreate; test setup clears instance so that each test opens the
		// preferences again.
		mPref = MyApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static AppProperty getInstance()
	{
		if (instance == null) instance = new AppProperty();
		return instance;
	}

	// 마켓 (Billing.GOOGLE ...)
	public int getMarket()
	{
		// A market never saved reads as Billing.GOOGLE.
		return mPref.getInt(MARKET, Billing.GOOGLE);
	}

	public void setMarket(int market)
	{
		mPref.edit().putInt(MARKET, market).commit();
	}

	// 언어 (0 = 아직 선택 안함)
	public int getLanguage()
	{
		return mPref.getInt(LANGUAGE, 0);
	}

	public void setLanguage(int language)
	{
		mPref.edit().putInt(LANGUAGE, language).commit();
	}

	public float getBGMVolume()
	{
		return mPref.getFloat(BGM_VOLUME, 1.0f);
	}

	public float getSFXVolume()
	{
		return mPref.getFloat(SFX_VOLUME, 1.0f);
	}

	public String getNick()
	{
		return mPref.getString(NICK, "");
	}

	public void setNick(String nick)
	{
		mPref.edit().putString(NICK, nick).commit();
	}

	// 푸시 등록 여부
	public boolean getGCM()
	{
		return mPref.getBoolean(GCM, false);
	}

	public void setGCM(boolean gcm)
	{
		mPref.edit().putBoolean(GCM, gcm).commit();
	}

	// 크로스 마케팅 아이콘 경로
	public String getImageRequestPath()
	{
		return mPref.getString(IMAGE_REQUEST_PATH, "");
	}

	public void setImageRequestPath(String path)
	{
		mPref.edit().putString(IMAGE_REQUEST_PATH, path).commit();
	}

	// 구매 파일 저장 여부
	public void setSave(boolean save)
	{
		mPref.edit().putBoolean(SAVE, save).commit();
	}

	/**
	 * Fixed at the first call and never changed afterwards: it salts the purchase file's key.
	 */
	public long getDate()
	{
		// contains(), not the 0 default, decides, so after the first call the stored time comes
		// back unchanged on every later call.
		if (!mPref.contains(DATE))
			mPref.edit().putLong(DATE, System.currentTimeMillis()).commit();
		return mPref.getLong(DATE, 0);
	}

	// 오늘의 광고 횟수 (MyApplication)
	public String getCountDay()
	{
		// The empty default never equals a formatted date, so the first check in MyApplication
		// resets both daily counts.
		return mPref.getString(COUNT_DAY, "");
	}

	public void setCountDay(String day)
	{
		mPref.edit().putString(COUNT_DAY, day).commit();
	}

	public int getUnityCount()
	{
		return mPref.getInt(UNITY_COUNT, 0);
	}

	public void setUnityCount(int count)
	{
		mPref.edit().putInt(UNITY_COUNT, count).commit();
	}

	public int getFreeBillingCount()
	{
		return mPref.getInt(FREE_BILLING_COUNT, 0);
	}

	public void setFreeBillingCount(int count)
	{
		mPref.edit().putInt(FREE_BILLING_COUNT, count).commit();
	}

	public long getFreeBillingTime()
	{
		// Zero when no free video was ever counted, so the elapsed time in MyApplication is huge
		// and the interval check allows the first video.
		return mPref.getLong(FREE_BILLING_TIME, 0);
	}

	public void setFreeBillingTime(long time)
	{
		mPref.edit().putLong(FREE_BILLING_TIME, time).commit();
	}
}
