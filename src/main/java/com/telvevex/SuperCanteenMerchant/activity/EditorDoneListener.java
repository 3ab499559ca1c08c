/*
 * Maps the keyboard's Done action to a performClick on the given button and reports it consumed.
 * Every other action id returns false, so the text view handles it normally.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener{
	final AddShakeActivity activity;
	final Button button;
	
	EditorDoneListener(AddShakeActivity activity, Button button){
		this.activity = activity;
		this.button = button;
	}
	
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
        boolean handled = false; 
        if (actionId == EditorInfo.IME_ACTION_DONE) { 
        	button.performClick();
            handled = true; 
        } 
        return handled; 
    } 
}
