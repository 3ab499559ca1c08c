/*
 * Bound to the confirm button of the edit screen's delete popup; a click goes straight to the
 * activity's deleteDish method, with no checks of its own.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 菜品编辑界面弹出框确定按钮点击监听
 */
class EditDishesDeleteConfirmListener implements View.OnClickListener {
    private final EditDishesActivity activity;

    EditDishesDeleteConfirmListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Confirming the popup deletes the dish.
        activity.deleteDish();
    }
}
