/*
 * Tab-switch callback with an empty default; subclasses override onTabChanged to react to a
 * switch.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.RadioGroup;

public class TabChangeListener {
	public void onTabChanged(RadioGroup radioGroup, int checkId, int currentTab){}
}
