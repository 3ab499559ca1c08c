/*
 * Runs the image upload step of saving a dish. It uploads the picture at the edit activity's
 * bitmapPath and hands over a DishSaveCallback that points back to this task, so the callback can
 * read dishName and reach the activity through parent.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.image.ImageUploader;
import com.telvevex.SuperCanteenMerchant.image.ResultCallback;

/**
 * 菜品图片上传任务
 */
class DishSaveRunnable implements Runnable {
    final EditDishesSaveListener parent;
    final String dishName;

    DishSaveRunnable(EditDishesSaveListener parent, String dishName) {
        this.parent = parent;
        this.dishName = dishName;
    }

    @Override
    public void run() {

        ResultCallback callback = new DishSaveCallback(this);
        // 图片上传回调
        ImageUploader.uploadImage(parent.activity.bitmapPath,
                parent.activity.getApplicationContext(), callback);
    }
}
