/*
 * Single click handler for every menu entry on the store page. It picks a target activity from the
 * clicked view's id, and the registration entry chooses between two screens by the fragment's
 * auditStatus. Logout clears the saved password in the fragment's loginPrefs, registers push again
 * under the "*" account and ends the process. When a target activity was chosen, it is started
 * through the fragment.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.content.Intent;
import android.view.View;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.activity.AboutUsUI;
import com.telvevex.SuperCanteenMerchant.activity.AccountManagementActivity;
import com.telvevex.SuperCanteenMerchant.activity.FoodManagementActivity;
import com.telvevex.SuperCanteenMerchant.activity.HistoryOrdersActivity;
import com.telvevex.SuperCanteenMerchant.activity.MerchantEnterApply;
import com.telvevex.SuperCanteenMerchant.activity.MerchantEnterSucceed;
import com.telvevex.SuperCanteenMerchant.activity.RefundTheAuditActivity;
import com.telvevex.SuperCanteenMerchant.activity.TreasuryActivity;
import com.tencent.android.tpush.XGPushManager;

class StoreClickListener implements View.OnClickListener {

    final StoreFragment fragment;

    StoreClickListener ( StoreFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onClick( View v ) {

        Intent intent = null;

        // Relies on the ids the fragment registered this listener on. R.id.recommend_food is
        // registered but has no case, so it falls to default and starts nothing.
        switch ( v.getId() ) {

            case R.id.history_order:
                intent = new Intent( fragment.getActivity(),
                        HistoryOrdersActivity.class );

                break;

            case R.id.refund:
                // 退单申请
                intent = new Intent( fragment.getActivity(),
                        RefundTheAuditActivity.class );

                break;

            case R.id.dish_manage:
                intent = new Intent( fragment.getActivity(),
                        FoodManagementActivity.class );

                break;

            case R.id.treasury:
                intent = new Intent( fragment.getActivity(),
                        TreasuryActivity.class );

                break;
            case R.id.register:

                // Reads the auditStatus cached by StoreFragment in onCreateView or
                // refreshStoreInfo: 3 opens MerchantEnterSucceed, and any other value opens
                // MerchantEnterApply.
                if ( fragment.auditStatus == 3 ) {
                    intent = new Intent( fragment.getActivity(),
                            MerchantEnterSucceed.class );
                } else {
                    intent = new Intent( fragment.getActivity(),
                            MerchantEnterApply.class );
                }

                break;

            case R.id.account:
                intent = new Intent( fragment.getActivity(),
                        AccountManagementActivity.class );

                break;

            case R.id.about:
                intent = new Intent( fragment.getActivity(),
                        AboutUsUI.class );

                break;

            case R.id.exit:
                // 如果退出帐号
                fragment.loginPrefs.edit()
                        .putString( "superPassword", "" ).commit();

                // 以 "*" 重新注册推送
                XGPushManager.registerPush( fragment.getActivity()
                        .getApplicationContext(), "*" );

                // Ends the whole process right away, so nothing after this call in the switch
                // runs.
                System.exit( 0 );

                break;

            default:
                break;
        }

        // A null intent means the id was logout or unknown, so no activity is started.
        if ( intent != null ) {

            fragment.startActivity( intent );

        }

    }

}
