package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.telvevex.SuperCanteenMerchant.view.ChalkLineTextView;

//自定义的嵌套类，用于显示listView中的条目
/**
 * Also the row view holder for the dish list; originalPriceText is the custom struck-through price view.
 */
class DishViewHolder {
    DishListAdapter adapter;
    NetworkImageView thumbnail;//菜肴图片
    TextView nameText;//菜肴名称
    TextView todayCopiesText;//今日销售份数
    TextView previousCopiesText;//历史销售份数
    TextView priceText;
    TextView remainingText;
    ImageView addButton;
    ImageView editButton;
    ChalkLineTextView originalPriceText;

    DishViewHolder() {
    }

    DishViewHolder(final DishListAdapter adapter) {
        this.adapter = adapter;
    }
}
