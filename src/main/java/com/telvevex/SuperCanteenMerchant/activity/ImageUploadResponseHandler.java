/*
 * Receives the reply to the dish-picture upload. On success the body is parsed as JSON: a
 * RESULT_CODE of "0" stores RESULT in activity.imageUrl and then calls submitDish, so the dish is
 * posted only once its picture has a URL. Any other code, a parse error or a transport failure
 * shows a toast and dismisses the loading dialog, which leaves the form open for another try.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadResponseHandler extends AsyncHttpResponseHandler {
	
	final AddCookActivity activity;

	ImageUploadResponseHandler(AddCookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
		Logger.info("----statusCode", statusCode + "");
		Logger.info("----headers", headers.toString());
		Logger.info("----responseBody", new String(responseBody));

		try {
			// The body is decoded again with the platform default charset, the same way as for the
			// log line above.
			final JSONObject jsonobj = new JSONObject(new String(responseBody));
			if (!"0".equals(jsonobj.getString("RESULT_CODE"))) {
				Toast.makeText(activity.getApplicationContext(), "图片上传失败" + jsonobj.getString("MSG"), Toast.LENGTH_SHORT).show();
				activity.loadingDialog.dismiss();
				return;
			}
			// getString throws when RESULT is absent, which sends control to the parse-error
			// branch.
			activity.imageUrl = jsonobj.getString("RESULT");
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "图片上传失败！", Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			return;
		}
		// Reached only on the success path, because both failure branches return first.
		activity.submitDish();
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
		Logger.info("----statusCode", statusCode + "");
		Logger.info("----headers", responseBody + "");
		Logger.info("----responseBody", error.toString());
		Toast.makeText(activity.getApplicationContext(), "图片上传失败！", Toast.LENGTH_SHORT).show();
		activity.loadingDialog.dismiss();
	}

	/**
	 * Retries are logged, under the status-code tag, after the library's own handling.
	 */
	@Override
	public void onRetry(final int retryNo) {
		super.onRetry(retryNo);
		Logger.info("----statusCode", retryNo + "");
	}

	/**
	 * Progress is passed to the superclass unchanged.
	 */
	@Override
	public void onProgress(final int bytesWritten, final int totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}

}
