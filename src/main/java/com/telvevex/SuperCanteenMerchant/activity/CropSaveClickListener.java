package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the cropped image as a JPEG at quality 80 and returns its path in the "bitmap" extra.
 */
class CropSaveClickListener implements View.OnClickListener{
    final ImageCropActivity activity;

    CropSaveClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap croppedBitmap = activity.clipLayout.getClippedBitmap();
        // 把裁剪结果写入文件，路径通过Intent返回
        try{
            activity.cropFile.getParentFile().mkdirs();
            activity.cropFile.createNewFile();
            // If an IOException occurs, the stream is not closed here.
            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(activity.cropFile));
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG,80, fos);
            fos.flush();
            fos.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        // The path is returned even when writing failed, so the caller can receive a file that is
        // missing or incomplete.
        Intent intent = activity.getIntent();
        intent.putExtra("bitmap", activity.cropFile.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
