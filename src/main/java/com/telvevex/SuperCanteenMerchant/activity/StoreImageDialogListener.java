package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.image.ImageUploader;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * Handles the image-source dialog. Choosing an item only records the choice in photoSource, and the
 * choice is acted on when the negative button is pressed.
 */
class StoreImageDialogListener implements DialogInterface.OnClickListener {
    final EditStoreActivity activity;

    StoreImageDialogListener(EditStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.info("-------which",which + "");
        Logger.info("-----dialog",dialog.toString());
        switch (which){
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                // A photoSource of 0 opens the picker and 1 launches the camera. Any other value
                // closes the dialog and does nothing else.
                switch (activity.photoSource){
                    case 0:
                        ImageUploader.pickImage(activity);
                        break;
                    case 1:
                        try{
                            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
                            // Request code 2 identifies the camera result. The photo is written to
                            // photoUri, not returned in the result data.
                            activity.startActivityForResult(photoIntent, 2);
                        }catch (Exception e){
                            Toast.makeText(activity.getApplicationContext(), "找不到可用的摄像软件！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 0:
                activity.photoSource = 0;
                break;
            case 1:
                activity.photoSource = 1;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.cancel();
                break;
            default:
                break;
        }
    }
}
