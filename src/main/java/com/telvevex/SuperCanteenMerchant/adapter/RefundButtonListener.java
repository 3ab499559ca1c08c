/*
 * Click handler bound to both buttons of one refund row: the left button sends status 2 and the
 * right sends 1 to RefundListAdapter.audit for this listener's position. Other view ids do
 * nothing.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.view.View;

import com.telvevex.SuperCanteenMerchant.R;

//退款申请界面中两个按钮的监听器
class RefundButtonListener implements View.OnClickListener {
    final RefundListAdapter adapter;
    final int position;

    RefundButtonListener(RefundListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonLeft://拒绝
                adapter.audit(position, 2);
                break;
            case R.id.buttonRight://同意
                adapter.audit(position, 1);
                break;
        }
    }

}
