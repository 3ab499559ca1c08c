/*
 * Parses the server's latest version record and compares its name with the running app's version
 * name. If the two names differ and split into the same number of dot-separated parts, it
 * classifies the change and asks MainActivity to show an update dialog. Any parsing or indexing
 * error is caught, printed and ignored.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.util.Log;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.entity.VersionInfoEntity;
import com.telvevex.SuperCanteenMerchant.entity.VersionInfoEntity.VersionInfo;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONObject;

class VersionCheckResponseListener implements Response.Listener<JSONObject>{
	final MainActivity mainActivity;
	final String currentVersionName;

	VersionCheckResponseListener(MainActivity activity,String currentVersionName) {
		this.mainActivity = activity;
		this.currentVersionName = currentVersionName;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.info("------", response.toString());
		try {
			if ("0".equals(response.getString("RESULT_CODE"))) {
				JSONObject jsonObject = response.getJSONObject("RESULT");
				VersionInfoEntity versionInfoEntity = new VersionInfoEntity();
				// VersionInfo is an inner class, so it is created through a VersionInfoEntity
				// instance.
				VersionInfo versionInfo = versionInfoEntity.new VersionInfo();
				versionInfo.VersionCode = jsonObject.getInt("VERSION_CODE");
				versionInfo.versionName = jsonObject.getString("VERSION_NAME").trim();
				versionInfo.update = jsonObject.getString("UPDATE_TIME");
				Log.i("------", versionInfo.toString());
				String newVersionName = versionInfo.versionName;
				// Compares only for inequality, not order, so a server version older than the
				// current one also counts as a change.
				if (!currentVersionName.trim().equals(newVersionName))
				{
					String[] newV = newVersionName.split("\\.");
					String[] oldV = currentVersionName.trim().split("\\.");
					// Names with a different number of parts, such as "1.2" against "1.2.3", show
					// no dialog at all.
					if (newV.length == oldV.length) {
						// 2: major version changed, 1: minor version changed, 0: otherwise
						int updateStatus = 0;
						// Example: current "1.2.3" against "2.0.0" gives 2; against "1.3.0" gives
						// 1; against "1.2.4" it stays 0, but the dialog is still shown.
						if (!newV[0].equals(oldV[0])) {
							updateStatus = 2;
						}
						else if (!newV[1].equals(oldV[1])) {
							updateStatus = 1;
						}
						mainActivity.showUpdateDialog(newVersionName, updateStatus);
					}

				}
			}
		} catch (Exception e) {
			// Catches every exception, including a missing JSON field, so a bad reply shows
			// nothing to the user.
			e.printStackTrace();
		}

	}

}
