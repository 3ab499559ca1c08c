package com.telvevex.SuperCanteenMerchant.view;

import android.widget.NumberPicker;

import java.util.Calendar;

class DateChangeListener implements NumberPicker.OnValueChangeListener {
	
	final DateTimePicker owner;
	
	DateChangeListener(DateTimePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Moves calendar by the scrolled distance, then re-centres the strip on the new date.
		owner.calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
		owner.updateDayNames();
		owner.notifyChanged();
	}

}
