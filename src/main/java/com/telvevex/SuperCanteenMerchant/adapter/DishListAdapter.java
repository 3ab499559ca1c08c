/*
 * List adapter for dish rows. getView inflates a row only once and keeps its views in a
 * DishViewHolder stored as the row's tag. On every bind it fills the name, price, original price
 * and remaining count from the DishDetailEntity at that position, and loads the thumbnail through
 * a Volley ImageLoader on the app's image queue. Each bind also attaches new AddShakeClickListener
 * and EditDishClickListener objects, which read context and dishes straight from this adapter.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.entity.DishDetailEntity;
import com.telvevex.SuperCanteenMerchant.view.ChalkLineTextView;

import java.util.List;

public class DishListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context = null;
	/**
	 * A value of 0 shows the add button on every row; any other value keeps it hidden.
	 */
	private int mode;
	List<DishDetailEntity> dishes;
	private ImageLoader.ImageCache imageCacheAdapter = new DishImageCache(this);
	private RequestQueue requestQueue;
	CacheManager cache;
	ImageLoader imageLoader;

	public DishListAdapter(int mode, Context context,
			List<DishDetailEntity> dishes) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.dishes = dishes;
		this.mode = mode;
		// The app's one image queue; images still go through the shared CacheManager.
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
		DishViewHolder viewHolder;
		if (convertView == null) {
			// 使用自定义的listViewItem作为layout
			viewHolder = new DishViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_food_management_fragment, parent, false);

			viewHolder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.Item_image);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.price);
			viewHolder.remainingText = (TextView) convertView.findViewById(R.id.remaining);
			viewHolder.addButton = (ImageView) convertView.findViewById(R.id.listview_add);
			viewHolder.editButton = (ImageView) convertView.findViewById(R.id.listview_edit);

			viewHolder.originalPriceText = (ChalkLineTextView) convertView.findViewById(R.id.originalPrice);

			convertView.setTag(viewHolder);

		} else {
			// 缓存的view直接使用
			viewHolder = (DishViewHolder) convertView.getTag();
		}

		// This is reset to hidden on every bind, so a recycled row shows the button only when the
		// mode check below turns it back on.
		viewHolder.addButton.setVisibility(View.INVISIBLE);
		DishDetailEntity dishDetailEntity = dishes.get(position);

		// THUMBNAIL holds a relative path, and the http_address string resource is put in front of
		// it to form the full URL.
		String imageUrl = context.getResources()
				.getString(R.string.http_address) + dishDetailEntity.THUMBNAIL;
		viewHolder.thumbnail.setImageUrl(imageUrl, imageLoader);

		// An ORIGINAL_PRICE of 0 means there is no discount: the price is labelled 价格 and the
		// original-price view is hidden. Otherwise, for ORIGINAL_PRICE 12 and PRICE 9, the row
		// reads 特价：9 with 12元 shown beside it.
		if (dishDetailEntity.ORIGINAL_PRICE == 0) {
			viewHolder.nameText.setText(dishDetailEntity.NAME);
			viewHolder.priceText.setText("价格：" + dishDetailEntity.PRICE);
			viewHolder.originalPriceText.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.nameText.setText(dishDetailEntity.NAME);
			viewHolder.priceText.setText("特价：" + dishDetailEntity.PRICE);
			viewHolder.originalPriceText.setVisibility(View.VISIBLE);

			viewHolder.originalPriceText.setText(dishDetailEntity.ORIGINAL_PRICE + "元");
		}
		viewHolder.remainingText.setText("未打餐：" + dishDetailEntity.REMAINING);

		// 模式为0时才显示添加按钮
		if (mode == 0) {

			viewHolder.addButton.setVisibility(View.VISIBLE);
			viewHolder.addButton.setOnClickListener(new AddShakeClickListener(this, position));
		}
		// Listeners are rebuilt with the current position on each bind, so the buttons of a
		// recycled row act on the dish now shown in it.
		viewHolder.editButton.setOnClickListener(new EditDishClickListener(this, position));
		return convertView;
	}

	
}
