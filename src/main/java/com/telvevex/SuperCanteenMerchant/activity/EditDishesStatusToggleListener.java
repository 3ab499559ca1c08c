/*
 * Updates the status text when the on-sale toggle changes: checked shows an on-shelf label,
 * unchecked an off-shelf label. Only the label text changes here; nothing is sent to the server.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * 菜品编辑界面上下架开关监听
 */
class EditDishesStatusToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final EditDishesActivity activity;
    private final TextView statusView;

    EditDishesStatusToggleListener(EditDishesActivity  activity, TextView statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            statusView.setText("上架中...");

        } else {

            statusView.setText("下架了...");
        }
    }
}
