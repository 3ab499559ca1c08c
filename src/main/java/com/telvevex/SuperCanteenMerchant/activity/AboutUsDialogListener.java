package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;

class AboutUsDialogListener implements DialogInterface.OnClickListener {
	final AboutUsUI activity;
	
	AboutUsDialogListener(AboutUsUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
