/*
 * Registers and unregisters the device with GCM using the application context. gcmOn checks the
 * device and manifest, then asks GCMRegistrar to register with GCMData.GCMID only when no
 * registration id is stored yet.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.GCM;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import net.LorraLia.ColoringGameForChristmas.Datas.GCM.GCMData;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class GCMHelper {
    private Context mContext = MyApplication.getContext();

    public void gcmOn() {
        GCMRegistrar.checkDevice(mContext);
        GCMRegistrar.checkManifest(mContext);

        String gcmID = GCMRegistrar.getRegistrationId(mContext);
        // An empty stored id means no registration yet, so a device already registered is not
        // registered again.
        if ("".equals(gcmID)) {
            GCMRegistrar.register(mContext, GCMData.GCMID);
        }

    }

    public void gcmOff() {
        GCMRegistrar.unregister(mContext);
    }
}
