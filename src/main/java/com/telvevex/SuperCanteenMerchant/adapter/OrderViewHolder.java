package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder for the order lists, kept in the row's tag.
 */
class OrderViewHolder {
    /**
     * Set only when built by OrderListAdapter; null for OrderAdapter rows.
     */
    OrderListAdapter adapter;
    ImageView bringIcon;//来餐图标
    ImageView handleIcon;//完成图标
    TextView orderNumberText;//订单号
    /**
     * Filled once per inflated row and reused through the view tag.
     */
    TextView orderInfoText;//订单信息，包括来领餐|电话

    OrderViewHolder() {
    }

    OrderViewHolder(final OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
