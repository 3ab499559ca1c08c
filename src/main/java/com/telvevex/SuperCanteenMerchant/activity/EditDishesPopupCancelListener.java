/*
 * Dismisses the edit screen's delete popup without deleting anything when its cancel button is
 * clicked.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 菜品编辑界面弹出框取消按钮点击监听
 */
class EditDishesPopupCancelListener implements View.OnClickListener {
    private final EditDishesActivity activity;

    EditDishesPopupCancelListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.popupWindow.dismiss();
        // 隐藏弹窗
    }
}
