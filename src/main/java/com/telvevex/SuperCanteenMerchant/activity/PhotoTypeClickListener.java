/*
 * Shared click listener for the three photo slots of MerchantEnterApply. It records which slot was
 * tapped in activity.photoType (0 business license, 1 ID card, 2 agreement) and then shows the
 * photo-source dialog.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;
import android.view.View;

import com.telvevex.SuperCanteenMerchant.R;

/**
 * 三种类型照片的点击监听
 */
class PhotoTypeClickListener implements View.OnClickListener {

    final MerchantEnterApply activity;
    final AlertDialog dialog;

    PhotoTypeClickListener(MerchantEnterApply activity,AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.photo_business_license: // 营业执照
                activity.photoType = 0;
                break;
            case R.id.photo_id: // 身份证
                activity.photoType = 1;
                break;
            case R.id.photo_agreement: // 协议照片
                activity.photoType = 2;
                break;
            // Any other view leaves photoType at its previous value but still opens the dialog.
            default:
                break;
        }
        dialog.show();
    }
}
