/*
 * Returns the installed version name of this app's own package, found through the application
 * Context, or an empty string when the package lookup fails.
 */
package net.LorraLia.ColoringGameForChristmas.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo
{
	// 설치된 앱의 버전 이름 (찾지 못하면 "")
	public static String getVersionName()
	{
		Context mContext = MyApplication.getContext();
		try
		{
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			return "";
		}
	}
}
