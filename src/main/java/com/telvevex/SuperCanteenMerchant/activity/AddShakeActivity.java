/*
 * Shows one dish passed in the Intent as a serialized DishDetailEntity under "dishDetail": its
 * name, original price and thumbnail. The merchant enters a new price and quantity here. The
 * thumbnail loads through Volley backed by a bitmap cache adapter. The submit button's listener is
 * given both input fields and the dish.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.adapter.CacheManager;
import com.telvevex.SuperCanteenMerchant.entity.DishDetailEntity;
import com.telvevex.SuperCanteenMerchant.filter.DecimalDigitsInputFilter;

public class AddShakeActivity extends Activity {
	CacheManager appState = CacheManager.getInstance();

	/**
	 * Created at field initialisation and handed to the ImageLoader built in onCreate.
	 */
	private ImageLoader.ImageCache imageCache = new BitmapCacheAdapter(AddShakeActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_shake);

		TextView dishName = (TextView) findViewById(R.id.dish_name);
		TextView dishPrice = (TextView) findViewById(R.id.dish_price);
		EditText newPrice = (EditText) findViewById(R.id.setYourNewPrice);
		EditText newNumber = (EditText) findViewById(R.id.setYourNewNumber);
		NetworkImageView image = (NetworkImageView) findViewById(R.id.image);
		Button submit = (Button) findViewById(R.id.accept);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// The price field keeps at most one decimal digit, while the quantity field gets no input
		// filter.
		newPrice.setFilters(new InputFilter[] { new DecimalDigitsInputFilter() });

		newNumber.setOnEditorActionListener(new EditorDoneListener(
				AddShakeActivity.this, submit));

		// getSerializableExtra returns null when the extra is absent, and dish is dereferenced
		// next. Callers must therefore always supply it.
		DishDetailEntity dish = (DishDetailEntity)getIntent().getSerializableExtra("dishDetail");
		
		dishName.setText(dish.NAME);
		dishPrice.setText("原价：" + dish.PRICE);

		RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
		ImageLoader imageLoader = new ImageLoader(
				requestQueue, imageCache);
		// THUMBNAIL is treated as a path appended to the http_address base URL.
		image.setImageUrl(getResources().getString(R.string.http_address)
				+ dish.THUMBNAIL, imageLoader);


		back.setOnClickListener(new AddShakeCloseListener(AddShakeActivity.this));
		submit.setOnClickListener(new AddShakeSubmitListener(AddShakeActivity.this, newPrice, newNumber, dish));

	}

}
