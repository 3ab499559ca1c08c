/*
 * Saves the crop: takes the clipped bitmap from the crop layout, writes it as an 80-quality JPEG
 * to the activity's crop file, and on success hands the file's absolute path back under the
 * "bitmap" extra before closing.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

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
            // The results of mkdirs and createNewFile are not checked; if the file already exists,
            // the output stream simply overwrites it.
            activity.cropFile.getParentFile().mkdirs();
            activity.cropFile.createNewFile();
            // The stream is closed even when writing fails.
            try (BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(activity.cropFile))) {
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG,80, fos);
                fos.flush();
            }
        }catch (IOException e){
            e.printStackTrace();
            // When writing fails no path is returned; the screen stays open to try again or cancel.
            Toast.makeText(activity.getApplicationContext(), "图片保存失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The launching intent is reused as the result, so any extras it carried go back alongside
        // the path.
        Intent intent = activity.getIntent();
        intent.putExtra("bitmap", activity.cropFile.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
