/*
 * Reports the result of unregistering from the push service and, when that succeeds, starts
 * registration again. A failure logs the elapsed time, the message, the error code and its
 * description. A success first calls the activity's registerPush and then also calls
 * XGPushManager.registerPush with a DiagnosisRegisterCallback, which reaches the activity through
 * this object.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * 诊断腾讯信鸽推送服务是否正常的反注册请求回调
 */
class DiagnosisUnregisterCallback implements XGIOperateCallback {
    final DiagnosisActivity activity;

    DiagnosisUnregisterCallback(DiagnosisActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            StringBuffer sb = new StringBuffer();
                sb.append(System.currentTimeMillis() - activity.startTime)
                        .append("ms 信鸽终端反注册失败!\r\n").append(msg)
                        .append(errCode).append("!\r\n")
                        .append(DiagnosisActivity.describeError(errCode));
            activity.appendLog(sb.toString());
        }

        // 反注册成功后重新注册推送
        @Override
        public void onSuccess(Object arg0, int arg1) {
            activity.appendLog(System.currentTimeMillis() - activity.startTime
                    + "ms 信鸽终端反注册成功!");
            activity.registerPush();

            XGPushManager.registerPush(this.activity.getApplicationContext(),new DiagnosisRegisterCallback(this));

            }
}
