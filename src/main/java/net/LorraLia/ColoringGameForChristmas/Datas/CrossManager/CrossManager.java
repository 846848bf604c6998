package net.LorraLia.ColoringGameForChristmas.Datas.CrossManager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

/**
 * 크로스 마케팅 설치 확인.
 * check.Data (JSON) keeps the listed apps the user went to install and the pks already rewarded.
 * An app saved here, now installed and not yet rewarded, is "unpaid".
 */
public class CrossManager
{
	private static CrossManager instance = null;
	private static final String FILE = "check.Data";

	private Context mContext = MyApplication.getContext();
	private Gson gson = new Gson();
	private ArrayList<CrossMarketing.Items> mUnPayed = new ArrayList<CrossMarketing.Items>();

	// 파일 내용
	private static class CheckData
	{
		ArrayList<CrossMarketing.Items> mSaved = new ArrayList<CrossMarketing.Items>();	// 설치하러 간 앱
		ArrayList<Integer> mPayed = new ArrayList<Integer>();								// 보상한 앱의 pk
	}

	public interface OnInstalledListener
	{
		void onInstalled(int pk);
	}
	private OnInstalledListener mListener;

	public void setOnInstalledListener(OnInstalledListener listener)
	{
		mListener = listener;
	}

	public static CrossManager getInstance()
	{
		if (instance == null) instance = new CrossManager();
		return instance;
	}

	// 파일이 없으면 빈 파일을 만든다
	public void notFileExists()
	{
		saveData(new CheckData());
	}

	// 설치하러 가는 앱을 기억한다
	public void savePackage(CrossMarketing.Items item)
	{
		CheckData data = readData();
		for (CrossMarketing.Items saved : data.mSaved)
		{
			if (saved.pk == item.pk) return;
		}
		data.mSaved.add(item);
		saveData(data);
	}

	/**
	 * Returns the listed apps not yet rewarded, and finds the saved apps that are now installed
	 * but not yet rewarded (getUnPayedPackage).
	 */
	public ArrayList<CrossMarketing.Items> checkPayedPackage(ArrayList<CrossMarketing.Items> list)
	{
		CheckData data = readData();
		ArrayList<CrossMarketing.Items> result = new ArrayList<CrossMarketing.Items>();
		for (CrossMarketing.Items item : list)
		{
			if (!data.mPayed.contains(item.pk)) result.add(item);
		}

		mUnPayed = new ArrayList<CrossMarketing.Items>();
		for (CrossMarketing.Items saved : data.mSaved)
		{
			if (!data.mPayed.contains(saved.pk) && isInstalled(saved.sPackage)) mUnPayed.add(saved);
		}
		return result;
	}

	public ArrayList<CrossMarketing.Items> getUnPayedPackage()
	{
		return mUnPayed;
	}

	/**
	 * Sums the points of the unpaid apps, marks them paid and tells the listener about each one.
	 */
	public float getUnPayedPackageToPoint()
	{
		CheckData data = readData();
		float fPoint = 0;
		for (CrossMarketing.Items item : mUnPayed)
		{
			fPoint += item.point;
			data.mPayed.add(item.pk);
		}
		saveData(data);

		ArrayList<CrossMarketing.Items> payed = mUnPayed;
		mUnPayed = new ArrayList<CrossMarketing.Items>();
		for (CrossMarketing.Items item : payed)
		{
			if (mListener != null) mListener.onInstalled(item.pk);
		}
		return fPoint;
	}

	private boolean isInstalled(String sPackage)
	{
		try
		{
			mContext.getPackageManager().getPackageInfo(sPackage, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	// 없거나 읽지 못하면 빈 데이터
	private CheckData readData()
	{
		CheckData data = null;
		try
		{
			FileInputStream file = mContext.openFileInput(FILE);
			BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(file));
			data = gson.fromJson(mBufferedReader, CheckData.class);
			file.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (data == null) data = new CheckData();
		return data;
	}

	private void saveData(CheckData data)
	{
		try
		{
			FileOutputStream file = mContext.openFileOutput(FILE, Context.MODE_PRIVATE);
			file.write(gson.toJson(data).getBytes());
			file.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
