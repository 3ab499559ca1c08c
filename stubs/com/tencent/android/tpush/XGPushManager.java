// Stand-in for the Tencent XG push service's SDK (com.tencent.android.tpush); not the real SDK.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Local stand-in: registration always succeeds with a device token kept in the app's
 * preferences, and messages are delivered through onMessage instead of a push server.
 */
public class XGPushManager {

    private static XGPushNotifactionCallback notifactionCallback;

    public static void registerPush(Context context, String account, String ticket, int ticketType, String qua,
            XGIOperateCallback callback) {
        log("registerPush account=" + account + " ticketType=" + ticketType);
        answer(context, callback);
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        log("registerPush");
        answer(context, callback);
    }

    /**
     * Only logs in this stub; the real SDK registers the device and binds the account.
     */
    public static void registerPush(Context context, String account) {
        log("registerPush account=" + account);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        log("unregisterPush");
        answer(context, callback);
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /**
     * Delivers a message as if the push server had sent it: it goes to the callback set with
     * setNotifactionCallback, or is shown directly when none is set. Runs on the main looper.
     */
    public static void onMessage(Context context, String title, String content, String customContent) {
        final XGNotifaction notifaction = new XGNotifaction(context, title, content, customContent);
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                log("onMessage " + notifaction);
                if (notifactionCallback != null) {
                    notifactionCallback.handleNotify(notifaction);
                } else {
                    notifaction.doNotify();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }

    /**
     * This stub always reports success with a locally made token; the real SDK can call onFail.
     */
    private static void answer(Context context, final XGIOperateCallback callback) {
        if (callback == null) {
            return;
        }
        final String token = token(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
    }

    private static String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xgpush_standin", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    private static void log(String text) {
        if (XGPushConfig.debug) {
            Log.d("XGPush", text);
        }
    }
}
