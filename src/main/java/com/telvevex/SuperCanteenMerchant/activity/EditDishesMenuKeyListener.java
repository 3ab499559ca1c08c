/*
 * Lets the menu key close the edit screen's popup. While the popup is showing, the key is consumed
 * after the popup is dismissed; any other key, or the menu key with no popup, returns false so
 * normal handling runs.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 菜品编辑界面菜单键监听
 */
class EditDishesMenuKeyListener implements View.OnKeyListener {
    private final EditDishesActivity activity;

    EditDishesMenuKeyListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_MENU) && (activity.popupWindow.isShowing())) {

            activity.popupWindow.dismiss();
            // 隐藏弹窗

            return true;
        }

        return false;
    }
}
