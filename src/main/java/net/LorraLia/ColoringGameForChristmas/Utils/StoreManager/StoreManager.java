/*
 * Maps the app's store code (a Billing constant kept by AppProperty) to store page URIs and a
 * display label. The code is cached in iType when the singleton is first built. setAppType
 * overwrites it and getAppType reloads it from AppProperty, so the URI and label methods use
 * whichever value was stored last.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.StoreManager;

import android.net.Uri;

import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Billing.Billing;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

public class StoreManager {

    /**
     * Read once, when getInstance first builds the instance, not on every URI call.
     */
    private int iType = AppProperty.getInstance().getMarket();
    private static StoreManager instance;

    public static StoreManager getInstance() {

        if (instance == null) {
            instance = new StoreManager();
        }

        return instance;

    }

    public void setAppType(int type) {
        iType = type;
    }

    public int getAppType() {
        // This reload also discards any value set through setAppType.
        iType = AppProperty.getInstance().getMarket();
        return iType;
    }

    /**
     * Returns null for every code except GOOGLE, SAMSUNG and OPERA, including TSTORE, which the
     * overload below handles. Callers must check for null.
     */
    public Uri getMarketUri() {
        Uri uri = null;
        if (iType == Billing.GOOGLE || iType == Billing.OPERA) {

            uri = Uri.parse("market://details?id=" + MyApplication.getContext().getPackageName());
        } else if (iType == Billing.SAMSUNG) {
            uri = Uri.parse("samsungapps://ProductDetail/" + MyApplication.getContext().getPackageName());
        }
        return uri;
    }

    /**
     * Unlike the no-argument form, TSTORE also gets the market details URI here; SLIDEME and
     * unknown codes still return null. For example, SAMSUNG with a package name gives the
     * samsungapps ProductDetail path ending in that name.
     */
    public Uri getMarketUri(String pkgName) {
        Uri uri = null;
        if (iType == Billing.GOOGLE || iType == Billing.OPERA) {

            uri = Uri.parse("market://details?id=" + pkgName);
        } else if (iType == Billing.SAMSUNG) {
            uri = Uri.parse("samsungapps://ProductDetail/" + pkgName);
        } else if (iType == Billing.TSTORE) {
            uri = Uri.parse("market://details?id=" + pkgName);

        }
        return uri;
    }

    /**
     * Uses the same code-to-scheme mapping as getMarketUri(String), with a fixed target package.
     */
    public Uri getJunimongUri() {
        Uri uri = null;
        if (iType == Billing.GOOGLE || iType == Billing.OPERA) {

            uri = Uri.parse("market://details?id=com.Junimong.Junimong");
        } else if (iType == Billing.SAMSUNG) {
            uri = Uri.parse("samsungapps://ProductDetail/com.Junimong.Junimong");
        } else if (iType == Billing.TSTORE) {
            uri = Uri.parse("market://details?id=com.Junimong.Junimong");

        }
        return uri;
    }

    /**
     * Any unknown code falls back to the same label as GOOGLE.
     */
    public String getMarketString() {
        String type = "구글";
        if (iType == Billing.GOOGLE) {
            type = "구글";
        } else if (iType == Billing.SAMSUNG) {
            type = "삼성";
        } else if (iType == Billing.TSTORE) {
            type = "티스토어";
        } else if (iType == Billing.OPERA) {
            type = "오페라";
        } else if (iType == Billing.SLIDEME) {
            type = "슬라이드미";
        }
        return type;
    }

    public Uri getExceptionMaketUri() {

        // Ignores iType and never returns null: it always gives the Play Store web page for this
        // app's own package.
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + MyApplication.getContext().getPackageName());

        return uri;
    }

    public Uri getExceptionMaketUri(String pkgName) {

        // The same web page form as above, built for any given package name.
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName);

        return uri;
    }

}
