/*
 * Receives the dialog and the calendar that holds the chosen date and time.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.app.AlertDialog;

import java.util.Calendar;

public interface OnDatePickedListener {
	void onDateSet(AlertDialog dialog, Calendar calendar);
}
