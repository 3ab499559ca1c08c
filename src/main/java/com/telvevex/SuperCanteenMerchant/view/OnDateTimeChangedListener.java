/*
 * Reports picker changes with a zero-based month and the hour in 0 to 23.
 */
package com.telvevex.SuperCanteenMerchant.view;

public interface OnDateTimeChangedListener {
	void onDateTimeChanged(DateTimePicker view, int year, int month,
			int day, int hourOfDay, int minute);
}
