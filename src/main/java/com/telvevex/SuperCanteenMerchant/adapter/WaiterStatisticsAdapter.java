/*
 * List adapter for per-dish sale statistics. getView inflates a row only once and caches its views
 * in a StatisticsViewHolder stored as the row's tag. Each bind loads the dish thumbnail through a
 * Volley ImageLoader, whose StatisticsImageCache hands lookups to the shared CacheManager. It then
 * shows the name together with the waiting counts for today and tomorrow.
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
import com.telvevex.SuperCanteenMerchant.entity.DishSaleStatisticsEntity;

import java.util.List;

public class WaiterStatisticsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context = null;
	private List<DishSaleStatisticsEntity> statistics;
	/**
	 * This is created in a field initializer, before cache is set. It reads adapter.cache only at
	 * lookup time, so lookups still find the manager assigned in the constructor.
	 */
	private ImageLoader.ImageCache imageCacheAdapter = new StatisticsImageCache(this);
	private RequestQueue requestQueue;
	CacheManager cache;
	ImageLoader imageLoader;

	public WaiterStatisticsAdapter(Context context,
			List<DishSaleStatisticsEntity> statistics) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.statistics = statistics;
		// Each adapter instance uses the app's one image queue, and the bitmap cache behind it is
		// the shared CacheManager instance.
		requestQueue = MyApplication.getImageQueue(context);
		cache = CacheManager.getInstance();
		imageLoader = new ImageLoader(requestQueue, imageCacheAdapter);
	
	}

	@Override
	public int getCount() {
		return statistics.size();
	}

	@Override
	public Object getItem(int position) {
		return statistics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatisticsViewHolder viewHolder;
		// A null convertView means there is no recycled row to reuse; otherwise the holder stored
		// as its tag is reused.
		if (convertView == null) {
			// 使用自定义的listViewItem作为layout
			viewHolder = new StatisticsViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_waiter_statistics, parent, false);

			viewHolder.thumbnail     = (NetworkImageView) convertView.findViewById(R.id.Item_image);
			viewHolder.nameText        = (TextView) convertView.findViewById(R.id.name);
			viewHolder.todayWaitText   = (TextView) convertView.findViewById(R.id.todayWaitSale);
			viewHolder.tomorrowWaitText = (TextView) convertView.findViewById(R.id.tomorrowWaitSale);
			convertView.setTag(viewHolder);

		} else {
			// 缓存的view直接使用
			viewHolder = (StatisticsViewHolder) convertView.getTag();
		}
		
		DishSaleStatisticsEntity dishStatisticsEntity = statistics.get(position);
		
		// The entity's relative imageUrl is appended to the http_address resource to form the full
		// URL.
		String imageUrl = context.getResources().getString(R.string.http_address) + dishStatisticsEntity.imageUrl;
		viewHolder.thumbnail.setImageUrl(imageUrl, imageLoader);
		viewHolder.nameText.setText(dishStatisticsEntity.name);
		// The counts get a 份 suffix, so a todayWaitSale of 3 shows as 3份.
		viewHolder.todayWaitText.setText(dishStatisticsEntity.todayWaitSale + "份");
		viewHolder.tomorrowWaitText.setText(dishStatisticsEntity.tomorrowWaitSale + "份");
		

		return convertView;
	}

	
}
