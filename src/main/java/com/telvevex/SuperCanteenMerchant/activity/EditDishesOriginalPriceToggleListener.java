/*
 * Switches the original-price field between editable and unset as its toggle changes, and
 * recolours the label to match.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

/**
 * 菜品编辑界面原价开关监听
 */
class EditDishesOriginalPriceToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final EditDishesActivity activity;
    private final TextView labelView;

    EditDishesOriginalPriceToggleListener(EditDishesActivity activity, TextView labelView) {
        this.activity = activity;
        this.labelView = labelView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        // Turning the toggle on clears the field and moves focus there so a price can be typed at
        // once; turning it off disables the field and fills it with a not-set placeholder.
        if (isChecked) {

            activity.originalPriceEdit.setEnabled(true);
            activity.originalPriceEdit.setText("");
            labelView.setTextColor(Color.BLACK);

            activity.originalPriceEdit.setFocusable(true);
            activity.originalPriceEdit.requestFocus();

        } else {

            activity.originalPriceEdit.setEnabled(false);
            activity.originalPriceEdit.setText("未设置");
            labelView.setTextColor(activity.getResources().getColor(R.color.add_cook_black));
        }
    }
}
