/*
 * Declining the update closes the whole activity, not only the dialog.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {
	final AboutUsUI activity;
	
	UpdateLaterListener(AboutUsUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
