/*
 * Reports the result of the push registration that starts after a successful unregister. Both
 * paths log the time elapsed since the activity's startTime. A failure also logs the message, the
 * error code, the activity's description of that code and the returned data. A success stores the
 * data as the token and then calls onRegistered.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.tencent.android.tpush.XGIOperateCallback;

/**
 * 诊断腾讯信鸽推送服务是否正常的注册请求回调
 */
class DiagnosisRegisterCallback implements XGIOperateCallback {
    final DiagnosisUnregisterCallback parent;

        DiagnosisRegisterCallback(DiagnosisUnregisterCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            StringBuffer sb = new StringBuffer();
            sb.append(System.currentTimeMillis() - parent.activity.startTime).append("ms 信鸽终端注册失败!\r\n").append(msg).append(errCode).append("!\r\n").append(DiagnosisActivity.describeError(errCode));
            String registerFailedInfo = "+++ register push failed. token:" + data;
            parent.activity.appendLog(sb.toString());
            parent.activity.appendLog(registerFailedInfo);
        }

        // data 为注册得到的token
        @Override
        public void onSuccess(Object data, int flag) {
            parent.activity.token = data.toString();
            parent.activity.appendLog(System.currentTimeMillis() - parent.activity.startTime + "ms 信鸽终端注册成功!");
            parent.activity.onRegistered();
        }
}
