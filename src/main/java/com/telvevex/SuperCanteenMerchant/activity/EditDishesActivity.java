/*
 * Edits one dish passed in the intent under dishDetail and sends either the changes or a delete to
 * the server. onCreate fills the inputs from the entity, wires both toggles and runs their
 * listeners once so the labels match the starting state, loads the thumbnail and builds the delete
 * confirmation popup. updateDish nests the edited fields in a COMMODITY object inside a DISH
 * object, copying the meal flags unchanged from the entity. onActivityResult sends a gallery pick
 * to cropping, keeps the crop result's path in bitmapPath and shows that picture in the preview.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.adapter.CacheManager;
import com.telvevex.SuperCanteenMerchant.entity.DishDetailEntity;
import com.telvevex.SuperCanteenMerchant.filter.DecimalDigitsInputFilter;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.image.ImageUploader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑菜品：菜名、价格、原价、库存、上下架和菜品图片，也可删除菜品或加入摇一摇
 */
public class EditDishesActivity extends Activity {

	/**
	 * Read once in onCreate; the dish id and meal flags in every request come from here and not
	 * from the inputs.
	 */
	DishDetailEntity dishDetail;
	CacheManager dataManager;

	EditText priceEdit;
	EditText inventoryEdit;
	EditText originalPriceEdit;
	private ToggleButton onSaleToggle;
	private ToggleButton originalPriceToggle;
	private ImageView imagePreview;

	// 删除确认弹窗
	PopupWindow popupWindow;

	// 剪切后的图片路径，没有更换时为null
	String bitmapPath = null;

	/**
	 * Read from the login preferences, or 0 when none is stored.
	 */
	private int merchantId;

