/*
 * Stores the month wheel's value and shifts the calendar by the same number of months, so the day
 * wheel's range matches the new month before the change is reported.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.widget.NumberPicker;

import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.Calendar;

class MonthChangeListener implements NumberPicker.OnValueChangeListener {
	
	final DateTimePicker owner;
	
	MonthChangeListener(DateTimePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.month = newVal;
		Logger.infoObject("------newVal", newVal);
		Logger.infoObject("------oldVal", oldVal);
		// With wrap-around, going from 12 to 1 adds -11 months, which lands in January of the same
		// year.
		owner.calendar.add(Calendar.MONTH, newVal - oldVal);
		Logger.info("------mDate", "" + owner.calendar.get(Calendar.MONTH));
		owner.dayPicker.setMinValue(owner.calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		owner.dayPicker.setMaxValue(owner.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		owner.dayPicker.invalidate();
		owner.notifyChanged();
	}

}
