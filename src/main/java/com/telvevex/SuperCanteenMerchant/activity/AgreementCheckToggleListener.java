/*
 * Flips the agreement check box on each click of whatever view this listener is attached to.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.CheckBox;

class AgreementCheckToggleListener implements View.OnClickListener {
	final MerchantEnterApply apply;
	final CheckBox agreeCheckBox;
	
	
	AgreementCheckToggleListener(MerchantEnterApply apply, CheckBox agreeCheckBox) {
		super();
		this.apply = apply;
		this.agreeCheckBox = agreeCheckBox;
	}


	@Override
	public void onClick(View v) {
		// setChecked also fires the box's own change listeners, just as a direct tap on the box
		// would.
		agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
	}
	
}
