/*
 * Moves the owner's calendar by as many days as the weekday wheel turned. It then writes the new
 * date back into the year, month and day wheels, recenters the weekday wheel and notifies.
 */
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
		owner.calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
		owner.year = owner.calendar.get(Calendar.YEAR);
		owner.month = owner.calendar.get(Calendar.MONTH) + 1;
		owner.day = owner.calendar.get(Calendar.DATE);
		owner.yearPicker.setValue(owner.year);
		owner.monthPicker.setValue(owner.month);
		// The day range changes before the day is set, because a value outside the current range
		// would be clamped; 31 under a 28-day maximum would become 28.
		owner.dayPicker.setMaxValue(owner.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		owner.dayPicker.setValue(owner.day);
		owner.updateDayNames();
		owner.notifyChanged();
	}

}
