/*
 * Opens AddShakeActivity from the dish edit screen, putting the activity's dishDetail into the
 * intent under the "dishDetail" extra.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;

/**
 * 菜品编辑页面摇一摇设置点击监听
 */
class EditDishesShakeClickListener implements View.OnClickListener {
    private final EditDishesActivity activity;

    EditDishesShakeClickListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, AddShakeActivity.class);
        intent.putExtra("dishDetail", activity.dishDetail);
        activity.startActivity(intent);
    }
}
