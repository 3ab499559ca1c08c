/*
 * Parses the server's reply to loadStoreInfo, field by field, into MyApplication's shared
 * storeEntity, reading RESULT, its CANTEEN object and that object's SCHOOL object. On success it
 * stores the thumbnail in preferences, clears app.refreshing and passes the entity to the optional
 * callback. A non-zero RESULT_CODE shows the server message instead. Fields are written in place,
 * so a key missing partway stops parsing with the earlier fields already changed, and neither
 * refreshing nor the callback is touched.
 */
package com.telvevex.SuperCanteenMerchant.application;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.entity.StoreEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//处理网络中商家的信息
class StoreInfoListener implements Response.Listener<JSONObject> {
    final MyApplication app;
    final StoreEntityCallback callback;

    StoreInfoListener(MyApplication application, StoreEntityCallback callback) {
        this.app = application;
        this.callback = callback;
    }

    //将返回的JSON数据信息设置到storeEntity
    @Override
    public void onResponse(JSONObject response) {
        Logger.info("----getStoreEntityForNetresponse", response.toString());
        try {
            String result = response.getString("RESULT_CODE");
            if ("0".equals(result)) {
                JSONObject temp = response.getJSONObject("RESULT");
                // A missing entity is created here rather than failing on the first write.
                if (app.storeEntity == null) {
                    app.storeEntity = new StoreEntity();
                }
                try {
                    app.storeEntity.THUMBNAIL = temp.getString("THUMBNAIL");
                } catch (JSONException e) {
                	// A missing THUMBNAIL becomes an empty string instead of ending the parse.
                	app.storeEntity.THUMBNAIL = "";
                    e.printStackTrace();
                }
                app.storeEntity.ENABLED = temp.getBoolean("ENABLED");
                app.storeEntity.COMMENT_COUNT = temp.getInt("COMMENT_COUNT");
                app.storeEntity.UPDATE_TIME = temp.getString("UPDATE_TIME");
                app.storeEntity.MERCHANT_NAME = temp.getString("MERCHANT_NAME");
                app.storeEntity.MERCHANT_ID = temp.getInt("MERCHANT_ID");

                // A missing BUSSINESSTIMESETTING array ends parsing here, before the logo, canteen
                // and school are read.
                JSONArray array = temp.getJSONArray("BUSSINESSTIMESETTING");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject subObj = array.getJSONObject(i);
                    // Only the first letter of PERIOD is used: B is breakfast, L lunch and S
                    // supper, and entries with any other letter are skipped.
                    switch (subObj.getString("PERIOD").charAt(0)) {
                        case 'B':
                            app.storeEntity.breakfirstStartTime = subObj.getString("STARTTIME");
                            app.storeEntity.breakfirstEndTime = subObj.getString("ENDTIME");
                            // A meal flag follows its STARTTIME on every load, so a period that
                            // later has an empty STARTTIME is no longer enabled.
                            app.storeEntity.breakfirst = !"".equals(app.storeEntity.breakfirstStartTime);
                            break;
                        case 'L':
                            app.storeEntity.lunchStartTime = subObj.getString("STARTTIME");
                            app.storeEntity.lunchEndTime = subObj.getString("ENDTIME");
                            app.storeEntity.lunch = !"".equals(app.storeEntity.lunchStartTime);
                            break;
                        case 'S':
                            // Only supper's start time is trimmed, so a start time of only spaces
                            // turns supper off but would leave breakfast or lunch on.
                            app.storeEntity.supperStartTime = subObj.getString("STARTTIME").trim();
                            app.storeEntity.supperEndTime = subObj.getString("ENDTIME");
                            app.storeEntity.supper = !"".equals(app.storeEntity.supperStartTime);
                            break;
                    }
                }
                try {
                    //缺少logo时置为空
                    app.storeEntity.logo = temp.getString("LOGO");
                } catch (JSONException e) {
                    e.printStackTrace();
                    app.storeEntity.logo = "";
                }
                JSONObject canteen = temp.getJSONObject("CANTEEN");
                app.storeEntity.canteenLevel = canteen.getInt("LEVEL");
                // canteenName is written near the end, and getStoreEntity treats a null
                // canteenName as not yet loaded.
                app.storeEntity.canteenName = canteen.getString("CANTEEN_NAME");
                app.storeEntity.canteenUPDATE_TIME = canteen.getString("UPDATE_TIME");
                app.storeEntity.CANTEEN_ID = canteen.getInt("CANTEEN_ID");
                JSONObject school = canteen.getJSONObject("SCHOOL");
                app.storeEntity.SCHOOL_CHARGEMAN = school.getString("CHARGEMAN");
                // CHARGETEL is kept as text, so an 11-digit mobile number stays whole.
                app.storeEntity.SCHOOL_CHARGETEL = school.getString("CHARGETEL");
                app.storeEntity.SCHOOL_ID = school.getInt("SCHOOL_ID");
                app.storeEntity.SCHOOL_LATITUDE = school.getDouble("LATITUDE");
                app.storeEntity.SCHOOL_LONGTITUDE = school.getDouble("LONGTITUDE");
                app.storeEntity.SCHOOL_NAME = school.getString("SCHOOL_NAME");
                app.storeEntity.SCHOOL_UPDATETIME = school.getString("UPDATETIME");
                Logger.info("-------storeEntity", app.storeEntity.toString());
                // app.preferences was set by loadStoreInfo before this request went out.
                app.preferences.edit().putString("THUMBNAIL", app.storeEntity.THUMBNAIL).apply();
                // refreshing is cleared only here, after every field has parsed.
                app.refreshing = false;
                // callback may be null, and the entity is then filled without anyone being told.
                if (callback != null) {
                    callback.onStoreEntityLoaded(app.storeEntity);
                }

            } else {
                String errorMsg = response.getString("MSG");
                // An empty MSG is replaced by 未知错误.
                Toast.makeText(app.getApplicationContext(), "".equals(errorMsg) ? "未知错误" : errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse errors are only printed and logged, with no toast, unlike the server error
            // branch.
            e.printStackTrace();
            Logger.info("-----", e.toString());
        }
    }
}
