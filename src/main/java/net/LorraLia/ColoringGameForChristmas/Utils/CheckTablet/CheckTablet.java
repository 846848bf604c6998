/*
 * Reports whether the device counts as a tablet by testing the application context's screen-layout
 * field against the large and extra-large size constants; each call reads the current
 * configuration afresh.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.CheckTablet;

import android.content.Context;
import android.content.res.Configuration;

import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class CheckTablet {
	
	public boolean checkTablet(){
		
		boolean isTablet = false;
		
		int iLargeBit = Configuration.SCREENLAYOUT_SIZE_LARGE;
		int ixLargeBit = Configuration.SCREENLAYOUT_SIZE_XLARGE;
		
		Context mContext = MyApplication.getContext();
		
		Configuration mConfiguration = mContext.getResources().getConfiguration();
		if ((mConfiguration.screenLayout & iLargeBit) == iLargeBit || (mConfiguration.screenLayout & ixLargeBit) == ixLargeBit) {
			isTablet = true;
		} 
		
		return isTablet;
	}

}
