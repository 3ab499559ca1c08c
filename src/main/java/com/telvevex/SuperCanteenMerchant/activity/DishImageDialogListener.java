/*
 * Drives the choose-picture dialog in two steps. Tapping a list item only records the source in
 * activity.photoSource, and the negative button then acts on that stored choice by launching the
 * camera or the gallery picker. The positive button just cancels the dialog.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.util.Logger;

class DishImageDialogListener implements DialogInterface.OnClickListener {
	
	final AddCookActivity activity;
	
	DishImageDialogListener(AddCookActivity activity){
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		Logger.info("-------which", which+"");
		Logger.info("-----dialog", dialog.toString());
		// List items arrive as their index (0 for gallery, 1 for camera). The buttons arrive as
		// negative constants, so both kinds share one switch without clashing.
		switch (which){
		case 1://拍照
			activity.photoSource = 1;
			break;
		case 0://从相册选取
			activity.photoSource = 0;
			break;
		case DialogInterface.BUTTON_POSITIVE:
			dialog.cancel();
			break;
		case DialogInterface.BUTTON_NEGATIVE://按所选方式获取图片
			dialog.dismiss();
			// If photoSource holds neither 0 nor 1, nothing is launched.
			switch (activity.photoSource) {
			case 1:
				try {
					// The camera app is asked to write its picture to activity.photoUri, and
					// request code 2 tags the result for the activity. If no app can take the
					// intent, a toast is shown instead.
					final Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					in.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
					activity.startActivityForResult(in, 2);
				} catch (Exception e) {
					Toast.makeText(activity.getApplicationContext(), "找不到可用的摄像软件！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 0:
				activity.pickImageFromGallery();
				break;
			}
			break;
		}
	}
}
