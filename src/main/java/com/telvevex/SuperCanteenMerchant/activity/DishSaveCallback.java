/*
 * Receives the image upload result for a dish save. On code 1 it passes the returned url and the
 * dish name to the edit activity's updateDish; any other code leaves the dish unsaved.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.image.ResultCallback;

/**
 * 菜品保存图片上传后回调
 */
class DishSaveCallback implements ResultCallback {
    private final DishSaveRunnable parent;

    DishSaveCallback(DishSaveRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int code, String url) {

        if (code == 1) {
            // 图片上传成功

            parent.parent.activity.updateDish(url, parent.dishName);
        }
    }

}
