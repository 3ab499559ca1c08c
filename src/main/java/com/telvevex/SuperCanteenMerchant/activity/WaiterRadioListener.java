/*
 * Receives radio-group tab changes through TabChangeListener and only logs the id of the newly
 * checked button; the previous id is not used.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.RadioGroup;

import com.telvevex.SuperCanteenMerchant.adapter.TabChangeListener;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 选项卡点击监听
 */
class WaiterRadioListener extends TabChangeListener {
	final WaiterMainActivity activity;

	WaiterRadioListener(WaiterMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTabChanged(RadioGroup radioGroup, int previousCheckedId, int currentCheckedId) {
		Logger.info("------", "Extra---- " + currentCheckedId + " checked!!! ");
	}

}
