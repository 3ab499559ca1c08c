/*
 * Reacts to version-check messages for the about screen and ignores any other what value. If arg1
 * is 1 it shows a toast saying the app is up to date. Any other arg1 stores the received version
 * info on the screen and opens its update dialog.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.entity.VersionInfoEntity.VersionInfo;

class AboutUsHandler extends Handler {

	final AboutUsUI aboutUsUI;

	AboutUsHandler(AboutUsUI aboutUsUI) {

		this.aboutUsUI = aboutUsUI;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 版本信息查询结果
		case 4401:
			if (msg.arg1 == 1) {
				Toast.makeText(aboutUsUI.getApplicationContext(), "您现在是最新版本！！",
						Toast.LENGTH_LONG).show();
			} else {
				// The cast has no type check, so obj must be a VersionInfo or null, or this line
				// throws ClassCastException.
				aboutUsUI.versionInfo = (VersionInfo) msg.obj;

				aboutUsUI.showUpdateDialog();
			}

			break;

		}

	}
}
