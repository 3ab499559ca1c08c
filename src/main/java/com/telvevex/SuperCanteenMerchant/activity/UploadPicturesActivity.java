/*
 * Activity that only shows the upload-pictures layout; it sets up no listeners and loads no data.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.os.Bundle;

import com.telvevex.SuperCanteenMerchant.R;

public class UploadPicturesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_pictures);

	}
}
