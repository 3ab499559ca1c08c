/*
 * Collects a merchant's application: an Alipay account, two names and up to three cropped photos,
 * which are then posted as a form. All three photo views share PhotoTypeClickListener and the
 * source dialog. photoType picks the slot that a crop result fills, and gallery or camera results
 * go to ImageCropActivity along with that type. submitApply counts its calls, and on the third it
 * checks that the needed photos have server URLs before sending the form; when request code 11
 * comes back, the activity finishes.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.image.ImageUploader;
import com.telvevex.SuperCanteenMerchant.view.LoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 商户入驻申请：支付宝账号、负责人、联系人，营业执照、手持身份证和协议照片
 */
public class MerchantEnterApply extends Activity {

	String alipayAccount;
	String realName;
	String referee;

	// 本地照片路径：0 营业执照，1 手持身份证，2 协议照片（可选）
	String[] pictureUrls = new String[3];
	// 上传后服务器返回的照片路径
	String[] uploadedUrls = new String[3];

	Dialog progressDialog;
	SharedPreferences loginPrefs;

	// 正在选择的照片：0 营业执照，1 身份证，2 协议照片
	int photoType = 0;
	// 照片来源：0 相册，1 拍照
	int photoSource = 0;

	private Uri imageUri;
	private ImageView[] photoViews = new ImageView[3];
	// 每次提交三个照片位各调用一次submitApply
	private int submitCalls = 0;

	/**
	 * Built on first use and then returned unchanged, so every call gives the same Uri.
	 */
	Uri createImageUri() {
		if (imageUri == null) {
			String pictureDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			imageUri = Uri.fromFile(new File(pictureDir + "/merchantapply.jpg"));
		}
		return imageUri;
	}

	void showImageChooser() {
		ImageUploader.pickImage(this);
	}

	private void startCrop(Uri uri) {
		Intent intent = new Intent();
		intent.setClass(MerchantEnterApply.this, ImageCropActivity.class);
		intent.setData(uri);
		// 三种照片分别保存，互不覆盖
		intent.putExtra("photo_type", photoType);
		// Request code 4 brings the cropped file path back to onActivityResult.
		startActivityForResult(intent, 4);
	}

	/**
	 * 三个照片位都有结果后提交一次申请；有照片上传失败时关闭进度框并提示
	 */
	void submitApply() {
		// The first two calls only count. The third resets the counter to 0 and goes on, so three
		// calls produce one submission.
		if (++submitCalls < 3) {
			return;
		}
		submitCalls = 0;
		// The license and ID photos are always required; the agreement photo is required only when
		// a local picture was chosen for it.
		if (uploadedUrls[0] == null || uploadedUrls[1] == null
				|| (pictureUrls[2] != null && uploadedUrls[2] == null)) {
			progressDialog.dismiss();
			Toast.makeText(getApplicationContext(), "照片上传失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// Merchant id as text, or "0" when none is stored.
		params.put("MERCHANTGID", loginPrefs.getInt("merchantID", 0) + "");
		params.put("USER_ID", loginPrefs.getString("USER_ID", ""));
		params.put("ALIPAY_ACCOUNT", alipayAccount);
		params.put("REAL_NAME", realName);
		params.put("REFEREE", referee);
		params.put("LICENSE", uploadedUrls[0]);
		params.put("ID_CARD", uploadedUrls[1]);
		// An empty string stands for no agreement photo.
		params.put("AGREEMENT", uploadedUrls[2] == null ? "" : uploadedUrls[2]);
		RequestManager httpRequester = new RequestManager(getApplicationContext(), null);
		httpRequester.postForm(getString(R.string.url_merchant_apply),
				new ApplyResponseListener(this), new ApplyErrorListener(this), params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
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
				startCrop(createImageUri());
			}
			break;
		case 4:
			if (intent != null) {
				// Clearing uploadedUrls for this slot means the new picture must be uploaded
				// before submitApply will accept it.
				pictureUrls[photoType] = intent.getStringExtra("bitmap");
				uploadedUrls[photoType] = null;
				photoViews[photoType].setImageBitmap(BitmapFactory.decodeFile(pictureUrls[photoType]));
			}
			break;
		case 11:
			// 申请已提交
			finish();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_enter_apply);

		loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
		progressDialog = LoadingDialog.create(MerchantEnterApply.this);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		EditText alipayInput = (EditText) findViewById(R.id.alipay_account);
		EditText managerInput = (EditText) findViewById(R.id.manager_name);
		EditText contactInput = (EditText) findViewById(R.id.contact);
		photoViews[0] = (ImageView) findViewById(R.id.photo_business_license);
		photoViews[1] = (ImageView) findViewById(R.id.photo_id);
		photoViews[2] = (ImageView) findViewById(R.id.photo_agreement);
		CheckBox agreementCheck = (CheckBox) findViewById(R.id.agreement_check);
		TextView agreementText = (TextView) findViewById(R.id.agreement_text);
		TextView agreementLink = (TextView) findViewById(R.id.agreement_link);
		Button submit = (Button) findViewById(R.id.submit);

		PhotoSourceDialogListener listener = new PhotoSourceDialogListener(this);
		AlertDialog dialog = new AlertDialog.Builder(MerchantEnterApply.this)
				.setSingleChoiceItems(new CharSequence[] { "本地像册", "手机拍照" }, 0,
						listener).setTitle("选择上传照片位置")
				.setNegativeButton("确定", listener)
				.setPositiveButton("取消", listener).create();
		PhotoTypeClickListener photoListener = new PhotoTypeClickListener(this, dialog);
		// One listener instance is shared by all three photo views.
		for (ImageView photoView : photoViews) {
			photoView.setOnClickListener(photoListener);
		}

		// 点击协议文字勾选，点击《商户入驻协议》查看协议
		String text = "《商户入驻协议》";
		SpannableString spannable = new SpannableString(text);
		// The span covers the whole text, and LinkMovementMethod is what lets the span receive
		// taps.
		spannable.setSpan(new AgreementSpan(this), 0, text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementLink.setText(spannable);
		agreementLink.setMovementMethod(LinkMovementMethod.getInstance());
		// Tapping the agreement text toggles the checkbox through its own listener.
		agreementText.setOnClickListener(new AgreementCheckToggleListener(this, agreementCheck));

		back.setOnClickListener(new CloseClickListener(this));
		submit.setOnClickListener(new MerchantApplySubmitListener(this, alipayInput,
				managerInput, contactInput, agreementCheck));
	}

}
