/*
 * Collects a merchant account and a verification code, asks the server to send a code, then passes
 * both to NewPasswordActivity. Clicks arrive in onClick. The obtain button validates the account
 * and calls requestVerifyCode, which sets isSending, stores the device-derived randomCode and
 * posts a form. The next-step button forwards msisdn, verifyCode and that same randomCode.
 * resetVerifyCode restores isSending, countdown and the button text. When NewPasswordActivity
 * returns RESULT_OK, this screen finishes too.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.telvevex.SuperCanteenMerchant.widget.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends Activity implements View.OnClickListener{

	private EditText accountInput;
	private EditText verifyCodeInput;	
	ImageView mobileIndicator;
	ImageView verifyCodeIndicator;
	/**
	 * Set true when a code request is posted, and in this file only resetVerifyCode clears it, so
	 * obtain clicks in between do nothing.
	 */
	boolean isSending;
	Button obtainCodeButton;
	
	/**
	 * Stays null if next step is pressed before any code request has run.
	 */
	private String randomCode;
	
	int countdown = 60;  //验证码倒计时秒数
	Handler handler = new Handler();
	
	private void initViews(){
		accountInput = (EditText) findViewById(R.id.account);//用户账号控件
		verifyCodeInput = (EditText) findViewById(R.id.verify_code);//用户验证码控件
		mobileIndicator = (ImageView) findViewById(R.id.mobile_indicator);//账户输入提示图标
		verifyCodeIndicator = (ImageView) findViewById(R.id.verify_code_indicator);//验证码输入提示图标
		obtainCodeButton = (Button) findViewById(R.id.obtain_verify_code);//获取验证码的按钮
		obtainCodeButton.setOnClickListener(this);
		findViewById(R.id.next_step).setOnClickListener(this);
		
		accountInput.setOnFocusChangeListener(new PhoneFocusDrawableListener(this));
		verifyCodeInput.setOnFocusChangeListener(new CodeFocusDrawableListener(this));
	}
	
	private boolean validateAccount(){
		boolean result = true;
		// The text is trimmed, so an account of only spaces counts as empty and shows the toast.
		if(TextUtils.isEmpty(accountInput.getText().toString().trim())){
			result = false;
		    Toast.makeText(getApplicationContext(), "请输入帐户号", Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	private String generateRandom(){
		// The device id is what gets sent to the server as random.
		return DeviceUtils.getDeviceId(getApplicationContext());
	}
	
	//倒计时
	final void startCountdown() {
		// Posts a single CountdownRunnable one second ahead on the main-thread handler; any
		// further ticks are up to that runnable.
		handler.postDelayed(new CountdownRunnable(this), 1000);
	}

	//请求获取验证码
	public void requestVerifyCode(){
		if (!isSending) {
			String account = accountInput.getText().toString().trim();//获取用户账号
			// Repeats the empty check from validateAccount because this public method can be
			// called without going through onClick.
			if (TextUtils.isEmpty(account)) {
                Toast.makeText(getApplicationContext(), "请输入账户号",Toast.LENGTH_SHORT).show();
			} else {
				isSending = true;
				obtainCodeButton.setText("正在获取验证码...");
				// Kept in the field so the next step sends the same value the server received with
				// the code request.
				randomCode = generateRandom();
				ForgetPasswordErrorListener errorListener = new ForgetPasswordErrorListener(this);
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("username",account);
				paramMap.put("random",randomCode);//获取唯一Id
				//post方式提交数据给服务器
				RequestManager requestHelper = new RequestManager(getApplication(), null);
				requestHelper.postForm(getString(R.string.url_forget_password), new ForgetPasswordResponseListener(this), errorListener, paramMap);
			}
		}
	}
	//重置获取验证码的状态
	public void resetVerifyCode() {

		obtainCodeButton.setText("获取验证码");
		isSending = false;
		// Puts the countdown back to its full 60 seconds and clears any code the user typed.
		countdown = 60;
		verifyCodeInput.setText(null);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.infoObject("-----resultCode", resultCode);
		// Only RESULT_OK closes this screen; any other result returns here with the typed account
		// and code left in place.
		if(Activity.RESULT_OK== resultCode){
			finish();
		}
		
	}

	@Override
	public void onClick(View v){
		Intent intent = null;
		Bundle bundle = null;
		switch(v.getId()){
		case R.id.obtain_verify_code:
			if(validateAccount()){
				requestVerifyCode();
			}
			break;
		case R.id.next_step:
			if(validateAccount()){
				String verifyCode = verifyCodeInput.getText().toString().trim();
				// The code is trimmed, so a code of only spaces is rejected here too.
				if("".equals(verifyCode)){
					Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
				}else{
					bundle = new Bundle();
					bundle.putString("msisdn", accountInput.getText().toString().trim());
					bundle.putString("verifyCode", verifyCode);
					bundle.putString("random", randomCode);
					intent = new Intent();
					intent.setClass(getApplicationContext(), NewPasswordActivity.class);
					intent.putExtras(bundle);
					// Request code 0; the result comes back through onActivityResult above.
					startActivityForResult(intent, 0);
				}
			}

			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);

		initViews();
	}
}
