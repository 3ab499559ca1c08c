/*
 * Tencent XG push registration callback for the main screen. It only logs the outcome: the error
 * code and message on failure, or the device token on success.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
	final MainActivity mainActivity;


	PushRegisterCallback(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Log.d("-------TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
		
	}

	@Override
	public void onSuccess(Object data, int flag) {
		Log.d("-----TPush", "注册成功，设备token为：" + data);
	}

}
