/*
 * Starts an update check from the About Us screen on click, passing that screen's application
 * context.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class UpdateCheckClickListener implements View.OnClickListener {
	final AboutUsUI aboutUsUI;

	UpdateCheckClickListener(AboutUsUI aboutUsUI) {
		this.aboutUsUI = aboutUsUI;
	}

	@Override
	public void onClick(View v) {
		aboutUsUI.checkUpdate(aboutUsUI.getApplicationContext());
	}

}
