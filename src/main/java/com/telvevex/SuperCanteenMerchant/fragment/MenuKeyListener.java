/*
 * Lets the menu key close the statistics popup while it is showing. StatisticsFragment makes the
 * popup layout focusable in touch mode so that it receives the key.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {

	final StatisticsFragment fragment;
	
	MenuKeyListener(StatisticsFragment fragment) {
		
		this.fragment=fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		// Other keys, or the menu key while the popup is hidden, return false so normal key
		// handling proceeds.
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_MENU && fragment.menuPopup.isShowing()) {
			
			fragment.menuPopup.dismiss();
			consumed = true;
		}
		
		return consumed;
	}

}
