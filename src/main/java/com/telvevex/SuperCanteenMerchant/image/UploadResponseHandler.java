/*
 * Turns the server's reply to an image upload into a single ResultCallback call. A JSON body whose
 * RESULT_CODE is "0" gives 1 with the returned image URL; anything else gives 0 with null. A
 * transport failure, a non-zero code and a body that cannot be parsed all end in that same failure
 * call.
 */
package com.telvevex.SuperCanteenMerchant.image;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadResponseHandler extends AsyncHttpResponseHandler {

    final ResultCallback callback;

    UploadResponseHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }


    @Override
    public void onRetry(int i) {
        super.onRetry(i);
        Logger.info("----statusCode", i + "");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.info("----statusCode", statusCode + "");
        Logger.info("----headers", headers.toString());
        Logger.info("----responseBody", new String(responseBody));
        try {
            // If the RESULT_CODE, RESULT or MSG key is missing, a JSONException is thrown, so that
            // case also reaches the failure call in the catch block.
            JSONObject json = new JSONObject(new String(responseBody));
            String result = json.getString("RESULT_CODE");
            if ("0".equals(result)) {//上传图片成功
                String url = json.getString("RESULT");
                callback.onResult(1, url);
            } else {
                String message = json.getString("MSG");
                Logger.info("------", "图片上传失败::" + message);
                callback.onResult(0, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(0, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.info("----statusCode", statusCode + "");
        Logger.info("----headers", responseBody + "");
        Logger.info("----responseBody", error.toString());
        // The status code and error are only logged here; callers get the same result as for a
        // rejected upload.
        callback.onResult(0, null);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

}
