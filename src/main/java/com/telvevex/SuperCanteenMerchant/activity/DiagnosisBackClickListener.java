/*
 * Finishes the diagnosis activity when its back button is clicked, whatever view raised the click.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/*
 * 诊断窗口返回按钮的监听器
 */
class DiagnosisBackClickListener implements View.OnClickListener {
    final DiagnosisActivity activity;

		DiagnosisBackClickListener(DiagnosisActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
		    activity.finish();
		}
}
