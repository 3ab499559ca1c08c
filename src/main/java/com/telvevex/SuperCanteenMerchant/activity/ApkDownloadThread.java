/*
 * Downloads a package file on a background thread with a blocking HTTP GET and writes it to
 * merchant.apk in the activity's app-specific external files directory. When the whole body is
 * written, it calls the activity's postInstallApk. The connect timeout and the read timeout are
 * each ten seconds. A protocol or I/O failure is logged and reported by a short toast posted back
 * to the UI thread, and postInstallApk is then not reached.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * apk安下载新线程
 */
class ApkDownloadThread extends Thread {
	/**
	 * Supplies the target directory, receives postInstallApk and hosts the failure toasts.
	 */
	final AboutUsUI activity;
	final String url;
	
	ApkDownloadThread(AboutUsUI activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	@Override
	public void run() {
		// 设置连接超时和数据传输超时  
        BasicHttpParams params = new BasicHttpParams();
        // Both values are milliseconds: 10000 allows ten seconds to connect and ten seconds of
        // silence between reads.
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        
        HttpClient client = new DefaultHttpClient(params);
        HttpGet get = new HttpGet(url);
        try {
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			entity.getContentLength();
			
			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null ) {
				// 安装包放在本应用自己的目录中，其他应用无法替换
				File file = new File(activity.getExternalFilesDir(null), "merchant.apk");
				if (!file.exists()) {
					file.createNewFile();
				}
				
				// Opening without append truncates any file left by an earlier download, so the
				// file holds only this response.
				fileOutputStream = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				int count = 0;
				try {
					// read returns -1 at end of stream, and each chunk of up to 1024 bytes is
					// written with the count actually read.
					while((ch = is.read(buf)) != -1) {
						fileOutputStream.write(buf, 0, ch);
						count += ch;
					}
				} finally {
					// 读写出错时也关闭两个流
					is.close();
					fileOutputStream.close();
				}
			}
			fileOutputStream.flush();
			if (fileOutputStream != null) {
	            fileOutputStream.close();
	          }
			// Reached only after the copy loop has finished without an exception.
			activity.postInstallApk();
		} catch (ClientProtocolException e) {
			// Toast 只能在主线程显示
			final String message = "ClientProtocolException:" + e.toString();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			});
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			final String message = "IOException:" + e.toString();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}
