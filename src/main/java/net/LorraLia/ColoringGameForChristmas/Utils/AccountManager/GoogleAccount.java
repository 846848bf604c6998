/*
 * Reads every account on the device once, at construction, and returns the name of the first one
 * whose type matches "com.google" ignoring case, or null when none does.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.AccountManager;

import android.accounts.Account;
import android.accounts.AccountManager;

import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class GoogleAccount {
	
	private Account[] mAccounts;

	public GoogleAccount() {
		
		mAccounts = AccountManager.get(MyApplication.getContext()).getAccounts();
		
	}
	
	public String getGoogleAccount() {         
		
		String sEmail = null;


		for(Account mAccount : mAccounts){
			if(mAccount.type.equalsIgnoreCase("com.google") ){
				sEmail = mAccount.name;
				break;
			}
		}
		
		return sEmail;
	}
}
