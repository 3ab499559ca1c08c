/*
 * Push notification callback registered by MyApplication in the main process. It logs each
 * notification, then calls doNotify so the notification is still displayed.
 */
package com.telvevex.SuperCanteenMerchant.application;

import android.util.Log;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

//处理信鸽通知
class PushNotifyCallback implements XGPushNotifactionCallback {
    final MyApplication app;

    PushNotifyCallback(MyApplication application) {
        this.app = application;
    }

    @Override
    public void handleNotify(XGNotifaction xGNotifaction) {
        Log.i("test","处理信鸽通知：" + xGNotifaction);
        xGNotifaction.doNotify();
    }
    
}
