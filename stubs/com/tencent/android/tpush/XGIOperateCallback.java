// Stand-in for the Tencent XG push service's SDK (com.tencent.android.tpush); not the real SDK.
package com.tencent.android.tpush;

/**
 * Result callback of register / unregister.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
