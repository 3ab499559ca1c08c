/*
 * Edits the store's name, open status, logo and three meal-period opening times, and posts them to
 * the server. onCreate takes the StoreEntity from the application, splits each stored HH:MM time
 * into hour and minute boxes, loads the logo or the thumbnail, and wires listeners for the status
 * text, the time boxes of each period, the logo source and saving. isTimeRangeValid checks a
 * single period and submitStore builds and sends the request; both are package-private. Logo
 * pictures come back through onActivityResult: a gallery pick or camera shot goes to cropping, and
 * the crop result's path lands in imagePath.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.adapter.CacheManager;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.entity.StoreEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.image.ImageUploader;
import com.telvevex.SuperCanteenMerchant.view.LoadingDialog;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改店铺信息：店名、营业状态、早中晚营业时间和店铺logo
 */
public class EditStoreActivity extends Activity {

	MyApplication app;
	StoreEntity store;
	CacheManager dataManager;

	Dialog loadingDialog;
	// 正在提交数据
	boolean imageChanged = false;

	EditText shopNameEdit;
	TextView putawayInfoView;
	private ToggleButton statusToggle;
	private ImageView logoView;

	EditText breakfastStartHourEdit;
	EditText breakfastStartMinuteEdit;
	EditText breakfastEndHourEdit;
	EditText breakfastEndMinuteEdit;
	EditText lunchStartHourEdit;
	EditText lunchStartMinuteEdit;
	EditText lunchEndHourEdit;
	EditText lunchEndMinuteEdit;
	EditText supperStartHourEdit;
	EditText supperStartMinuteEdit;
	EditText supperEndHourEdit;
	EditText supperEndMinuteEdit;

	// 剪切后的logo路径，没有更换时为null
	String imagePath = null;
	// 照片来源：0 相册，1 拍照
	int photoSource = 0;
	/**
	 * The fixed file that case 2 of onActivityResult crops after a camera result.
	 */
	Uri photoUri;

	/**
	 * Read from the login preferences, or 0 when none is stored.
	 */
	private int merchantId;

