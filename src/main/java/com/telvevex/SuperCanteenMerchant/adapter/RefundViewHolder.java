/*
 * Row view holder for RefundListAdapter, created at inflation and kept in the row's tag so each
 * rebind reuses the found views.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

//自定义的嵌套类，用于显示退款审核界面listView中的条目
class RefundViewHolder {
    //单号、金额、理由、备注、两按钮
    TextView serialNumberText;
    TextView moneyText;
    TextView reasonText;
    TextView explainText;
    Button leftButton;
    Button rightButton;
    //右按钮原有的背景，未处理的条目用它
    Drawable rightBackground;
}
