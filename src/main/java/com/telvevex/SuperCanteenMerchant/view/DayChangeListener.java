/*
 * Copies the day wheel's new value into the owner's day field and notifies; the owner's calendar
 * is left unchanged.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.widget.NumberPicker;

class DayChangeListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker owner;
	
	DayChangeListener(DateTimePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.day = newVal;
		owner.notifyChanged();
	}

}
