/*
 * Feeds a list view from a list of log strings, drawing each row as a TextView that reads "index
 * --> text". setItems keeps the list it is given by reference, so a caller can add to that list
 * and then call notifyDataSetChanged to show the new rows.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

import java.util.List;

/**
 * 信鸽推送的日志记录的适配器
 */
class DiagnosisLogAdapter extends BaseAdapter {
    List<String> items;
    final DiagnosisActivity activity;

    DiagnosisLogAdapter(DiagnosisActivity activity) {
        this.activity = activity;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Until setItems is called, the adapter reports zero rows instead of failing.
        if (null == items) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the log string at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Rows are recycled, and a new one is inflated only when none is passed in. The root
            // of list_item must be a TextView for the cast below to work.
            view = LayoutInflater.from(activity).inflate(R.layout.list_item, viewGroup, false);
        }
        TextView tv = (TextView) view;
        tv.setText(i + " --> " + items.get(i));
        return view;
    }
}
