/*
 * Turns the keyboard's Done action into a click on the given button, and leaves other editor
 * actions unhandled.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

class EditorActionClickListener implements TextView.OnEditorActionListener {
	
	final AddCookActivity activity;
	final Button button;
	
	EditorActionClickListener(AddCookActivity activity, Button button){
		this.activity = activity;
		this.button = button;
	}

	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// The button shows as pressed and selected only while the click runs. callOnClick,
			// which exists from API 15, calls the listener without the click sound and
			// accessibility event that performClick adds.
			button.setPressed(true);
			button.setSelected(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				button.callOnClick();
			} else {
				button.performClick();
			}
			button.setPressed(false);
			button.setSelected(false);
			handled = true;
		}
		// True for Done tells the editor the action was consumed. False lets the default handling
		// run.
		return handled;
	}
}
