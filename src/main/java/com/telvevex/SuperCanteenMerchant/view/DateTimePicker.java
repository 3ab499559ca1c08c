/*
 * Builds a date and time chooser from six number wheels: year, month, day, a weekday wheel listing
 * the week around the current date, hour and minute. Each wheel's listener, a separate class in
 * this package, writes into the package-private fields here and calls notifyChanged, which reports
 * the values to the one registered listener. Only the weekday and month listeners move the
 * calendar; the year, day, hour and minute listeners change just their int field.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.Calendar;

public class DateTimePicker extends FrameLayout {
	private final NumberPicker datePicker;
	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private String[] dayNames = new String[7];

	private NumberPicker.OnValueChangeListener dateListener = new DateChangeListener(
			this);

	NumberPicker yearPicker;
	private NumberPicker.OnValueChangeListener yearListener = new YearChangeListener(
			this);

	NumberPicker monthPicker;
	private NumberPicker.OnValueChangeListener monthListener = new MonthChangeListener(
			this);

	NumberPicker dayPicker;
	private NumberPicker.OnValueChangeListener dayListener = new DayChangeListener(
			this);

	private NumberPicker.OnValueChangeListener hourListener = new HourChangeListener(
			this);

	private NumberPicker.OnValueChangeListener minuteListener = new MinuteChangeListener(
			this);

	/**
	 * Holds the shown date; the day range and the weekday labels are computed from it.
	 */
	Calendar calendar = Calendar.getInstance();
	int year, month, day, hour, minute;

	private OnDateTimeChangedListener onDateTimeChangedListener;

	public DateTimePicker(Context context, long date) {
		super(context);

		calendar.setTimeInMillis(date);

		this.year = calendar.get(Calendar.YEAR);
		// Calendar months are 0-based, so this field holds 1 to 12 to match the month wheel.
		this.month = calendar.get(Calendar.MONTH) + 1;
		Logger.info("-----mMonth", "" + month);
		this.day = calendar.get(Calendar.DATE);

		this.hour = calendar.get(Calendar.HOUR_OF_DAY);
		this.minute = calendar.get(Calendar.MINUTE);

		inflate(context, R.layout.datedialog, DateTimePicker.this);

		// 年
		yearPicker = (NumberPicker) findViewById(R.id.np_year);
		// Year range starts at 2015 and reaches at least the shown year.
		yearPicker.setMinValue(2015);
		yearPicker.setMaxValue(Math.max(2020, year));
		yearPicker.setValue(year);
		yearPicker.setOnValueChangedListener(yearListener);

		// 月
		monthPicker = (NumberPicker) findViewById(R.id.np_month);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setValue(month);
		monthPicker.setOnValueChangedListener(monthListener);
		
		// 日
		dayPicker = (NumberPicker) findViewById(R.id.np_day);
		// The day range follows the starting month, for example 1 to 29 for February 2016.
		dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		dayPicker.setValue(day);
		dayPicker.setOnValueChangedListener(dayListener);

		// 日期
		datePicker = (NumberPicker) findViewById(R.id.np_date);
		// Seven slots, one for each label built in updateDayNames.
		datePicker.setMinValue(0);
		datePicker.setMaxValue(6);
		updateDayNames();
		datePicker.setOnValueChangedListener(dateListener);

		// 小时
		hourPicker = (NumberPicker) findViewById(R.id.np_hour);
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setValue(hour);
		hourPicker.setOnValueChangedListener(hourListener);

		// 分钟
		minutePicker = (NumberPicker) findViewById(R.id.np_minute);
		minutePicker.setMaxValue(59);
		minutePicker.setMinValue(0);
		minutePicker.setValue(minute);
		minutePicker.setOnValueChangedListener(minuteListener);
	}

	// Shows the seven days around the current date, with the current one in the middle
	final void updateDayNames() {
		Calendar cal = Calendar.getInstance();
		Logger.info("-----", "" + calendar.getTimeInMillis());
		cal.setTimeInMillis(calendar.getTimeInMillis());
		// Starting four days back and adding a day before each format gives the days from three
		// before to three after, so index 3 is the current date; for the 10th, the labels run from
		// the 7th to the 13th.
		cal.add(Calendar.DAY_OF_YEAR, -4);
		datePicker.setDisplayedValues(null);
		for (int i = 0; i < 7; i++) {
			cal.add(Calendar.DAY_OF_YEAR, 1);
			dayNames[i] = (String) DateFormat.format("MM.dd EEEE", cal);
		}

		datePicker.setDisplayedValues(dayNames);
		// Recentering means the next scroll starts from 3, so newVal minus oldVal in the listener
		// is a single day.
		datePicker.setValue(3);
		datePicker.invalidate();
	}

	final void notifyChanged() {
		// The month goes back to 0-based for the listener; with no listener set, the change is not
		// reported.
		if (onDateTimeChangedListener != null) {
			onDateTimeChangedListener.onDateTimeChanged(DateTimePicker.this,
					year, month - 1, day, hour, minute);
		}
	}

	public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
		onDateTimeChangedListener = listener;
	}
}
