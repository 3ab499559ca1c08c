/*
 * Shows per-dish sales as list rows: a thumbnail fetched over the network, the name, and today's
 * and earlier sold copies. Each adapter builds its own ImageLoader on the app's single image
 * queue, with DishImageCache in front, so a URL already held by the shared CacheManager is served
 * without a request. Rows are recycled through a DishViewHolder kept in the view's tag.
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
import com.android.volley.toolbox.NetworkImageView;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.entity.DishStatisticsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示菜肴销售情况的ListView适配器
 *
 */
public class DishStatisticsAdapter extends BaseAdapter {
    private ImageLoader.ImageCache imageCacheAdapter = new DishImageCache(this);//缓存加载图片的适配器
    private List<DishStatisticsEntity> dishes;
    private Context context = null;
    private LayoutInflater inflater;
    private RequestQueue requestQueue;
    CacheManager cache;
    ImageLoader imageLoader;

    public DishStatisticsAdapter(Context context, ArrayList<DishStatisticsEntity> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        dishes = list;
        // Every adapter instance uses the app's one image queue.
        requestQueue = MyApplication.getImageQueue(context);
        cache = CacheManager.getInstance();
        imageLoader = new ImageLoader(requestQueue, imageCacheAdapter);
    }

    @Override
    public int getCount() {
        return dishes.size();
    }

    @Override
    public Object getItem(int position) {
        return dishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DishViewHolder holder;
        // Views are looked up once, at inflation, and taken from the tag on recycled rows.
        if (convertView == null) {
            holder = new DishViewHolder();
            convertView = inflater.inflate(R.layout.listview_statistics, parent, false);
            holder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.item_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.todayCopiesText = (TextView) convertView.findViewById(R.id.today_copies);
            holder.previousCopiesText = (TextView) convertView.findViewById(R.id.history_copies);
            convertView.setTag(holder);
        } else {
            holder = (DishViewHolder) convertView.getTag();
        }
        final DishStatisticsEntity dish = dishes.get(position);
        // The http_address string resource is put directly in front of THUMBNAIL, with no
        // separator added.
        String imageURL = context.getResources().getString(R.string.http_address) + dish.THUMBNAIL;
        // Called on every bind, so a recycled row is pointed at this dish's URL rather than the
        // one it showed before.
        holder.thumbnail.setImageUrl(imageURL, imageLoader);
        // Both counts get the 份 suffix, so 12 shows as 12份.
        holder.todayCopiesText.setText(dish.TODAYDISHSALESVOLUME + "份");
        holder.previousCopiesText.setText(dish.PREVIOUSDISHSALESVOLUME + "份");
        holder.nameText.setText(dish.NAME);
        return convertView;
    }
}
