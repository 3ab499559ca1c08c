package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
	final AboutUsUI aboutUsUI;

	AboutUsClickListener(AboutUsUI aboutUsUI) {
		this.aboutUsUI = aboutUsUI;
	}

	@Override
	public void onClick(View v) {
		aboutUsUI.checkUpdate(aboutUsUI.getApplicationContext());
	}

}
