/*
 * Receives the application's store entity after StoreInfoListener fills it.
 */
package com.telvevex.SuperCanteenMerchant.application;

import com.telvevex.SuperCanteenMerchant.entity.StoreEntity;

public interface StoreEntityCallback {
    public void onStoreEntityLoaded(StoreEntity storeEntity);
}
