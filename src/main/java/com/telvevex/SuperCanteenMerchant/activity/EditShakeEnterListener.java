package com.telvevex.SuperCanteenMerchant.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

/**
 * 修改活动界面价格控件点击监听
 */
class EditShakeEnterListener implements TextView.OnEditorActionListener {
    private final EditShakeActivity activity;
    private final Button button;

    EditShakeEnterListener(EditShakeActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing done clicks the bound button, and returning
        // true stops the default editor action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //enter键被点击, actionId == 6
            button.performClick();

            return true;
        } else {
            return false;
        }
    }
}