	/**
	 * 提交修改，imageUrl为null时不更换图片
	 */
	void updateDish(String imageUrl, String dishName) {
		JSONObject data = null;
		try {
			// Price and inventory must hold numbers, because parseFloat and valueOf throw
			// NumberFormatException and only JSONException is caught. The original price goes as
			// text, or as "0" when its toggle is off, whatever the box holds.
			JSONObject dish = new JSONObject()
					.put("COMMODITY_ID", dishDetail.COMMODITY_ID)
					.put("COMMODITY_NAME", dishName)
					.put("NAME", dishName)
					.put("MERCHANT_ID", merchantId)
					.put("PRICE", Float.parseFloat(priceEdit.getText().toString().trim()))
					.put("INVENTORY", Integer.valueOf(inventoryEdit.getText().toString().trim()))
					.put("ON_SALE", onSaleToggle.isChecked())
					.put("ORIGINAL_PRICE", originalPriceToggle.isChecked()
							? originalPriceEdit.getText().toString().trim() : "0");
			// Without a new image URL the IMAGE key is left out.
			if (imageUrl != null)
				dish.put("IMAGE", imageUrl);

			// The outer object repeats the id, merchant and on-sale state, and carries the three
			// meal flags from dishDetail.
			JSONObject commodity = new JSONObject()
					.put("COMMODITY", dish)
					.put("COMMODITY_ID", dishDetail.COMMODITY_ID)
					.put("BREAKFIRST", dishDetail.BREAKFIRST)
					.put("LUNCH", dishDetail.LUNCH)
					.put("SUPPER", dishDetail.SUPPER)
					.put("MERCHANT_ID", merchantId)
					.put("ON_SALE", onSaleToggle.isChecked());

			data = new JSONObject().put("DISH", commodity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestManager httpRequester = new RequestManager(getApplicationContext(), null);
		httpRequester.postJson(getString(R.string.url_dish_update), data,
				new DishUpdateResponseListener(this), new DishUpdateErrorListener(this));
	}

	/**
	 * 删除菜品
	 */
	void deleteDish() {
		popupWindow.dismiss();
		JSONObject data = new JSONObject();
		try {
			// The delete request uses the keys DISHID and MERCHANTGID, while the update uses
			// COMMODITY_ID and MERCHANT_ID.
			data.put("DISHID", dishDetail.COMMODITY_ID).put("MERCHANTGID", merchantId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestManager httpRequester = new RequestManager(getApplicationContext(), null);
		httpRequester.postJson(getString(R.string.url_dish_delete), data,
				new DishDeleteResponseListener(this), new DishDeleteErrorListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Code 1 is a gallery pick and goes on to cropping; code 4 is the crop result, with the
		// saved file path in the bitmap extra. Both act only when an intent comes back, and
		// resultCode isn't checked.
		switch (requestCode) {
		case 1:
			// 从相册获取
			if (intent != null) {
				ImageUploader.cropImage(this, intent.getData());
			}
			break;
		case 4:
			if (intent != null) {
				// A non-null bitmapPath marks the image as replaced.
				bitmapPath = intent.getStringExtra("bitmap");
				Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
				imagePreview.setImageBitmap(bitmap);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_dishes);

		dishDetail = (DishDetailEntity) getIntent().getSerializableExtra("dishDetail");
		dataManager = CacheManager.getInstance();
		merchantId = getSharedPreferences("login", MODE_PRIVATE).getInt("merchantID", 0);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		Button save = (Button) findViewById(R.id.accept);
		Button delete = (Button) findViewById(R.id.delete);
		Button shake = (Button) findViewById(R.id.shake);
		imagePreview = (ImageView) findViewById(R.id.upload);
		EditText name = (EditText) findViewById(R.id.cookName);
		priceEdit = (EditText) findViewById(R.id.cookPrice);
		inventoryEdit = (EditText) findViewById(R.id.number);
		originalPriceEdit = (EditText) findViewById(R.id.original_cost);
		originalPriceToggle = (ToggleButton) findViewById(R.id.original_toggleButton);
		TextView originalPriceInfo = (TextView) findViewById(R.id.original_price);
		onSaleToggle = (ToggleButton) findViewById(R.id.toggleButton);
		TextView info = (TextView) findViewById(R.id.isPutawayInfo);

		// Only the original price box gets the decimal filter; the price box has none.
		originalPriceEdit
				.setFilters(new InputFilter[] { new DecimalDigitsInputFilter() });

		// 当前的菜品信息
		name.setText(dishDetail.NAME);
		priceEdit.setText(String.valueOf(dishDetail.PRICE));
		inventoryEdit.setText(String.valueOf(dishDetail.INVENTORY));

		// setChecked doesn't notify the listener when the state stays the same, so the listener is
		// also called directly to match the label to the starting value.
		EditDishesOriginalPriceToggleListener originalPriceListener = new EditDishesOriginalPriceToggleListener(this, originalPriceInfo);
		originalPriceToggle.setOnCheckedChangeListener(originalPriceListener);
		originalPriceToggle.setChecked(dishDetail.ORIGINAL_PRICE != 0);
		originalPriceListener.onCheckedChanged(originalPriceToggle, dishDetail.ORIGINAL_PRICE != 0);
		// An original price of 0 means there is none, so the box stays empty.
		if (dishDetail.ORIGINAL_PRICE != 0)
			originalPriceEdit.setText(String.valueOf(dishDetail.ORIGINAL_PRICE));

		EditDishesStatusToggleListener statusListener = new EditDishesStatusToggleListener(this, info);
		onSaleToggle.setOnCheckedChangeListener(statusListener);
		onSaleToggle.setChecked(dishDetail.ON_SALE);
		statusListener.onCheckedChanged(onSaleToggle, dishDetail.ON_SALE);

		// A missing or blank thumbnail leaves the preview with its image from the layout.
		if (dishDetail.THUMBNAIL != null && !"".equals(dishDetail.THUMBNAIL.trim())) {
			ImageLoader imageLoader = new ImageLoader(Volley.newRequestQueue(getApplicationContext()),
					new EditDishesImageCache(this));
			// The relative thumbnail path is appended to the server address, and the default icon
			// shows both while loading and on error.
			imageLoader.get(getString(R.string.http_address) + dishDetail.THUMBNAIL,
					ImageLoader.getImageListener(imagePreview, R.drawable.default_dish_icon,
							R.drawable.default_dish_icon));
		}

		// 删除确认弹窗，显示在屏幕中央
		View popupView = LayoutInflater.from(this).inflate(R.layout.popup_delete_dish, null);
		// The last argument makes the popup focusable, and the view is made focusable in touch
		// mode so that its key listener gets key events.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new EditDishesMenuKeyListener(this));
		popupView.findViewById(R.id.popup_ok).setOnClickListener(new EditDishesDeleteConfirmListener(this));
		popupView.findViewById(R.id.popup_cancel).setOnClickListener(new EditDishesPopupCancelListener(this));
		delete.setOnClickListener(new EditDishesPopupShowListener(this));

		imagePreview.setOnClickListener(new EditDishesImagePickListener(this));
		shake.setOnClickListener(new EditDishesShakeClickListener(this));
		back.setOnClickListener(new EditDishesBackClickListener(this));
		// The keyboard action on the inventory box goes to the save button.
		inventoryEdit.setOnEditorActionListener(new EditDishesEnterListener(this, save));
		save.setOnClickListener(new EditDishesSaveListener(this, name));
	}

}
