/*
 * Callback for the first store load: it stores the loaded entity on the fragment and renders it
 * through refreshStoreInfo.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import com.telvevex.SuperCanteenMerchant.application.StoreEntityCallback;
import com.telvevex.SuperCanteenMerchant.entity.StoreEntity;

class StoreLoadListener implements StoreEntityCallback {

	final StoreFragment fragment;

	StoreLoadListener ( StoreFragment fragment ) {

		this.fragment = fragment;

	}

	@Override
	public void onStoreEntityLoaded( StoreEntity store ) {

		fragment.store = store;

		fragment.refreshStoreInfo();

	}

}
