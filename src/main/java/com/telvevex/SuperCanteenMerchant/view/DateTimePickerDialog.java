/*
 * Alert dialog that wraps a DateTimePicker for the given start time. Picker changes flow through
 * DateTimeDialogListener into the calendar and the title. The button registered with this dialog
 * as its click handler passes that calendar to the registered OnDatePickedListener; the other
 * button has no handler.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import java.util.Calendar;

public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	/**
	 * Starts at the date passed in; picker changes update it.
	 */
	Calendar calendar = Calendar.getInstance();
	private DateTimePicker picker;
	private OnDatePickedListener listener;

	public DateTimePickerDialog(Context context, long date) {
		super(context);
		calendar.setTimeInMillis(date);

		picker = new DateTimePicker(context, date);
		setView(picker);
		picker.setOnDateTimeChangedListener(new DateTimeDialogListener(this));
		updateTitle(date);

		// set dialog
		setButton(BUTTON_NEGATIVE, "设置", this);
		setButton(BUTTON_POSITIVE, "取消", (DialogInterface.OnClickListener) null);
	}

	void updateTitle(long date) {
		// Formats the time in the device's locale, with weekday, date, year and time.
		setTitle(DateUtils.formatDateTime(getContext(), date,
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY
						| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE));
	}

	public void setOnDateSetListener(OnDatePickedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The calendar field itself is passed, so the receiver gets the dialog's current value and
		// nothing happens without a listener.
		if (listener != null) {
			listener.onDateSet(this, calendar);
		}
	}

}
