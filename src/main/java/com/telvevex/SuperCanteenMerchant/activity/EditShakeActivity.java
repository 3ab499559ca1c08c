/*
 * Shows one shake-promotion dish from the intent and lets the merchant change its promotional
 * price and quantity. onCreate fills in the name, the original price, the current shake price and
 * the inventory, then loads the thumbnail through a Volley ImageLoader backed by this activity's
 * cache. Both inputs and the entity go to ShakeUpdateClickListener, which handles submitting.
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
import com.telvevex.SuperCanteenMerchant.entity.ShakeListEntity;
import com.telvevex.SuperCanteenMerchant.filter.DecimalDigitsInputFilter;

/**
 * 修改摇一摇菜品的活动价格和数量
 */
public class EditShakeActivity extends Activity {
	CacheManager dataManager = CacheManager.getInstance();

	/**
	 * Built with the field, before onCreate, and used by the loader below.
	 */
	private ImageLoader.ImageCache imageCache = new EditShakeImageCache(EditShakeActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_shake);

		TextView dishName = (TextView) findViewById(R.id.dish_name);
		TextView dishPrice = (TextView) findViewById(R.id.dish_price);
		EditText newPrice = (EditText) findViewById(R.id.setYourNewPrice);
		EditText newNumber = (EditText) findViewById(R.id.setYourNewNumber);
		NetworkImageView image = (NetworkImageView) findViewById(R.id.image);
		Button submit = (Button) findViewById(R.id.accept);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// The price box accepts decimals through the filter; the quantity box has no filter.
		newPrice.setFilters(new InputFilter[] { new DecimalDigitsInputFilter() });

		// The keyboard action on the quantity box goes to the submit button.
		newNumber.setOnEditorActionListener(new EditShakeEnterListener(
				EditShakeActivity.this, submit));

		// Read under the key dishDetail, the same key the dish editor uses, though here it holds a
		// ShakeListEntity.
		ShakeListEntity shake = (ShakeListEntity) getIntent().getSerializableExtra("dishDetail");

		dishName.setText(shake.NAME);
		dishPrice.setText("原价：" + shake.PRICE);
		// 当前的活动价格和数量
		newPrice.setText(String.valueOf(shake.SHAKE_PRICE));
		newNumber.setText(String.valueOf(shake.INVENTORY));

		RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
		ImageLoader imageLoader = new ImageLoader(requestQueue, imageCache);
		// NetworkImageView fetches the URL itself; unlike the dish and store screens, the URL is
		// set without first checking THUMBNAIL for blanks.
		image.setImageUrl(getResources().getString(R.string.http_address)
				+ shake.THUMBNAIL, imageLoader);

		back.setOnClickListener(new EditShakeBackListener(EditShakeActivity.this));
		submit.setOnClickListener(new ShakeUpdateClickListener(EditShakeActivity.this, newPrice, newNumber, shake));

	}

}
