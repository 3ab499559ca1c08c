/*
 * Copies the minute wheel's value, from 0 to 59, into the owner's minute field and notifies; the
 * calendar is not touched.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.widget.NumberPicker;

class MinuteChangeListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker owner;
	
	MinuteChangeListener(DateTimePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.minute = newVal;
		owner.notifyChanged();
	}

}
