/*
 * Uploads the logo image found at the edit screen's imagePath. The save listener posts this task
 * to a handler, and the upload result goes to LogoUploadResultListener, which reads the owner and
 * store name from this task.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.image.ImageUploader;
import com.telvevex.SuperCanteenMerchant.image.ResultCallback;

class LogoUploadTask implements Runnable{
    final SaveStoreClickListener owner;
    final String storeName;

    LogoUploadTask(SaveStoreClickListener owner, String storeName) {
        this.owner = owner;
        this.storeName = storeName;
    }

    @Override
    public void run() {
        ResultCallback logoUploadCallback = new LogoUploadResultListener(this);
        ImageUploader.uploadImage(owner.activity.imagePath, owner.activity.getApplicationContext(), logoUploadCallback);
    }
}
