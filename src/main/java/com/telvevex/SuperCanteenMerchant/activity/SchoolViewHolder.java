/*
 * Holds one row of the school list, whose root view is itself the TextView. When created, the row
 * gets a SchoolItemClickListener, so a click resolves through the holder's current position.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 新注册用户的学校列表条目
 */
public class SchoolViewHolder extends RecyclerView.ViewHolder {

    TextView textView;
    final SchoolListAdapter adapter;

    public SchoolViewHolder(SchoolListAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;

        // This cast requires the row layout's root view to be a TextView.
        textView = (TextView) itemView;
        itemView.setOnClickListener(new SchoolItemClickListener(this,adapter));
    }
}
