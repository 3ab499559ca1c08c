/*
 * Shows the merchant's orders as list rows of two texts, one per BringEntity in the list passed
 * in. The adapter reads that list directly, so the caller changes it and then calls
 * notifyDataSetChanged. The constructor also takes the app-wide image queue and the shared
 * CacheManager and builds an ImageLoader over them, while getView itself sets only the two texts.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.entity.BringEntity;

import java.util.List;

/**
 * 用于显示商家后台订单界面的订单列表适配器
 *
 */
public class BringListAdapter extends BaseAdapter {
    CacheManager cache;
    private Context context = null;
    private int mode;
    private RequestQueue requestQueue;
    private LayoutInflater inflater;
    private List<BringEntity> bringEntities;
    private ImageLoader.ImageCache imageCacheAdapter = new BringImageCache(this);
    ImageLoader imageLoader;

    public BringListAdapter(int mode, Context context, List<BringEntity> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        bringEntities = list;
        this.mode = mode;
        requestQueue = MyApplication.getImageQueue(context);
        cache = CacheManager.getInstance();
        imageLoader = new ImageLoader(requestQueue, imageCacheAdapter);
    }

    @Override
    public int getCount() {
        //返回订单总数
        return bringEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return bringEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when an entry above a row is added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PairTextHolder holder;
        // A row is inflated only when there is none to recycle; its two TextViews are kept in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new PairTextHolder(this);
            convertView = inflater.inflate(R.layout.listview_bring_fragment, parent, false);
            holder.firstText = (TextView) convertView.findViewById(R.id.bring_id);
            holder.secondText = (TextView) convertView.findViewById(R.id.bring_time);
            convertView.setTag(holder);
        } else {
            holder = (PairTextHolder) convertView.getTag();
        }
        final BringEntity bringEntity = bringEntities.get(position);
        holder.firstText.setText("订单号：" + bringEntity.ORDER_ID);
        // For example START_TIME 11:00, END_TIME 12:30, FEE 3 and total 25 read
        // 11:00-12:30|共3个菜|合计25元, so FEE is shown as the dish count.
        holder.secondText.setText(bringEntity.START_TIME + "-" + bringEntity.END_TIME + "|共" + bringEntity.FEE + "个菜|合计" + bringEntity.total + "元");
        return convertView;
    }
}
