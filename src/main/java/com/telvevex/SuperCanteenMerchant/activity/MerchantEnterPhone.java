/*
 * Runs the second registration step. The code button posts the phone number, submit first posts
 * phone and code for checking, and requestRegister then posts the full registration form. The
 * response, error, focus and countdown helpers all receive this activity and work through its
 * package-private fields and methods: scheduleCountdown, releasePermit and resetObtainButton
 * manage the code button. Username, password and schoolID come from the launching intent's extras.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户注册第二步：手机号、短信验证码、入驻协议
 */
public class MerchantEnterPhone extends Activity implements View.OnClickListener {

	ImageView phoneIndicator;
	ImageView verifyCodeIndicator;
	private EditText phoneInput;
	private EditText verifyCodeInput;
	Button obtainCodeButton;
	CheckBox agreementCheck;

	/**
	 * Starts at 60 and is set back to 60 by resetObtainButton; while counting is true,
	 * requestSmsCode sends nothing.
	 */
	int countdown = 60;  //验证码倒计时秒数
	boolean counting;    //是否正在倒计时
	/**
	 * Created with the activity on the main thread, so the countdown runnables it posts run on the
	 * UI thread and may change the button.
	 */
	Handler handler = new Handler();
	//获取验证码的许可，请求返回后归还
	private final Semaphore permit = new Semaphore(1);

	private RequestManager requestHelper;

	//倒计时
	void scheduleCountdown() {
		// Posts a single tick one second later; each further tick takes another call.
		handler.postDelayed(new PhoneCodeCountdownRunnable(this), 1000);
	}

	void releasePermit() {
		permit.release();
	}

	//重置获取验证码的状态
	void resetObtainButton() {
		obtainCodeButton.setText("获取验证码");
		counting = false;
		countdown = 60;
	}

	//请求发送短信验证码
	private void requestSmsCode() {
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (!counting && permit.tryAcquire()) {
			JSONObject jsonRequest = new JSONObject();
			try {
				jsonRequest.put("phone", phone);
			} catch (JSONException e) {
				// A JSONException is only logged; the request is still sent with whatever the
				// object holds.
				Logger.info("-----", e.toString());
			}
			requestHelper.postJson(getString(R.string.url_signUp_sms), jsonRequest,
					new SmsSendResponseListener(this), new SmsSendErrorListener(this));
		}
	}

	//验证手机号和验证码，成功后注册
	private void checkPhone() {
		String phone = phoneInput.getText().toString().trim();
		String verifyCode = verifyCodeInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (!agreementCheck.isChecked()) {
			Toast.makeText(getApplicationContext(), "请先阅读并同意商户入驻协议", Toast.LENGTH_SHORT).show();
		} else {
			JSONObject jsonRequest = new JSONObject();
			try {
				jsonRequest.put("phone", phone);
				jsonRequest.put("verifyCode", verifyCode);
			} catch (JSONException e) {
				Logger.info("-----", e.toString());
			}
			// The trimmed phone string goes to the response listener along with this activity.
			requestHelper.postJson(getString(R.string.url_signUp_checkPhone), jsonRequest,
					new PhoneCheckResponseListener(this, phone), new PhoneErrorListener(this));
		}
	}

	//提交注册信息
	void requestRegister(String phone) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("userName", getIntent().getStringExtra("username"));
		paramMap.put("password", getIntent().getStringExtra("password"));
		// An intent without a schoolID extra sends -1, the value step one uses for no selection.
		paramMap.put("schoolID", String.valueOf(getIntent().getIntExtra("schoolID", -1)));
		paramMap.put("phone", phone);
		// The code is read from the field again here, not carried over from checkPhone.
		paramMap.put("verifyCode", verifyCodeInput.getText().toString().trim());
		requestHelper.postForm(getString(R.string.url_signUp), new MerchantEnterPhoneListener(this),
				new PhoneErrorListener(this), paramMap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.obtain_verify_code:
			requestSmsCode();
			break;
		case R.id.submit:
			checkPhone();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_enter_phone);

		phoneIndicator = (ImageView) findViewById(R.id.phone_indicator);
		verifyCodeIndicator = (ImageView) findViewById(R.id.verify_code_indicator);
		phoneInput = (EditText) findViewById(R.id.phone);
		verifyCodeInput = (EditText) findViewById(R.id.verify_code);
		obtainCodeButton = (Button) findViewById(R.id.obtain_verify_code);
		agreementCheck = (CheckBox) findViewById(R.id.agreement_check);
		requestHelper = new RequestManager(getApplication(), null);

		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
		verifyCodeInput.setOnFocusChangeListener(new PhoneCodeFocusListener(this));
		obtainCodeButton.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);

		//点击协议文字切换勾选，点击协议名称查看协议
		findViewById(R.id.agreement_text).setOnClickListener(new AgreeCheckToggleListener(this));
		TextView agreementLink = (TextView) findViewById(R.id.agreement_link);
		SpannableString agreement = new SpannableString("《商户入驻协议》");
		// The span covers the whole text, so a tap anywhere on it reaches the span.
		agreement.setSpan(new PhoneAgreementSpan(this), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementLink.setText(agreement);
		// Without a movement method the TextView does not pass taps on to the spans in its text.
		agreementLink.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
