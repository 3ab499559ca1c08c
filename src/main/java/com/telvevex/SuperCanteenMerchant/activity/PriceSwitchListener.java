/*
 * Ties the original-price field to a switch. When on, the field is enabled, cleared and focused,
 * and the label turns black. When off, the field is disabled and shows a placeholder text, and the
 * label takes the add_cook_black colour.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

class PriceSwitchListener implements CompoundButton.OnCheckedChangeListener {
	
	final AddCookActivity activity;
	final TextView priceView;
	
	PriceSwitchListener(AddCookActivity activity, TextView priceView){
		this.activity = activity;
		this.priceView = priceView;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			activity.originalPriceInput.setEnabled(true);
			// Clearing removes the placeholder text written when the switch was last turned off.
			activity.originalPriceInput.setText("");
			activity.originalPriceInput.requestFocus();
			priceView.setTextColor(Color.BLACK);
		} else {
			activity.originalPriceInput.setEnabled(false);
			activity.originalPriceInput.setText("未设置");
			priceView.setTextColor(activity.getResources().getColor(R.color.add_cook_black));
		}
	}
}
