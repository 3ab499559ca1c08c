/*
 * Form for creating a dish: name, price, optional original price, inventory, meal slots, on-sale
 * state and a picture. A picture comes from the gallery (request 1) or from the camera writing to
 * a fixed file (request 2). Requests 1, 2 and 14 all pass through ImageCropActivity (request 4),
 * whose returned path becomes picturePath and the preview. uploadPicture posts that file, and
 * submitDish posts the dish JSON; both report to listener objects built with this activity.
 * submitDish reads dishName, price, inventory and imageUrl directly, so those fields must be
 * filled first.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.filter.DecimalDigitsInputFilter;
import com.telvevex.SuperCanteenMerchant.network.HttpTimeouts;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.view.LoadingDialog;

import java.io.File;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCookActivity extends Activity {

	CheckBox breakfastCheck;
	CheckBox lunchCheck;
	CheckBox supperCheck;

	EditText originalPriceInput;

	/**
	 * Set from the form before submitDish reads them. A null inventory makes JSONObject.put drop
	 * the INVENTORY key instead of sending it.
	 */
	String dishName;
	String priceText;
	float price;
	String remark;
	Integer inventory;
	private ToggleButton onSaleToggle;
	private ToggleButton originalPriceToggle;

	private ImageView imagePreview;
	private int merchantId;
	String picturePath = null;
	private String uploadUrl = null;
	/**
	 * submitDish adds an IMAGE entry only when this is non-null, so a dish can be submitted
	 * without a picture.
	 */
	String imageUrl = null;
	/**
	 * Fixed file the camera writes to. Request 2 crops this URI rather than anything carried in
	 * the returned intent.
	 */
	Uri photoUri;

	Dialog loadingDialog;

	Handler handler = new Handler();

	int photoSource = 0;

	/**
	 * Every image source ends here. The crop result comes back as request 4, with the cropped file
	 * path in the "bitmap" extra.
	 */
	private void startCrop(Uri imageUri) {
		Intent intent = new Intent();
		intent.setClass(AddCookActivity.this, ImageCropActivity.class);
		intent.setData(imageUri);
		startActivityForResult(intent, 4);
	}

	final void pickImageFromGallery() {

		// setDataAndType below replaces this null data with the external images URI, restricting
		// the picker to images.
		Intent intent = new Intent(Intent.ACTION_PICK, null);

		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");

		startActivityForResult(intent, 1);
	}

	final void submitDish() {
		JSONObject data = null;
		final RequestManager httpRequester = new RequestManager(
				getApplicationContext(), null);
		try {
			// COMMODITY_NAME and NAME both carry dishName. USER_ID is an empty string here but 1
			// in the outer object.
			JSONObject dish = new JSONObject().put("COMMODITY_NAME", dishName)
					.put("MERCHANT_ID", merchantId).put("PRICE", price)
					.put("NAME", dishName).put("USER_ID", "")
					.put("INVENTORY", inventory).put("SALES_VOLUME", 0)
					.put("LEVEL", 0).put("ON_SALE_TIME", "")
					.put("OFF_SALE_TIME", "")
					.put("ON_SALE", onSaleToggle.isChecked());
			// The original price is added only while its toggle is on, and it is stored as the
			// field's text without parsing it into a number.
			if (originalPriceToggle.isChecked())
				dish.put("ORIGINAL_PRICE", originalPriceInput.getText());

			if (imageUrl != null)
				dish.put("IMAGE", imageUrl);

			JSONObject commodity = new JSONObject()
					.put("COMMODITY", dish)
					.put("BREAKFIRST", breakfastCheck.isChecked())
					.put("LUNCH", lunchCheck.isChecked())
					.put("SUPPER", supperCheck.isChecked())
					.put("MERCHANT_ID", merchantId).put("NAME", "")
					.put("USER_ID", 1).put("ON_SALE", onSaleToggle.isChecked())
					.put("ON_SALE_TIME", "").put("OFF_SALE_TIME", "");

			// data stays null only if a put throws JSONException, which org.json does for a NaN or
			// infinite price.
			data = new JSONObject().put("DISH", commodity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DishAddResponseListener listener = new DishAddResponseListener(
				AddCookActivity.this);
		DishAddErrorListener errorListener = new DishAddErrorListener(
				AddCookActivity.this);
		httpRequester.postJson(getString(R.string.url_dish_add), data,
				listener, errorListener);
	}

	public void uploadPicture() {

		AsyncHttpClient client = new AsyncHttpClient();
		HttpClient httpClient = client.getHttpClient();
		HttpParams httpParams = httpClient.getParams();
		// Both the connection-manager timeout and the connect timeout on the underlying Apache
		// client are set to 3000 ms.
		ConnManagerParams.setTimeout(httpParams, 3000);
		HttpConnectionParams.setConnectionTimeout(httpParams, 3000);

		HttpTimeouts.setTimeout(client, 0);

		try {

			// picturePath must come from a crop result first. new File(null) throws
			// NullPointerException, and RequestParams.put throws FileNotFoundException for a
			// missing file. The catch below absorbs both, so nothing is posted.
			File file = new File(picturePath);
			RequestParams params = new RequestParams();
			params.put("file", file);

			client.post(uploadUrl, params, new ImageUploadResponseHandler(
					AddCookActivity.this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A gallery result is cropped whenever data came back, whatever resultCode says. The
		// camera case checks RESULT_OK because its image is read from photoUri, not from the
		// intent.
		switch (requestCode) {
		case 1:
			// 从相册获取
			if (intent != null) {
				startCrop(intent.getData());
			}
			break;

		case 2:
			// 从手机拍摄获取
			if (RESULT_OK == resultCode) {
				startCrop(photoUri);
				break;
			}
			// A cancelled or failed camera capture leaves here, so super.onActivityResult is
			// skipped for it.
			return;
		case 4:
			if (intent != null) {

				// The cropper returns a file path, not pixels. decodeFile yields null for an
				// unreadable path, and passing null to setImageBitmap just clears the preview.
				picturePath = intent.getStringExtra("bitmap");
				Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
				imagePreview.setImageBitmap(bitmap);
			}
			break;
		case 14:
			startCrop(intent.getData());
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_cook);

		// The full upload address is the base http_address followed by the dish-picture path.
		uploadUrl = this.getResources().getString(R.string.http_address)
				+ this.getResources().getString(
						R.string.url_uploadPictures_dishes);

		onSaleToggle = (ToggleButton) findViewById(R.id.toggleButton);
		TextView info = (TextView) findViewById(R.id.isPutawayInfo);

		breakfastCheck = (CheckBox) findViewById(R.id.checkBox1);
		lunchCheck = (CheckBox) findViewById(R.id.checkBox2);
		supperCheck = (CheckBox) findViewById(R.id.checkBox3);
		EditText name = (EditText) findViewById(R.id.cookName);
		EditText cookPrice = (EditText) findViewById(R.id.cookPrice);
		EditText number = (EditText) findViewById(R.id.number);
		Button submit = (Button) findViewById(R.id.accept);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		imagePreview = (ImageView) findViewById(R.id.upload);
		originalPriceToggle = (ToggleButton) findViewById(R.id.original_toggleButton);
		originalPriceInput = (EditText) findViewById(R.id.original_cost);
		LinearLayout cookPriceLayout = (LinearLayout) findViewById(R.id.cookPrice_layout);

		cookPrice
				.setFilters(new InputFilter[] { new DecimalDigitsInputFilter() });
		originalPriceInput
				.setFilters(new InputFilter[] { new DecimalDigitsInputFilter() });

		loadingDialog = LoadingDialog.create(AddCookActivity.this);

		TextView originalPriceInfo = (TextView) findViewById(R.id.original_price);
		SharedPreferences share = getSharedPreferences("login",
				MODE_PRIVATE);
		// Defaults to 0 when no merchantID was stored at login, and that 0 is then sent with the
		// dish.
		merchantId = share.getInt("merchantID", 0);

		String pictureName = "myfavoritepicture.jpg";
		// The camera target is one fixed file at the root of external storage, so each capture
		// overwrites the previous one.
		String pictureDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String photoPath = pictureDir + "/" + pictureName;

		photoUri = Uri.fromFile(new File(photoPath));

		cookPriceLayout.setOnClickListener(new FocusClickListener(
				AddCookActivity.this, cookPrice));

		number.setOnEditorActionListener(new EditorActionClickListener(AddCookActivity.this, submit));
		
		DishImageDialogListener listener = new DishImageDialogListener(AddCookActivity.this);
		// One listener receives the list choice and both button clicks. The negative button
		// carries the confirm label 确定 and the positive button the cancel label 取消.
		AlertDialog dialog = new AlertDialog.Builder(AddCookActivity.this)
				.setSingleChoiceItems(new CharSequence[] { "本地像册", "手机拍照" }, 0,
						listener).setTitle("选择上传照片位置")
				.setNegativeButton("确定",listener)
				.setPositiveButton("取消", listener).create();

		imagePreview.setOnClickListener(new DishImageClickListener(AddCookActivity.this, dialog));
		back.setOnClickListener(new FinishClickListener(AddCookActivity.this));

		// A single listener instance serves all three meal checkboxes.
		CheckedColorListener mealCheckListener = new CheckedColorListener(AddCookActivity.this);
		breakfastCheck.setOnCheckedChangeListener(mealCheckListener);
		lunchCheck.setOnCheckedChangeListener(mealCheckListener);
		supperCheck.setOnCheckedChangeListener(mealCheckListener);

		originalPriceToggle.setOnCheckedChangeListener(new PriceSwitchListener(AddCookActivity.this, originalPriceInfo));

		onSaleToggle.setOnCheckedChangeListener(new ShelfStatusListener(AddCookActivity.this, info));

		submit.setOnClickListener(new SubmitClickListener(AddCookActivity.this, name,cookPrice, number));
		
		// setFilters replaces the whole filter array, so from here on cookPrice uses only
		// DecimalInputFilter. The DecimalDigitsInputFilter set earlier no longer applies to it.
		cookPrice.setFilters(new InputFilter[] { new DecimalInputFilter(AddCookActivity.this) });

	}

}
