/*
 * Click handler for the store page's edit icon. It opens EditStoreActivity through the fragment's
 * own startActivity and passes no extras.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.content.Intent;
import android.view.View;

import com.telvevex.SuperCanteenMerchant.activity.EditStoreActivity;

class EditStoreClickListener implements View.OnClickListener {

	final StoreFragment fragment;

	EditStoreClickListener ( StoreFragment fragment ) {

		this.fragment = fragment;

	}

	@Override
	public void onClick( View v ) {

		Intent intent = new Intent( fragment.getActivity(),
				EditStoreActivity.class );

		fragment.startActivity( intent );

	}

}
