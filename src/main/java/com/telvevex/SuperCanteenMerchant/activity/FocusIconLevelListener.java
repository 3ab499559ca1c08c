package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.ImageView;

class FocusIconLevelListener implements View.OnFocusChangeListener {
	final LoginActivity loginActivity;
	final ImageView iconView;
	
	FocusIconLevelListener(LoginActivity activity, ImageView iconView) {
		this.loginActivity = activity;
		this.iconView = iconView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			iconView.getDrawable().setLevel(1);
		}
		else {
			iconView.getDrawable().setLevel(0);
		}
	}
}
