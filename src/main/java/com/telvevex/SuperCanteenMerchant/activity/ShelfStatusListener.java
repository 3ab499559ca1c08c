/*
 * Rewrites a status label from a shelf switch, choosing one fixed text for the checked state and
 * another for the unchecked state. The label turns black in both cases.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

class ShelfStatusListener implements CompoundButton.OnCheckedChangeListener {
	
	final AddCookActivity activity;
	final TextView statusView;

	ShelfStatusListener(AddCookActivity activity, TextView statusView){
		this.activity = activity;
		this.statusView = statusView;
	}
	
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if(isChecked) {
			statusView.setText("上架中……");
		} else {
			statusView.setText("暂不上架");
		}
		statusView.setTextColor(Color.BLACK);
	}
}
