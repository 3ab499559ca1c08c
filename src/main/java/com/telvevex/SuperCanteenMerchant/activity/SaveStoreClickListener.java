/*
 * Validates and saves the store edit form. imageChanged doubles as a busy flag: while it is true,
 * a click only shows a wait toast. Otherwise the shop name must not be blank and at least one meal
 * must be selected. Each selected meal's time range is then checked in turn, stopping at the first
 * failure. On success, if an image path is set the logo is uploaded first through a posted
 * LogoUploadTask; otherwise the store is submitted directly with no logo.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class SaveStoreClickListener implements View.OnClickListener{
    final EditStoreActivity activity;

    SaveStoreClickListener(EditStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //首先提交图片，之后提交其他信息
        if(activity.imageChanged){
            Toast.makeText(activity.getApplicationContext(), "正在提交数据，请稍后！", Toast.LENGTH_SHORT).show();
            if(!activity.loadingDialog.isShowing()){
                activity.loadingDialog.show();
            }
        }else{
            String shopNameString = activity.shopNameEdit.getText().toString().trim();
            //名字不能为空
            if("".equals(shopNameString)){
                Toast.makeText(activity.getApplicationContext(), "店铺名称不能为空", Toast.LENGTH_SHORT).show();
            }else if((!activity.store.breakfirst) && (!activity.store.lunch)&&(!activity.store.supper)){
                Toast.makeText(activity.getApplicationContext(), "早、中、晚三餐必须选一个", Toast.LENGTH_SHORT).show();
            }else{
                activity.loadingDialog.show();
                // The busy flag is set before validation runs; a failed time range clears it below.
                activity.imageChanged = true;
                //首先检查是否有正确的时间区间
                boolean timeRangeOk = true;
                if(activity.store.breakfirst){
                    timeRangeOk = activity.isTimeRangeValid(
                            activity.breakfastStartHourEdit.getText().toString().trim(),
                            activity.breakfastStartMinuteEdit.getText().toString().trim(),
                            activity.breakfastEndHourEdit.getText().toString().trim(),
                            activity.breakfastEndMinuteEdit.getText().toString().trim());
                }
                // Each check runs only while timeRangeOk is still true, so after a failed
                // breakfast range the lunch and supper ranges are not validated.
                if(timeRangeOk&&activity.store.lunch){
                    timeRangeOk = activity.isTimeRangeValid(
                            activity.lunchStartHourEdit.getText().toString().trim(),
                            activity.lunchStartMinuteEdit.getText().toString().trim(),
                            activity.lunchEndHourEdit.getText().toString().trim(),
                            activity.lunchEndMinuteEdit.getText().toString().trim());
                }
                if(timeRangeOk&&activity.store.supper){
                    timeRangeOk = activity.isTimeRangeValid(
                            activity.supperStartHourEdit.getText().toString().trim(),
                            activity.supperStartMinuteEdit.getText().toString().trim(),
                            activity.supperEndHourEdit.getText().toString().trim(),
                            activity.supperEndMinuteEdit.getText().toString().trim());
                }
                if(timeRangeOk){
                    if(activity.imagePath!=null){
                        // The upload is posted to the current thread's message queue and does not
                        // run at once; its result listener then calls submitStore or resets the
                        // form.
                        new Handler().post(new LogoUploadTask(this,shopNameString));
                    }else{
                        activity.submitStore(null,shopNameString);
                    }
                }else{
                    // On a bad range the dialog closes and the flag clears, so the form can be
                    // submitted again.
                    activity.loadingDialog.dismiss();
                    activity.imageChanged = false;
                }

            }
        }
    }
}
