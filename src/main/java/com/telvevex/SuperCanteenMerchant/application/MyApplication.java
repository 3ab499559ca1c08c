/*
 * Application object that holds the app-wide store info and Volley image queue and loads the store
 * info from the server. loadStoreInfo posts the merchant id and hands the reply to
 * StoreInfoListener, which fills storeEntity, saves the thumbnail in the login preferences and
 * clears refreshing; getStoreEntity then returns that object. onCreate registers the push
 * notification callback only in the main process.
 */
package com.telvevex.SuperCanteenMerchant.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.StoreEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {

	StoreEntity storeEntity = new StoreEntity();
	SharedPreferences preferences = null;
	public boolean refreshing = false;//是否正在刷新服务器的数据
	/**
	 * A null canteenName means no load has filled the entity yet, so it is swapped for a fresh,
	 * empty StoreEntity.
	 */
	public StoreEntity getStoreEntity(){
		if(storeEntity.canteenName == null){
			storeEntity = new StoreEntity();
		}
		Logger.info("---------storeEntity", storeEntity.toString());
		return storeEntity;
	}
	private RequestQueue imageQueue;
	/**
	 * 图片请求共用这一个队列，列表和页面不再各自启动一个从不停止的队列
	 */
	public static RequestQueue getImageQueue(Context context){
		// The cast requires the application context to be this class. The queue is created on
		// first use and reused after that.
		MyApplication app = (MyApplication) context.getApplicationContext();
		if(app.imageQueue == null){
			app.imageQueue = Volley.newRequestQueue(app);
		}
		return app.imageQueue;
	}
	public void loadStoreInfo(StoreEntityCallback onCallback){
		RequestManager requestManager = new RequestManager(getApplicationContext(), null);
		JSONObject jsonRequest = new JSONObject();
		// preferences is set here, before the request goes out, and StoreInfoListener relies on
		// that when it saves the thumbnail.
		preferences = getSharedPreferences("login", MODE_PRIVATE);
		try {
			jsonRequest.put("MERCHANTGID", preferences.getInt("merchantID", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		StoreInfoListener onResponse = new StoreInfoListener(this, onCallback);
		StoreErrorListener onErrorResponse = new StoreErrorListener(this);
		
		requestManager.postJson(getString(R.string.url_shop_getInfo), jsonRequest, onResponse, onErrorResponse);
	}
	public boolean isMainProcess() {
	    ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
	    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
	    String mainProcessName = getPackageName();
	    int myPid = android.os.Process.myPid();
	    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
	        // Main means the entry has this pid and runs under the package name itself.
	        if (info.pid == myPid && mainProcessName.equals(info.processName)) {
	            return true;
	        }
	    }
	    return false;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		if(isMainProcess()){
		XGPushManager.setNotifactionCallback(new PushNotifyCallback(this));
		}
	}
	
}
