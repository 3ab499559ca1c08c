/*
 * Makes the status bar translucent on KitKat and later, then pads the activity's topLayout by the
 * status bar height so content starts below the bar. The height is read through reflection and
 * cached in a static field.
 */
package com.telvevex.SuperCanteenMerchant.util;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telvevex.SuperCanteenMerchant.R;

import java.lang.reflect.Field;

/**
 * Provides utility functions for dealing with system status bar. This helper takes effects only
 * from Android KITKAT on, since status bar transparency is only supported from that
 * version.
 */
public class StatusBarHelper {

    /**
     * Shared across activities; 0 means the height is not yet known, so a lookup that returned 0
     * is tried again on the next call.
     */
    private static int statusBarHeight = 0;

    public static void initStatusBar(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Logger.info("-------", "initSystemBar");
            Window window = act.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup group = (ViewGroup) act.findViewById(R.id.topLayout);
            if (null != group) {
                statusBarHeight = statusBarHeight == 0 ? getStatusBarHeight(act) : statusBarHeight;
                // Sets only top padding; the view's existing left, right and bottom padding are
                // replaced by 0.
                group.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    public static int getStatusBarHeight(Activity act) {
        int height = 0;
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resourceId = 0, statusBarHeight = 0;
        try {
            // Reads the platform's internal dimen resource id by reflection. Any exception makes
            // the method return 0, and the layout then gets no top padding.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = act.getResources().getDimensionPixelSize(resourceId);
            return statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

}
