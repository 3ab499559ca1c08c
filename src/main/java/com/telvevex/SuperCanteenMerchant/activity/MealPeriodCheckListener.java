/*
 * Reacts to the three meal check boxes on the store edit screen. The box's view id picks
 * breakfast, lunch or supper. The matching flag on the store is set to the checked state, and that
 * meal's four time fields (start hour, start minute, end hour, end minute) are enabled or disabled
 * with it. The save listener later reads these flags to require at least one meal and to decide
 * which time ranges to check.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.CompoundButton;

import com.telvevex.SuperCanteenMerchant.R;

class MealPeriodCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditStoreActivity activity;

    MealPeriodCheckListener(EditStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatch is by view id, so one listener instance can serve all three boxes; any other id
        // falls to the default branch and changes nothing.
        switch(buttonView.getId()){
            case R.id.checkBox0:
                activity.store.breakfirst = isChecked;
                if(isChecked){
                    activity.breakfastStartHourEdit.setEnabled(true);
                    activity.breakfastStartMinuteEdit.setEnabled(true);
                    activity.breakfastEndHourEdit.setEnabled(true);
                    activity.breakfastEndMinuteEdit.setEnabled(true);
                }else{
                    // Disabled fields keep their text and only lose editability; while the flag is
                    // false the save listener skips this meal's range check.
                    activity.breakfastStartHourEdit.setEnabled(false);
                    activity.breakfastStartMinuteEdit.setEnabled(false);
                    activity.breakfastEndHourEdit.setEnabled(false);
                    activity.breakfastEndMinuteEdit.setEnabled(false);
                }
                break;
            case R.id.checkBox1:
                activity.store.lunch = isChecked;
                if(isChecked){
                    activity.lunchStartHourEdit.setEnabled(true);
                    activity.lunchStartMinuteEdit.setEnabled(true);
                    activity.lunchEndHourEdit.setEnabled(true);
                    activity.lunchEndMinuteEdit.setEnabled(true);
                }else{
                    activity.lunchStartHourEdit.setEnabled(false);
                    activity.lunchStartMinuteEdit.setEnabled(false);
                    activity.lunchEndHourEdit.setEnabled(false);
                    activity.lunchEndMinuteEdit.setEnabled(false);
                }
                break;
            case R.id.checkBox2:
                activity.store.supper = isChecked;
                if(isChecked){
                    activity.supperStartHourEdit.setEnabled(true);
                    activity.supperStartMinuteEdit.setEnabled(true);
                    activity.supperEndHourEdit.setEnabled(true);
                    activity.supperEndMinuteEdit.setEnabled(true);
                }else{
                    activity.supperStartHourEdit.setEnabled(false);
                    activity.supperStartMinuteEdit.setEnabled(false);
                    activity.supperEndHourEdit.setEnabled(false);
                    activity.supperEndMinuteEdit.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }
}
