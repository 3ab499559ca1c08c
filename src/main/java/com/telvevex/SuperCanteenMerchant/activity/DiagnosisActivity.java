/*
 * Runs a push-registration diagnosis on a background thread and shows each step as a line in a
 * list. onCreate sets up an empty adapter and a handler, stamps startTime and starts
 * DiagnosisRunnable. appendLog posts every line through the handler, so the worker thread and the
 * push callbacks can all log. runChecks logs the device and the network, then unregisters with
 * DiagnosisUnregisterCallback. registerPush and onRegistered log the later steps, and startTime is
 * reset before each timed step.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.common.ExtendedListView;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

/**
 * 信鸽推送诊断页面：反注册后重新注册，并把每一步的结果显示在列表中
 */
public class DiagnosisActivity extends Activity {

	/** 当前步骤的开始时间，日志中显示为耗时毫秒数 */
	long startTime;
	/** 注册得到的token */
	String token;
	/**
	 * Created in onCreate before the worker thread starts, so appendLog works from the first step.
	 */
	private Handler logHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnosis);

		View back = findViewById(R.id.back);
		back.setOnClickListener(new DiagnosisBackClickListener(this));

		ExtendedListView listView = (ExtendedListView) findViewById(android.R.id.list);
		DiagnosisLogAdapter adapter = new DiagnosisLogAdapter(this);
		adapter.setItems(new ArrayList<String>());
		listView.setAdapter(adapter);

		logHandler = new DiagnosisLogHandler(this);
		startTime = System.currentTimeMillis();
		new Thread(new DiagnosisRunnable(this)).start();
	}

	/**
	 * 追加一行日志，可在任意线程调用
	 */
	void appendLog(String text) {
		// Sending through the handler moves the text onto the handler's thread, which makes
		// appendLog callable from any thread.
		Message msg = logHandler.obtainMessage();
		msg.obj = text;
		logHandler.sendMessage(msg);
	}

	/**
	 * 信鸽错误码说明
	 */
	static String describeError(int errCode) {
		// Known codes get a hint; any other code is shown as it is, so 7 gives the unknown-error
		// text followed by 7.
		switch (errCode) {
		case 2:
			return "参数错误，请检查Context和账号";
		case 20:
			return "鉴权错误，请检查AccessId和AccessKey";
		case 10002:
			return "上一次注册还未完成";
		case 10003:
			return "权限不足，请检查AndroidManifest中的权限";
		default:
			return "未知错误，错误码:" + errCode;
		}
	}

	/**
	 * 开始注册：重新计时
	 */
	void registerPush() {
		appendLog("开始注册信鸽终端...");
		startTime = System.currentTimeMillis();
	}

	/**
	 * 注册成功后显示token，诊断结束
	 */
	void onRegistered() {
		appendLog("token:" + token);
		appendLog("诊断完成");
	}

	/**
	 * 诊断检查：设备、网络，然后反注册（成功后由DiagnosisUnregisterCallback重新注册）
	 */
	void runChecks() {
		appendLog("设备:" + Build.MODEL + "  Android " + Build.VERSION.RELEASE);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that case counts as not
		// connected.
		if (info != null && info.isConnected()) {
			appendLog("网络已连接:" + info.getTypeName());
		} else {
			appendLog("网络未连接!");
		}
		appendLog("开始反注册信鸽终端...");
		startTime = System.currentTimeMillis();
		XGPushManager.unregisterPush(getApplicationContext(), new DiagnosisUnregisterCallback(this));
	}
}
