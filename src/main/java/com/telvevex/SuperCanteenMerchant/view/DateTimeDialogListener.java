/*
 * Copies each picker change into the dialog's calendar, with seconds zeroed, and refreshes the
 * title; the month arrives zero-based, as Calendar.MONTH expects.
 */
package com.telvevex.SuperCanteenMerchant.view;

import java.util.Calendar;

class DateTimeDialogListener implements OnDateTimeChangedListener {
	final DateTimePickerDialog dialog;
	
	DateTimeDialogListener(DateTimePickerDialog dialog) {
		 this.dialog = dialog;
	}

	@Override
	public void onDateTimeChanged(DateTimePicker view, int year, int month,
			int day, int hour, int minute) {
		dialog.calendar.set(Calendar.YEAR, year);
		dialog.calendar.set(Calendar.MONTH, month);
		dialog.calendar.set(Calendar.DATE, day);
		dialog.calendar.set(Calendar.HOUR_OF_DAY, hour);
		dialog.calendar.set(Calendar.MINUTE, minute);
		dialog.calendar.set(Calendar.SECOND, 0);
		dialog.updateTitle(dialog.calendar.getTimeInMillis());
	}

}
