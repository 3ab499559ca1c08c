package com.telvevex.SuperCanteenMerchant.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.activity.ImageCropActivity;
import com.telvevex.SuperCanteenMerchant.network.HttpTimeouts;

import java.io.File;

import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Provides image uploading service to upload files to the server <br/>
 */
public class ImageUploader {
    /**
     * Pick a image file from local device gallery.
     *
     * @param act
     */
    public static void pickImage(Activity act) {
        // 选择图片：相册
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // setDataAndType sets both values together; calling setData and setType separately would
        // clear each other.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1; onActivityResult must check for the same value.
        act.startActivityForResult(intent, 1);
    }

    /**
     * Crop the image at the given URI in {@link ImageCropActivity}.
     *
     * @param act
     * @param imgUri the URI of an image to be cropped.
     */
    public static void cropImage(Activity act, Uri imgUri) {
        Intent intent = new Intent();
        intent.setClass(act, ImageCropActivity.class);
        intent.setData(imgUri);
        // Request code 4 marks the crop result.
        act.startActivityForResult(intent, 4);
    }

    /**
     * Upload the specified image file to the server.
     *
     * @param imgPath   the file path of the std image to be uploaded.
     * @param context the android Context object.
     * @param callback  the result callback handler.
     */
    public static void uploadImage(String imgPath, final Context context,

            final ResultCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        // These lines run outside the try, so a failure here reaches the caller instead of the
        // callback.
        HttpParams globalParams = ((DefaultHttpClient) client.getHttpClient()).getParams();
        // 10000 ms, or 10 s, for both waiting on the connection pool and connecting.
        ConnManagerParams.setTimeout(globalParams, 10000L);
        HttpConnectionParams.setConnectionTimeout(globalParams, 10000);
        HttpTimeouts.setTimeout(client, 0);
        String baseUrl = context.getResources().getString(R.string.http_address);
        String apiUrl = context.getResources().getString(R.string.url_uploadPictures_dishes);
        // The two strings are joined as they are, so one of them must supply the slash.
        String url = baseUrl + apiUrl;

        try {
            File someFile = new File(imgPath);
            RequestParams params = new RequestParams();
            // A missing file makes put throw. The catch then reports 0 with null and nothing is
            // posted.
            params.put("file", someFile);//上传的参数
            // Asynchronous: the result arrives later through UploadResponseHandler.
            client.post(url, params, new UploadResponseHandler(callback));
        } catch (Exception e) {
            callback.onResult(0, null);
        }
    }
}
