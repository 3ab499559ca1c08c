/*
 * Android service that downloads the latest app package and opens the system installer for it.
 * Each start shows an ongoing notification with id 1005 and then launches a DownloadThread. That
 * thread sends progress messages to the ProgressHandler, which raises the shown percent, and on
 * success calls finishDownload. finishDownload posts an InstallRunnable to the handler and stops
 * the service; installApk then clears the notification and starts a view intent for the saved
 * file. Several fields are package-private so the helper classes in this package can read and
 * change them.
 */
package com.telvevex.SuperCanteenMerchant.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.io.File;

public class UpdateAPKService extends Service {

	/**
	 * Percent shown in the notification. It is raised one step per progress message up to 100 and
	 * is not reset by onStartCommand.
	 */
	int progress = 1;

	/**
	 * 此Service返回的Binder对象
	 */
	private LocalBinder binder = new LocalBinder(this);

	/**
	 * 下载状态，1：下载中
	 */
	int downloadState;

	/** 监听是否取消了下载 */
	private boolean cancelled;

	/** 显示进度的通知管理器 */
	NotificationManager notificationManager;

	/**
	 * 总通知
	 */
	private NotificationCompat.Builder builder;

	/** 下载的安装包文件名 */
	private final String apkFileName = "superMerchant.apk";

	/**
	 * 将进度条更新显示到通知上
	 * 
	 * @param currentPercent
	 */
	final void updateProgress(int currentPercent) {
		// Relies on showDownloadNotification having created builder. Re-posting under id 1005
		// replaces the existing notification.
		builder.setContentText("正在下载" + currentPercent + "%");
		notificationManager.notify(1005, builder.getNotification());
	}

	/**
	 * 显示通知栏
	 */
	private void showDownloadNotification() {
		// context is the service itself, assigned by its field initializer before any lifecycle
		// call.
		builder = new NotificationCompat.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.happycanteen_store))
				.setContentTitle(getPackageName() + "开始下载").setContentText("正在下载0%").setWhen(System.currentTimeMillis())
				.setAutoCancel(false);

		// Assigning flags replaces whatever the builder set; with auto-cancel off, only the
		// ongoing flag remains.
		Notification notification = builder.getNotification();
		// 设置此通知不可清除
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(1005, notification);
	}

	/**
	 * 开始异步下载更新包
	 */
	private void startDownload() {
		String url = getString(R.string.http_address) + "/update/android/merchant/downloadLastVer.action";
		cancelled = false;
		Logger.info("-------", url + "");
		if (cancelled) {
			Message tempMsg = handler.obtainMessage();
			tempMsg.what = 0;
			handler.sendMessage(tempMsg);
		}
		// The download runs on its own thread, so this method returns at once.
		DownloadThread t = new DownloadThread(this, url);
		t.start();
	}

	private Context context = this;

	/**
	 * 下载完毕后就安装
	 */
	void finishDownload() {
		// InstallRunnable runs later on the handler's thread, while stopSelf is requested
		// immediately without waiting for it.
		handler.post(new InstallRunnable(this));
		this.stopSelf();
	}

	/**
	 * 安装下载到sd卡中的apk
	 */
	void installApk() {
		notificationManager.cancel(1005); // 将下载完成的通知清除
		// Same directory and name that DownloadThread writes to. If the file is absent, nothing is
		// launched.
		File apkFile = new File(getExternalFilesDir(null), apkFileName);
		if (apkFile.exists()) { // 判断文件是不是存在
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is needed because the activity is started from a service context rather
			// than an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The MIME type makes the system handle the file URI as a package to install.
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			startActivity(intent);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		// Must run before any download work, because DownloadThread and ProgressHandler both use
		// this manager.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelled = true;// 标记下载已取消
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Order matters: the builder must exist before the first progress message reaches
		// updateProgress.
		showDownloadNotification();
		startDownload();

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 处理下载进度更新和取消通知的Handler
	 */
	Handler handler = new ProgressHandler(this);
}
