/*
 * Shows the installed app version on an about screen and runs an in-app update flow. checkUpdate
 * posts an empty JSON body to the version endpoint and hands the outcome to listener objects built
 * with this activity. showUpdateDialog offers the update using versionName and versionInfo.
 * downloadApk shows progressDialog and starts a download thread, and postInstallApk routes
 * installation through handler so that installApk opens the saved APK.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.VersionInfoEntity.VersionInfo;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.widget.AgreementDialog;
import com.telvevex.SuperCanteenMerchant.widget.CustomDialog;

import java.io.File;

import org.json.JSONObject;

public class AboutUsUI extends OrangeThemeActivity {

	/* 更新功能-Begin */
	private final String apkFileName = "merchant.apk";
	private int versionCode = 0;
	String versionName;
	VersionInfo versionInfo;
	CustomDialog customDialog;
	AgreementDialog agreementDialog;

	ProgressDialog progressDialog = null;

	/**
	 * Reads versionName from the package manifest, and returns an empty string when the lookup
	 * throws NameNotFoundException.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pi.versionName;

		} catch (NameNotFoundException e) {
			Log.e("------VerName", e.getMessage());
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * (应用更新)获取服务器版本信息列表
	 */
	final void checkUpdate(Context context) {

		/* 把参数打包 */
		JSONObject jsonRequest = new JSONObject();
		/* 把成功消息回调类打包 */
		AboutUsVersionCheckListener listener = new AboutUsVersionCheckListener(
				this);
		/* 把异常消息回调类打包 */
		AboutUsErrorListener errorListener = new AboutUsErrorListener(this);

		/* 发送网络请求 */
		RequestManager httpRequester = new RequestManager(context, null);

		// The outcome is not returned here; it is delivered to the two listener objects passed
		// alongside the request.
		httpRequester.postJson(
				"/update/android/merchant/checkLastVer.action", jsonRequest,
				listener, errorListener);
	}

	/* 更新功能-End */
	// 设置控件	
	private void initViews() {
		TextView check = (TextView) findViewById(R.id.updata);
		TextView license = (TextView) findViewById(R.id.license);
		TextView version = (TextView) findViewById(R.id.version);
		ImageButton btn = (ImageButton) findViewById(R.id.back);

		btn.setOnClickListener(new AboutUsBackListener(this));
		// 版本号
		versionCode = 0;
		// versionCode is reset first, so it stays 0 when the lookup throws, because the catch
		// block below is empty.
		try {
			versionCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {

		}
		versionName = getVersionName(getApplicationContext());
		// When getVersionName failed, the label shows only the "V" prefix followed by an empty
		// version.
		version.setText("欢乐食堂 V" + versionName);
		// 服务许可协议
		license.setOnClickListener(new LicenseClickListener(this));

		// 更新检测
		check.setOnClickListener(new UpdateCheckClickListener(this));
	}

	/* 版本更新 */

	/**
	 * 弹出版本更新提示框
	 */
	final void showUpdateDialog() {
		// versionInfo must already be assigned, because its update field is read here. Without it
		// this throws NullPointerException. The two buttons are handled by UpdateConfirmListener
		// and UpdateLaterListener.
		new AlertDialog.Builder(this)
				.setTitle("软件更新")
				.setMessage(
						"当前版本:" + versionName + ", 发现新版更新于:"
								+ versionInfo.update + ", 是否更新?")
				.setPositiveButton("更新", new UpdateConfirmListener(this))
				.setNegativeButton("暂不更新", new UpdateLaterListener(this))
				.create().show();
	}

	/**
	 * 向 Handler 投递任务
	 */
	void postInstallApk() {
		// Runs InstallApkRunnable through handler instead of calling installApk directly, so this
		// can be called from any thread while the install runs on handler's looper.
		handler.post(new InstallApkRunnable(this));
	}

	/**
	 * 下载最新版Apk文件
	 * 
	 * @param downloadUrl
	 */
	void downloadApk(String downloadUrl) {
		// progressDialog must be created before this is called, because it is dereferenced without
		// a null check. The isShowing test keeps a repeat call from showing it twice.
		if (!progressDialog.isShowing())
			progressDialog.show();

		new ApkDownloadThread(this, downloadUrl).start();
	}

	/**
	 * 安装Apk文件
	 */
	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File tempFile = new File(getExternalFilesDir(null),
				apkFileName);
		intent.setDataAndType(Uri.fromFile(tempFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initViews();
	}

	@Override
	protected void onDestroy() {

		// The null check covers an activity whose progressDialog was never created. A visible
		// dialog is dismissed before the window is torn down.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		super.onDestroy();
	}

	/**
	 * Built during field initialisation, before onCreate runs, and given this activity so its
	 * messages can act on it.
	 */
	Handler handler = new AboutUsHandler(this);

}
