/*
 * Signs a merchant in. It checks connectivity, validates the typed name and password, and posts
 * them as JSON to the login URL; LoginResponseListener is also given the name and password.
 * onCreate restores the saved name, decrypts a saved password with the stored keyCode when one
 * exists, and starts loading the avatar from the THUMBNAIL preference. isSending blocks a second
 * login while one is pending, but nothing in this file clears it. onStop cancels the requests of
 * the most recent RequestManager.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.AesCrypto;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.telvevex.SuperCanteenMerchant.view.LoadingDialog;
import com.telvevex.SuperCanteenMerchant.widget.XfermodeRoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

	//记住密码勾选框
	CheckBox rememberPasswordBox;
	/**
	 * The "login" preferences; onCreate must set this before calling loadAvatar, which reads it.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Dialog loadingDialog;
	/**
	 * Set just before login is posted; while true, login taps only show a toast.
	 */
	boolean isSending = false;
	
	private RequestManager requestHelper;
	
	void attemptLogin(EditText password, EditText accountName){

		// When offline, isNetworkAvailable has already shown its settings dialog, and nothing else
		// happens.
		if (!isNetworkAvailable()) return;
		if (isSending) {
			Toast.makeText(getApplicationContext(), "正在传输数据！！",
					Toast.LENGTH_SHORT).show();
			// A repeat tap while sending shows the loading dialog again if it had been dismissed.
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		} else {
			final String pwd = password.getText().toString().trim();
			final String name = accountName.getText().toString().trim();
			// The password is checked before the name, so with both empty only the password toast
			// appears.
			if ("".equals(pwd)) {
				Toast.makeText(getApplicationContext(), "密码不能为空！",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(name)) {
				Toast.makeText(getApplicationContext(), "用户名不能为空！",
						Toast.LENGTH_SHORT).show();
			} else {
				isSending = true;
				login(pwd, name);
			}
		}
	}
	
	private void login(final String pwd, final String name){
		loadingDialog.show();
		// A new RequestManager is made for each login, and the field keeps the latest one for
		// onStop to cancel.
		requestHelper = new RequestManager(this, null);
		

		LoginResponseListener listener = new LoginResponseListener(this, name, pwd);
		LoginErrorListener errorListener = new LoginErrorListener(this);
		JSONObject jsonRequest = new JSONObject();
		//利用JSONObject封装form表单的数据
		try {
			jsonRequest.put("USER_NAME", name);
			jsonRequest.put("PASSWORD", pwd);
		} catch (JSONException e) {
			Logger.info("-----", e.toString());
			e.printStackTrace();
		}

		requestHelper.postJson(getString(R.string.url_login), jsonRequest,
				listener, errorListener);
	}

	
	//判断网络是否可用
	private boolean isNetworkAvailable(){
		String msg = "当前无网络或网络不佳:\n" + "是否开启网络?";
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		// Only an active network that reports connected counts; otherwise a dialog offers to open
		// settings and the method returns false.
		if(info != null && info.isConnected()){
			return true;
		}else{
			new AlertDialog.Builder(this)
			.setTitle("设置网络")
			.setMessage(msg)
			.setPositiveButton("开启网络", new OpenSettingsClickListener(this))
			.setNegativeButton("暂不开启", new LoginCancelClickListener(this))
			.create().show();
			return false;
		}
	}

   
   public void loadAvatar(final ImageView avatarView) {
   	
   	final String avatarUrl = prefs.getString("THUMBNAIL", "");  //获取头像
   	// A blank or missing THUMBNAIL skips the request and leaves the view's current image.
   	if(!"".equals(avatarUrl.trim())){
	   	RequestQueue mQueue = MyApplication.getImageQueue(this);
		// The stored path is appended to the http_address string. Width and height of 0 ask Volley
		// not to scale the image, and RGB_565 uses 2 bytes per pixel.
		ImageRequest imageRequest = new ImageRequest
				(getString(R.string.http_address)+avatarUrl, new LoginAvatarResponseListener(this, avatarView),
				  0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, new DefaultIconErrorListener(this, avatarView));
		mQueue.add(imageRequest);
   	}
   }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		Button loginButton = (Button) findViewById(R.id.login);
		//用户名文本框
		EditText usernameEditText = (EditText) findViewById(R.id.username);
		 //密码框
		EditText passwordEditText = (EditText) findViewById(R.id.password);
		TextView forgetPswTextView = (TextView)findViewById(R.id.forgetPassword);
		XfermodeRoundImageView avatar = (XfermodeRoundImageView) findViewById(R.id.avatar);
		rememberPasswordBox = (CheckBox) findViewById(R.id.checkBox_remember_password);
		Button enter = (Button) findViewById(R.id.enter);
		
		loadingDialog = LoadingDialog.create(this); //正在登陆对话框
		

		//字体设置
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-BoldItalic.ttf");
		usernameEditText.setTypeface(font);
		passwordEditText.setTypeface(font);

		//获取设备屏幕尺寸
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Logger.info("-------LoginActivity",
				"屏幕尺寸1: 宽度 = "
						+ dm.widthPixels + "高度 = :"
						+ dm.heightPixels + "密度 = " + dm.densityDpi);
		
		ImageView userNameIndicator = (ImageView)findViewById(R.id.user_indicator);
		ImageView passwordIndicator = (ImageView)findViewById(R.id.password_indicator);

		//创建可以读取SharedPreferences的对象
		prefs = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit(); //对象编辑存储过程
        loadAvatar(avatar);
		//设置软键盘回车事件监听器
		passwordEditText.setOnEditorActionListener(new LoginEditorActionListener(this, passwordEditText, usernameEditText));
        //点击“继续”重新登陆
		enter.setOnClickListener(new EnterNameClickListener(this));
 
        //勾选框记住密码监听器
		rememberPasswordBox.setOnCheckedChangeListener(new RememberPasswordCheckListener(this));

		//记住的密码只以加密形式保存，没有时不解密
		String superPassword = prefs.getString("superPassword", "");
		// Decryption runs only when a saved password exists; an empty stored value leaves the
		// field blank.
		passwordEditText.setText("".equals(superPassword) ? "" : AesCrypto.decrypt(superPassword, prefs.getString("keyCode", "")));
		usernameEditText.setText(prefs.getString("name", ""));
		//登陆用户名输入框焦点获取和失去焦点改变图标状态
		usernameEditText.setOnFocusChangeListener(new FocusIconStateListener(this, userNameIndicator));
		//登陆密码输入框焦点获取和失去焦点改变图标状态
		passwordEditText.setOnFocusChangeListener(new FocusIconStateListener(this, passwordIndicator));
		
		//点击登陆，发送登陆信息
		loginButton.setOnClickListener(new LoginButtonClickListener(this, passwordEditText, usernameEditText));
        //忘记密码监听器
		forgetPswTextView.setOnClickListener(new ForgetPasswordClickListener(this));
	}

	@Override
	protected void onStop() {
		// requestHelper stays null until login runs, so leaving the screen without a login attempt
		// skips the cancel.
		if (requestHelper != null) {
			requestHelper.cancelAll();
		}
		super.onStop();
	}

}
