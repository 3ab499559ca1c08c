package com.telvevex.SuperCanteenMerchant.widget;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class DeviceUtils {

    /**
     * Static helpers only; the private constructor prevents instances.
     */
    private DeviceUtils() {
    }

    /**
     * @return the device's ANDROID_ID, stable for this device and app signer
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
