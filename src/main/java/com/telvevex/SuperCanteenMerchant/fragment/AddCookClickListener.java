/*
 * Opens AddCookActivity when the add-new button of FoodManagementFragment is clicked, started
 * through the fragment itself.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.content.Intent;
import android.view.View;

import com.telvevex.SuperCanteenMerchant.activity.AddCookActivity;

class AddCookClickListener implements View.OnClickListener {
	final FoodManagementFragment fragment;
	AddCookClickListener(FoodManagementFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// The intent uses the host activity's application context, so the fragment must still be
		// attached when the click arrives.
		Intent intent = new Intent(fragment.getActivity()
				.getApplicationContext(),
				AddCookActivity.class);
		fragment.startActivity(intent);
	}

}
