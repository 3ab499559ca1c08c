/*
 * Switches the camera flash from the capture screen's toggle. Checking it turns the flash on and
 * sets the label to the turn-off text; unchecking turns the flash off and sets the turn-on text.
 * Each state also swaps the button's background drawable.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

/**
 * CaptureActivity的修改闪光灯状态开关监听器
 */
class FlashToggleListener implements CompoundButton.OnCheckedChangeListener {
    final CaptureActivity activity;
    final TextView label;

    FlashToggleListener(CaptureActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onCheckedChanged(CompoundButton ev, boolean isChecked) {
        if (isChecked) {
            activity.cameraManager.turnOnFlash();
            ev.setBackgroundResource(R.drawable.flash_lamp_default);
            label.setText("关灯");
        } else {
            activity.cameraManager.turnOffFlash();
            ev.setBackgroundResource(R.drawable.flash_lamp_active);
            label.setText("开灯");
        }
    }
}
