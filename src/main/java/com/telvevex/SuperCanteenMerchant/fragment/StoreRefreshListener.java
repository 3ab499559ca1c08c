/*
 * Callback for store reloads requested from onResume: it replaces the fragment's store entity and
 * renders it again.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import com.telvevex.SuperCanteenMerchant.application.StoreEntityCallback;
import com.telvevex.SuperCanteenMerchant.entity.StoreEntity;

class StoreRefreshListener implements StoreEntityCallback {

	final StoreFragment fragment;

	StoreRefreshListener ( StoreFragment fragment ) {

		this.fragment = fragment;

	}

	@Override
	public void onStoreEntityLoaded( StoreEntity store ) {

		fragment.store = store;

		fragment.refreshStoreInfo();

	}

}
