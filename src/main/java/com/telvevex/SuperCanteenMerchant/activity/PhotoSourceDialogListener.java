/*
 * Handles every click in the photo-source dialog of MerchantEnterApply; it both records the chosen
 * source and acts on it. Clicking list item 0 or 1 stores the choice in activity.photoSource. The
 * negative button then dismisses the dialog and starts a camera capture or opens the image
 * chooser, and the positive button cancels. The choice therefore has to be made before the
 * negative button is pressed, or the previous photoSource is used.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 照片来源对话框点击监听
 */
class PhotoSourceDialogListener implements DialogInterface.OnClickListener {

    /**
     * One listener per activity; photoSource is read and written directly on it.
     */
    final  MerchantEnterApply activity;

    PhotoSourceDialogListener(MerchantEnterApply activity){
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.cancel();
                break;
            // 照片来源
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                // Only 1 (camera) and 0 (album) are handled; any other photoSource dismisses the
                // dialog and does nothing.
                switch (activity.photoSource) {
                    case 1: // 摄像头
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT tells the camera app to write the full picture to this
                            // URI instead of returning a small bitmap in the result.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.createImageUri());
                            Logger.infoObject("-----EXTRA_OUTPUT", activity.createImageUri());
                            // Request code 2 marks the camera result when it comes back to the
                            // activity.
                            activity.startActivityForResult(intent, 2);
                        } catch (Exception e) {
                            // Reached when no installed app accepts the capture intent, or when
                            // building the URI throws.
                            Toast.makeText(activity.getApplicationContext(), "找不到可用的摄像软件！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 0: // 相册
                        activity.showImageChooser();
                        break;
                }
                break;
            // List item indices are zero or positive while the dialog button constants are
            // negative, so one switch can tell item clicks from button clicks.
            case 0: // 选择相册
                activity.photoSource = 0;
                break;
            case 1: // 选择拍照
                activity.photoSource = 1;
                break;
        }
    }
}
