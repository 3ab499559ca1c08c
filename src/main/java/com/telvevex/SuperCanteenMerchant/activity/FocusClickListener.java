/*
 * Moves input focus to the given edit field when clicked, so a tap on any view it is attached to
 * starts editing that field.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 设置焦点
 */
class FocusClickListener implements View.OnClickListener {
	final AddCookActivity activity;
	final EditText editText;
	
	FocusClickListener(AddCookActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public void onClick(View v) {
		editText.requestFocus();
	}

}
