// Stand-in for the Tencent XG push service's SDK (com.tencent.android.tpush); not the real SDK.
package com.tencent.android.tpush;

/**
 * Receives each arriving notification instead of the SDK showing it by itself.
 */
public interface XGPushNotifactionCallback {

    void handleNotify(XGNotifaction notifaction);
}
