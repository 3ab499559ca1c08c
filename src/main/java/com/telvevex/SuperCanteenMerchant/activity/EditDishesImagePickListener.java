/*
 * Starts image picking for the dish edit screen when the image view is clicked, by passing the
 * activity itself to ImageUploader.pickImage.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

import com.telvevex.SuperCanteenMerchant.image.ImageUploader;

/**
 * 菜品编辑界面选取图片监听
 */
class EditDishesImagePickListener implements View.OnClickListener {
    private final EditDishesActivity activity;

    EditDishesImagePickListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ImageUploader.pickImage(activity);
    }
}
