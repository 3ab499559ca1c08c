/*
 * Hosts the merchant's main screen: a two-page ViewPager holding a StatisticsFragment and a
 * StoreFragment, switched by tab images or by swiping. onCreate registers for XG push under the
 * saved account name. When opened from a notification, it posts a login with the saved
 * credentials. It also posts a version check, whose listener receives the current version name.
 * showUpdateDialog builds the upgrade prompt. A back press exits only if it follows the previous
 * one within three seconds.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.fragment.StatisticsFragment;
import com.telvevex.SuperCanteenMerchant.fragment.StoreFragment;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.AesCrypto;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.telvevex.SuperCanteenMerchant.util.StatusBarHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {
	
	ViewPager viewPager;
	private SharedPreferences prefs;

	/**
	 * Returns the app's versionName from PackageManager, or an empty string if the package lookup
	 * throws.
	 */
	public static String getVersionName(Context context) {
	    String verName = "";  //获得软件版本号  
		try {
			verName = context.getPackageManager().getPackageInfo(
			        context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    Log.e("------VerName", e.getMessage());
			e.printStackTrace();
		}  
	    return verName;  
	}
	
	List<Fragment> fragments = new ArrayList<Fragment>();
	int currentIndex = 0;
	/**
	 * Holds the statistics and store images in page order; the camera image has a tab listener but
	 * no slot here.
	 */
	View[] tabViews = new View[2];
	/**
	 * Starts true and onPause sets it true again; nothing in this file sets it false.
	 */
	boolean skipFlag = true;
	
    void showUpdateDialog(String newVersion, int updateFlag){
    	
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		   .setTitle("软件更新")
		   .setMessage("当前版本:" + currentVersion +", 发现新版:"
				   +newVersion+", 需要更新")
		   .setPositiveButton("更新", new UpdateConfirmClickListener(this, updateFlag));
		
         // Flag 0 adds a dismiss button. Flags 1 and 2 give no dismiss button and block back-key
         // cancel. Any other value keeps a cancelable dialog with only the update button.
         switch(updateFlag){
         case 0:
        	 builder.setNegativeButton("暂不更新", new MainDialogCancelListener(this));
        	 break;
         case 1: builder.setCancelable(false);
        	 break;
         case 2: builder.setCancelable(false);
        	 break;
         }
         builder.create().show();
    }
	
    private RequestManager requestHelper;
	/**
	 * Posts the saved credentials to the login URL again; the session-check listeners get this
	 * activity but not the name or password.
	 */
	private void login(final String pwd, final String name){
		SessionCheckResponseListener listener = new SessionCheckResponseListener(this);
		SessionCheckErrorListener errorListener = new SessionCheckErrorListener(this);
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
 
	/**
	 * The request body is empty; currentVersion goes only to the response listener, not to the
	 * server.
	 */
	private void checkVersion(final String currentVersion){
		
		JSONObject jsonRequest = new JSONObject();      //利用JSONObject封装form表单的数据
		VersionCheckResponseListener listener = new VersionCheckResponseListener(this, currentVersion);
		VersionCheckErrorListener errorListener = new VersionCheckErrorListener(this);
		//post方式提交数据给服务器，验证app版本号
		requestHelper.postJson(
				getString(R.string.url_upgraded_checkLastVer),
				jsonRequest, listener, errorListener);
	}
	
	
	private String currentVersion;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// 腾迅信鸽推送----------------------
		prefs = getSharedPreferences("login", Context.MODE_PRIVATE);
		String account_id = prefs.getString("name", "");
		Logger.info("------TPush", "-****"+account_id);
		XGPushConfig.enableDebug(this, true);
		// The account is the saved login name, or an empty string if none was stored.
		XGPushManager.registerPush(getApplicationContext(), account_id,
				"ticket", 1, null,
				new PushRegisterCallback(this));
		// ---------------------------------
		super.onCreate(savedInstanceState);
		// Created before the login and checkVersion calls below, which both post through it.
		requestHelper = new RequestManager(this, null);

		setContentView(R.layout.main);
		viewPager = (ViewPager) findViewById(R.id.ViewPager);//ViewPager支持手势左移右接滑动改变页面，不支持点击事件
		
		ImageView statisticsView = (ImageView) findViewById(R.id.statistics);
		ImageView cameraView = (ImageView) findViewById(R.id.camera);
		ImageView usersView = (ImageView) findViewById(R.id.store);
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);
		
		boolean isMessageClick = getIntent().getBooleanExtra("notification", false); //判断是否由远程消息推送引发的Activity
		// True only when the starting intent carries notification=true.
		if(isMessageClick){
			String password = AesCrypto.decrypt(prefs.getString("superPassword", ""), prefs.getString("keyCode", ""));  //从SharedPreferences存储文件中获取并解密密码
			String name = prefs.getString("name", "");
			login(password, name);
		}
		
		topLayout.setBackgroundColor(getResources().getColor(R.color.dark_orange_red)); 
		StatusBarHelper.initStatusBar(this);
		tabViews[0] = statisticsView;
		tabViews[1] = usersView;
		// Marks the first tab to match page 0, which the pager shows first.
		tabViews[0].setSelected(true);
		fragments.add(new StatisticsFragment());
		fragments.add(new StoreFragment());
		
		// ViewPager raises a limit below 1 to 1, so with two pages both fragments stay alive.
		viewPager.setOffscreenPageLimit(0);
		
		MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager()); //ViewPage的适配器

		viewPager.setAdapter(adapter);
		//获取软件的版本号
	    currentVersion = getVersionName(getApplicationContext());
	   
		//向服务器发送版本号，获取新版本
	    checkVersion(currentVersion);
		
		//页面滚动操作,左右滑动切换fragment
		MainTabClickListener tabListener = new MainTabClickListener(this);
		statisticsView.setOnClickListener(tabListener);
		cameraView.setOnClickListener(tabListener);
		usersView.setOnClickListener(tabListener);
		
		//滚动布局选项卡状态监听器
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this, topLayout));
		
		boolean fromWaiter     = getIntent().getBooleanExtra("waiter", false);
		// Only the store image stops taking clicks; swiping between pages is not changed here.
		if(fromWaiter){
			usersView.setClickable(false);
		}
	}
	
	
	private long lastBackPressTime = 0;
	@Override
	public void onBackPressed() {
		
		long now = System.currentTimeMillis();
		// lastBackPressTime starts at 0, so the first press always just shows the toast and
		// records the time. With presses at t=0 and t=2500 ms, the second one exits. With t=0 and
		// t=3500, the second press only shows the toast again.
		if(now - lastBackPressTime > 3000){
			Toast.makeText(getApplicationContext(), "再次点击退出！！", Toast.LENGTH_LONG).show();
			lastBackPressTime = System.currentTimeMillis();
			return;
		}
		
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// Reset on every pause so the flag is true whenever the screen comes back.
		skipFlag = true;
		Logger.info("---------onPause()", "isSkip");
		super.onPause();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new extras. onCreate does
		// not run again, so its notification and waiter checks are not repeated.
		setIntent(intent);
		// getIntent()将始终返回最新的Intent，当启Activity的Intent的Flags设置为SINGLE_TOP时，Activity不会重新启动，而是由onNewIntent()方法接收并处理该Intent。                                           
	}
}
