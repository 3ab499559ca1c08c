/*
 * Finishes the draw-money activity when its back button is clicked, which takes the user away from
 * that screen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * DrawMoneyActivity的返回按钮监听器
 */
class DrawMoneyBackClickListener implements View.OnClickListener {
    final DrawMoneyActivity activity;

		DrawMoneyBackClickListener(DrawMoneyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
