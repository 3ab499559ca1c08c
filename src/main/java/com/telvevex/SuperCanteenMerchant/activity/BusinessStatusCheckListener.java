/*
 * Keeps the store edit screen's status label in step with a toggle: checked shows the
 * open-for-business text, unchecked shows the resting text, with nothing else changed.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.CompoundButton;

class BusinessStatusCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditStoreActivity activity;

    BusinessStatusCheckListener(EditStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            activity.putawayInfoView.setText("营业中...");
        }else{
            activity.putawayInfoView.setText("休息中...");
        }
    }
}