	/**
	 * 检查一个时间段：时、分都要填写，时在0-23、分在0-59之间，开始早于结束
	 */
	boolean isTimeRangeValid(String startHour, String startMinute,
			String endHour, String endMinute) {
		// Any blank part fails first; the strings are compared with "" as they are, without
		// trimming.
		if ("".equals(startHour) || "".equals(startMinute)
				|| "".equals(endHour) || "".equals(endMinute)) {
			Toast.makeText(getApplicationContext(), "请填写完整的营业时间", Toast.LENGTH_SHORT).show();
			return false;
		}
		// parseInt throws NumberFormatException on text that isn't a whole number.
		int sh = Integer.parseInt(startHour);
		int sm = Integer.parseInt(startMinute);
		int eh = Integer.parseInt(endHour);
		int em = Integer.parseInt(endMinute);
		if (sh > 23 || eh > 23 || sm > 59 || em > 59) {
			Toast.makeText(getApplicationContext(), "营业时间格式不正确", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Times are compared in minutes since midnight: 11:30 to 13:00 gives 690 < 780, which is
		// valid. Equal times fail, and so does a period crossing midnight, since 23:00 to 01:00
		// gives 1380 >= 60.
		if (sh * 60 + sm >= eh * 60 + em) {
			Toast.makeText(getApplicationContext(), "开始时间必须早于结束时间", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Zero-pads both parts, so hour 7 and minute 5 give 07:05; text that isn't numeric throws.
	 */
	private String formatTime(EditText hourEdit, EditText minuteEdit) {
		return String.format("%02d:%02d",
				Integer.parseInt(hourEdit.getText().toString().trim()),
				Integer.parseInt(minuteEdit.getText().toString().trim()));
	}

	/**
	 * An unchecked period still appears, with empty start and end strings.
	 */
	private JSONObject period(String name, boolean checked, EditText startHour,
			EditText startMinute, EditText endHour, EditText endMinute) throws JSONException {
		return new JSONObject().put("PERIOD", name)
				.put("STARTTIME", checked ? formatTime(startHour, startMinute) : "")
				.put("ENDTIME", checked ? formatTime(endHour, endMinute) : "");
	}

	/**
	 * 提交店铺信息，logo为null时不更换logo
	 */
	void submitStore(String logo, String shopName) {
		JSONObject data = null;
		try {
			// Whether each period sends its times depends on the store's breakfirst, lunch and
			// supper flags at the moment of submitting.
			JSONArray periods = new JSONArray()
					.put(period("BREAKFAST", store.breakfirst,
							breakfastStartHourEdit, breakfastStartMinuteEdit,
							breakfastEndHourEdit, breakfastEndMinuteEdit))
					.put(period("LUNCH", store.lunch,
							lunchStartHourEdit, lunchStartMinuteEdit,
							lunchEndHourEdit, lunchEndMinuteEdit))
					.put(period("SUPPER", store.supper,
							supperStartHourEdit, supperStartMinuteEdit,
							supperEndHourEdit, supperEndMinuteEdit));
			// ENABLED takes the status toggle's current state, not the value stored in the entity.
			data = new JSONObject().put("MERCHANTGID", merchantId)
					.put("MERCHANT_NAME", shopName)
					.put("ENABLED", statusToggle.isChecked())
					.put("BUSSINESSTIMESETTING", periods);
			// Without a new logo path the LOGO key is left out.
			if (logo != null)
				data.put("LOGO", logo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestManager httpRequester = new RequestManager(getApplicationContext(), null);
		httpRequester.postJson(getString(R.string.url_shop_update), data,
				new StoreUpdateResponseListener(this), new EditStoreErrorListener(this));
	}

	// 把 "HH:MM" 填入时、分两个输入框
	private void showTime(String time, EditText hourEdit, EditText minuteEdit) {
		// A value that is null or has no colon leaves both boxes unchanged; "8:30" fills in "8"
		// and "30".
		if (time != null && time.contains(":")) {
			String[] parts = time.trim().split(":");
			hourEdit.setText(parts[0]);
			minuteEdit.setText(parts[1]);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Case 2 acts only on RESULT_OK, because the picture is read from photoUri and not from
		// the returned intent.
		switch (requestCode) {
		case 1:
			// 从相册获取
			if (intent != null) {
				ImageUploader.cropImage(this, intent.getData());
			}
			break;
		case 2:
			// 从手机拍摄获取
			if (RESULT_OK == resultCode) {
				ImageUploader.cropImage(this, photoUri);
			}
			break;
		case 4:
			if (intent != null) {
				imagePath = intent.getStringExtra("bitmap");
				Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
				logoView.setImageBitmap(bitmap);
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
		setContentView(R.layout.activity_edit_store);

		app = (MyApplication) getApplication();
		// The same StoreEntity the application holds; this screen reads its fields and flags.
		store = app.getStoreEntity();
		dataManager = CacheManager.getInstance();
		merchantId = getSharedPreferences("login", MODE_PRIVATE).getInt("merchantID", 0);
		loadingDialog = LoadingDialog.create(EditStoreActivity.this);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		Button save = (Button) findViewById(R.id.accept);
		logoView = (ImageView) findViewById(R.id.logo);
		shopNameEdit = (EditText) findViewById(R.id.shopName);
		statusToggle = (ToggleButton) findViewById(R.id.toggleButton);
		putawayInfoView = (TextView) findViewById(R.id.isPutawayInfo);
		CheckBox breakfastCheck = (CheckBox) findViewById(R.id.checkBox0);
		CheckBox lunchCheck = (CheckBox) findViewById(R.id.checkBox1);
		CheckBox supperCheck = (CheckBox) findViewById(R.id.checkBox2);
		breakfastStartHourEdit = (EditText) findViewById(R.id.breakfastStartHour);
		breakfastStartMinuteEdit = (EditText) findViewById(R.id.breakfastStartMinute);
		breakfastEndHourEdit = (EditText) findViewById(R.id.breakfastEndHour);
		breakfastEndMinuteEdit = (EditText) findViewById(R.id.breakfastEndMinute);
		lunchStartHourEdit = (EditText) findViewById(R.id.lunchStartHour);
		lunchStartMinuteEdit = (EditText) findViewById(R.id.lunchStartMinute);
		lunchEndHourEdit = (EditText) findViewById(R.id.lunchEndHour);
		lunchEndMinuteEdit = (EditText) findViewById(R.id.lunchEndMinute);
		supperStartHourEdit = (EditText) findViewById(R.id.supperStartHour);
		supperStartMinuteEdit = (EditText) findViewById(R.id.supperStartMinute);
		supperEndHourEdit = (EditText) findViewById(R.id.supperEndHour);
		supperEndMinuteEdit = (EditText) findViewById(R.id.supperEndMinute);

		// A fixed path, so every use refers to the same file.
		String pictureDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		photoUri = Uri.fromFile(new File(pictureDir + "/storelogo.jpg"));

		// 当前的店铺信息
		shopNameEdit.setText(store.MERCHANT_NAME);
		showTime(store.breakfirstStartTime, breakfastStartHourEdit, breakfastStartMinuteEdit);
		showTime(store.breakfirstEndTime, breakfastEndHourEdit, breakfastEndMinuteEdit);
		showTime(store.lunchStartTime, lunchStartHourEdit, lunchStartMinuteEdit);
		showTime(store.lunchEndTime, lunchEndHourEdit, lunchEndMinuteEdit);
		showTime(store.supperStartTime, supperStartHourEdit, supperStartMinuteEdit);
		showTime(store.supperEndTime, supperEndHourEdit, supperEndMinuteEdit);

		// Uses the logo when it is present and non-empty; otherwise it falls back to the
		// thumbnail.
		String logoUrl = (store.logo != null && !"".equals(store.logo)) ? store.logo : store.THUMBNAIL;
		if (logoUrl != null && !"".equals(logoUrl.trim())) {
			ImageLoader imageLoader = new ImageLoader(Volley.newRequestQueue(getApplicationContext()),
					new EditStoreImageCache(this));
			imageLoader.get(getString(R.string.http_address) + logoUrl,
					ImageLoader.getImageListener(logoView, R.drawable.default_dish_icon,
							R.drawable.default_dish_icon));
		}

		BusinessStatusCheckListener statusListener = new BusinessStatusCheckListener(this);
		statusToggle.setOnCheckedChangeListener(statusListener);
		// setChecked notifies only when the state changes, so the listener also runs directly to
		// match the status text to the stored value.
		statusToggle.setChecked(store.ENABLED);
		statusListener.onCheckedChanged(statusToggle, store.ENABLED);

		// 时间输入框默认不可编辑，勾选对应的餐段后才可编辑
		MealPeriodCheckListener mealListener = new MealPeriodCheckListener(this);
		breakfastCheck.setOnCheckedChangeListener(mealListener);
		lunchCheck.setOnCheckedChangeListener(mealListener);
		supperCheck.setOnCheckedChangeListener(mealListener);
		mealListener.onCheckedChanged(breakfastCheck, store.breakfirst);
		mealListener.onCheckedChanged(lunchCheck, store.lunch);
		mealListener.onCheckedChanged(supperCheck, store.supper);
		breakfastCheck.setChecked(store.breakfirst);
		lunchCheck.setChecked(store.lunch);
		supperCheck.setChecked(store.supper);

		StoreImageDialogListener listener = new StoreImageDialogListener(this);
		// Initial choice 0 matches photoSource's default of the album. 确定 is wired as the negative
		// button and 取消 as the positive, and one listener handles the list and both buttons.
		AlertDialog dialog = new AlertDialog.Builder(EditStoreActivity.this)
				.setSingleChoiceItems(new CharSequence[] { "本地像册", "手机拍照" }, 0,
						listener).setTitle("选择上传照片位置")
				.setNegativeButton("确定", listener)
				.setPositiveButton("取消", listener).create();
		logoView.setOnClickListener(new ShowDialogClickListener(this, dialog));

		back.setOnClickListener(new FinishActivityClickListener(this));
		// The keyboard action on the shop name goes to the save button.
		shopNameEdit.setOnEditorActionListener(new EditStoreEnterListener(this, save));
		save.setOnClickListener(new SaveStoreClickListener(this));
	}

}
