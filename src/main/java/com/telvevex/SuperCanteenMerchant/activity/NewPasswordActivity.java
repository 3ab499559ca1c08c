/*
 * Collects a new password and posts it as a form to the new-password address, with the msisdn,
 * verifyCode and random extras from the launching intent. The semaphore is static, so a single
 * submit permit is shared by every instance of this screen. The update and error listeners get
 * this activity and can reach releaseSemaphore, progressDialog and resultCode; the back button is
 * handled here.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * 忘记密码第二步：设置新密码
 */
public class NewPasswordActivity extends Activity implements View.OnClickListener {

	//提交新密码的许可，修改成功后归还
	private static final Semaphore semaphore = new Semaphore(1);

	ImageView passwordIndicator;
	ImageView confirmIndicator;
	EditText passwordInput;
	EditText confirmPasswordInput;
	String password;
	Dialog progressDialog;
	/**
	 * Starts as RESULT_CANCELED and is not changed within this class.
	 */
	int resultCode = Activity.RESULT_CANCELED;

	static void releaseSemaphore() {
		semaphore.release();
	}

	//提交新密码
	void submitNewPassword() {
		// 许可被占用且请求仍在进行中（对话框显示）时不重复提交；失败的提交不归还许可，但对话框已关闭，可以重试
		if (!semaphore.tryAcquire() && progressDialog.isShowing()) {
			return;
		}
		// The dialog is shown before the request is built, and on later taps the guard above
		// checks whether it is still showing.
		progressDialog.show();
		Bundle extras = getIntent().getExtras();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("msisdn", extras.getString("msisdn"));
		paramMap.put("verifyCode", extras.getString("verifyCode"));
		paramMap.put("random", extras.getString("random", ""));//未获取验证码时为空
		paramMap.put("password", password);
		//post方式提交数据给服务器
		RequestManager requestHelper = new RequestManager(getApplication(), null);
		requestHelper.postForm(getString(R.string.url_new_password), new NewPasswordUpdateListener(this), new NewPasswordErrorListener(this), paramMap);
	}

	//返回
	@Override
	public void onClick(View v) {
		// Posting the finish task to the view's queue runs it after this click has been handled,
		// not inside it.
		v.post(new NewPasswordFinishTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_password);

		passwordIndicator = (ImageView) findViewById(R.id.password_indicator);
		confirmIndicator = (ImageView) findViewById(R.id.confirm_indicator);
		passwordInput = (EditText) findViewById(R.id.new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		// The loading dialog is not cancelable, so only code can dismiss it.
		progressDialog = LoadingDialog.create(this);

		passwordInput.setOnFocusChangeListener(new NewPasswordPwdFocusListener(this));
		confirmPasswordInput.setOnFocusChangeListener(new NewPasswordConfirmFocusListener(this));
		findViewById(R.id.submit).setOnClickListener(new NewPasswordSubmitListener(this));
		findViewById(R.id.back).setOnClickListener(this);
	}
}
