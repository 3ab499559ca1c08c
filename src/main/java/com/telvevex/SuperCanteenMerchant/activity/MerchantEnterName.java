/*
 * Sets up the first registration screen: username and password fields, a school field with a
 * RecyclerView of school names, and a register button. Each listener is given this activity, so
 * its fields selectedSchoolId, schoolIds, schoolNames and passwordHidden are the state those
 * listeners share with it. schoolNames is also the adapter's own list, so the activity and the
 * adapter work on one list.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商户注册第一步：用户名、密码、学校
 */
public class MerchantEnterName extends Activity {

	EditText schoolInput;
	//选中学校的SCHOOL_ID，未选取时为-1
	int selectedSchoolId = -1;
	List<Integer> schoolIds = new ArrayList<Integer>();
	//与SchoolListAdapter共用同一个列表
	List<String> schoolNames = new ArrayList<String>();
	//密码当前是否隐藏（PasswordVisibilityToggle使用）
	boolean passwordHidden = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//手机注册界面(请求码11)返回时关闭本界面
		if (requestCode == 11) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_enter_name);

		EditText usernameInput = (EditText) findViewById(R.id.username);
		EditText passwordInput = (EditText) findViewById(R.id.password);
		schoolInput = (EditText) findViewById(R.id.school);
		Button showPassword = (Button) findViewById(R.id.show_password);
		RecyclerView schoolList = (RecyclerView) findViewById(R.id.school_list);
		// This one client, created with null as its second argument, serves both the school-name
		// watcher and the register listener.
		RequestManager client = new RequestManager(getApplication(), null);

		usernameInput.setOnFocusChangeListener(new UsernameFocusListener(this, (ImageView) findViewById(R.id.user_indicator)));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this, (ImageView) findViewById(R.id.password_indicator)));
		schoolInput.setOnFocusChangeListener(new SchoolFocusListener(this, (ImageView) findViewById(R.id.school_indicator)));
		showPassword.setOnClickListener(new PasswordVisibilityToggle(this, passwordInput, showPassword));

		//学校列表
		SchoolListAdapter adapter = new SchoolListAdapter(this, this, schoolNames);
		schoolList.setAdapter(adapter);
		schoolInput.addTextChangedListener(new SchoolNameWatcher(this, new JSONObject(), client, adapter));

		findViewById(R.id.register).setOnClickListener(new RegisterClickListener(this, usernameInput, passwordInput, client));
	}
}
