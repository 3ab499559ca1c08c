/*
 * Copies the year wheel's value into the owner's year field and notifies; the calendar is not
 * moved.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.widget.NumberPicker;

class YearChangeListener implements NumberPicker.OnValueChangeListener {

	final DateTimePicker owner;
	
	YearChangeListener(DateTimePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.year = newVal;
		owner.notifyChanged();
	}

}
