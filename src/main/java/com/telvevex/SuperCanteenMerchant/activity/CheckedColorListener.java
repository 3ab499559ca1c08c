/*
 * Recolours a checkable button's text whenever its state changes. Checked gives the add_cook_black
 * colour and unchecked gives add_cook_gray, read from the hosting activity's resources on each
 * change.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.CompoundButton;

import com.telvevex.SuperCanteenMerchant.R;

class CheckedColorListener implements CompoundButton.OnCheckedChangeListener {
	
	final AddCookActivity activity;
	
	CheckedColorListener(AddCookActivity activity){
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			buttonView.setTextColor(activity.getResources().getColor(R.color.add_cook_black));
		} else {
			buttonView.setTextColor(activity.getResources().getColor(R.color.add_cook_gray));
		}
	}
}
