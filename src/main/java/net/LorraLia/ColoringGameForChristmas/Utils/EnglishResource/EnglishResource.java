/*
 * Reads one string resource in US English by switching the process default locale and the app's
 * resource configuration to en_US, then calls Language.languageChange to switch back. The change
 * is process-wide while it lasts, so any other resource lookup made in between would also see
 * English.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.EnglishResource;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import net.LorraLia.ColoringGameForChristmas.Utils.Language.Language;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

/**
 * Uses the application context taken once when the class loads, so MyApplication must already hold
 * a context by then.
 */
public class EnglishResource {
    private static Context mContext = MyApplication.getContext();

    public static String getEnglishText(int iResName) {
        Locale mLocale = new Locale(Locale.ENGLISH.getLanguage().toString(), Locale.US.getCountry().toString(), Locale.US.getVariant().toString());
        Configuration mConfiguration = new Configuration();
        Locale.setDefault(mLocale);
        mConfiguration.locale = mLocale;
        mContext.getResources().updateConfiguration(mConfiguration, mContext.getResources().getDisplayMetrics());
        String sEnglishText = mContext.getResources().getString(iResName);

        // Restore the user's selected language after reading the English text
        Language mLanguage = new Language();
        mLanguage.languageChange();
        return sEnglishText;
    }
}
