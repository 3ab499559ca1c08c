/*
 * Finishes the merchant application activity when the attached view is clicked, closing that
 * screen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final MerchantEnterApply apply;
	
	
	CloseClickListener(MerchantEnterApply apply) {
		super();
		this.apply = apply;
	}


	@Override
	public void onClick(View v) {
		apply.finish();
	}

}
