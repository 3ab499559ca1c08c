package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

//自定义的嵌套类，用于显示listView中的条目
class DishViewHolder {
    NetworkImageView thumbnail;//菜肴图片
    TextView nameText;//菜肴名称
    TextView todayCopiesText;//今日销售份数
    TextView previousCopiesText;//历史销售份数
}
