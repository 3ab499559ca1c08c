/*
 * Restores the host activity window to full opacity whenever the statistics menu popup closes.
 * This undoes the 0.4 dimming that StatisticsFragment.showMenuPopup applies before showing it.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class MenuDismissListener implements PopupWindow.OnDismissListener {
	
	final StatisticsFragment fragment;

	MenuDismissListener(StatisticsFragment fragment) {
		
		this.fragment=fragment;
	}

	@Override
	public void onDismiss() {
		
		WindowManager.LayoutParams params = fragment.activity.getWindow().getAttributes();
		params.alpha = 1.0f;
		fragment.activity.getWindow().setAttributes(params);
	}

}
