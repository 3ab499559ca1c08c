/*
 * List adapter for shake dishes. getView inflates a row only once and keeps its views in a
 * ShakeViewHolder stored as the row's tag. Each bind fills the name, shake price, struck-through
 * original price and remaining count from the ShakeListEntity. It also loads the thumbnail through
 * a Volley ImageLoader, whose ShakeImageCache reads from the shared CacheManager. Delete and edit
 * listeners receive this adapter and the position and reach back into context and shakes, which
 * lets a successful delete remove the entry and refresh the list.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.telvevex.SuperCanteenMerchant.entity.ShakeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇菜品管理列表适配器
 * 
 */
public class ShakeListAdapter extends BaseAdapter {
	Context context = null;
	List<ShakeListEntity> shakes;
	private LayoutInflater inflater;
	/**
	 * This is built in a field initializer, before cache is assigned. That works because
	 * ShakeImageCache reads adapter.cache only when Volley asks for a bitmap.
	 */
	ImageLoader.ImageCache imageCacheAdapter = new ShakeImageCache(this);
	RequestQueue requestQueue;
	CacheManager cache;
	ImageLoader imageLoader;

	public ShakeListAdapter(Context context,
			ArrayList<ShakeListEntity> shakes) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.shakes = shakes;
		requestQueue = MyApplication.getImageQueue(context);

		cache = CacheManager.getInstance();
		imageLoader = new ImageLoader(requestQueue, imageCacheAdapter);
	}

	@Override
	public int getCount() {
		return shakes.size();
	}

	@Override
	public Object getItem(int position) {
		return shakes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ShakeViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ShakeViewHolder(this);
			// 使用自定义的listViewItem作为layout
			convertView = inflater.inflate(R.layout.listview_shake_management_fragment, parent, false);
			viewHolder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.Item_image);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
			viewHolder.currentPriceText = (TextView) convertView.findViewById(R.id.currentPrice);
			viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.originalPrice);
			viewHolder.remainingText = (TextView) convertView.findViewById(R.id.remaining);
			viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.deleteShake);
			viewHolder.editButton = (ImageView) convertView.findViewById(R.id.editShake);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ShakeViewHolder) convertView.getTag();
		}

		ShakeListEntity shakeListBean = shakes.get(position);
		// The http_address resource plus the entity's relative THUMBNAIL path form the image URL.
		String imageUrl = context.getResources()
				.getString(R.string.http_address) + shakeListBean.THUMBNAIL;
		viewHolder.thumbnail.setImageUrl(imageUrl, imageLoader);
		viewHolder.nameText.setText(shakeListBean.NAME);
		// For SHAKE_PRICE 8 and PRICE 12, the row shows 特价：8元 next to 12元.
		viewHolder.currentPriceText.setText("特价：" + shakeListBean.SHAKE_PRICE + "元");
		viewHolder.originalPriceText.setText(shakeListBean.PRICE + "元");
		// 原价加中间删除线
		viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		viewHolder.remainingText.setText("剩余：" + shakeListBean.SURPLUSSHU);
		// New listeners on each bind keep the buttons of a recycled row tied to the shake it now
		// shows.
		viewHolder.deleteButton.setOnClickListener(new DeleteShakeClickListener(this, position));

		viewHolder.editButton.setOnClickListener(new EditShakeClickListener(this, position));
		return convertView;
	}

}
