/*
 * Finishes the EditDishesActivity when its back button is clicked, without running any of the save
 * checks.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 编辑页面返回按钮监听
 */
class EditDishesBackClickListener implements View.OnClickListener {
    private final EditDishesActivity activity;

    EditDishesBackClickListener(EditDishesActivity  activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
