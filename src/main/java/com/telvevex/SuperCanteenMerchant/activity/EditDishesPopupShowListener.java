/*
 * Shows the delete-confirmation popup when the delete button is clicked. The clicked view only
 * supplies the window, and Gravity.CENTER with zero offsets places the popup in its middle.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.Gravity;
import android.view.View;

/**
 * 菜品编辑界面删除按钮点击监听
 */
class EditDishesPopupShowListener implements View.OnClickListener {
    private final EditDishesActivity activity;

    EditDishesPopupShowListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        // 显示在屏幕中央

    }

}
