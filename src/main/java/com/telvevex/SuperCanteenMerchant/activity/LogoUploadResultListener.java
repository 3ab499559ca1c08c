package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.image.ResultCallback;

/**
 * Reacts to the logo upload result. Only result code 1 continues the save; a failure unlocks the form.
 */
class LogoUploadResultListener implements ResultCallback {
    final LogoUploadTask task;

    LogoUploadResultListener(LogoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int resultCode, String resultMsg) {
        if(resultCode==1){
            // On success, resultMsg holds the uploaded logo value, which is stored on the model
            // and sent with the store.
            task.owner.activity.store.logo = resultMsg;
            task.owner.activity.submitStore(resultMsg,task.storeName);
        }else{
            task.owner.activity.loadingDialog.dismiss();
            task.owner.activity.imageChanged = false;
            Toast.makeText(task.owner.activity.getApplicationContext(), "图片上传失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
