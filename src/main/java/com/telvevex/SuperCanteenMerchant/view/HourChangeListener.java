/*
 * Copies the hour wheel's value, from 0 to 23, into the owner's hour field and notifies; the
 * calendar is not touched.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.widget.NumberPicker;

class HourChangeListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker owner;
	
	HourChangeListener(DateTimePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.hour = newVal;
		owner.notifyChanged();
	}

}
