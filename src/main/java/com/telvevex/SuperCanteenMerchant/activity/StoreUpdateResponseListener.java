/*
 * Handles the reply to a store update. It always closes the loading dialog and clears the busy
 * flag first. On RESULT_CODE "0" it flags the app for a refresh, confirms the change and closes
 * the screen; otherwise it shows the server's MSG.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvevex.SuperCanteenMerchant.util.Logger;

class StoreUpdateResponseListener implements Response.Listener<JSONObject> {
    final EditStoreActivity activity;

    StoreUpdateResponseListener(EditStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.info("-----response", response.toString());
        // Clearing imageChanged before parsing lets the save button work again, whatever the
        // outcome.
        activity.loadingDialog.dismiss();
        activity.imageChanged = false;
        try{
            if("0".equals(response.getString("RESULT_CODE"))){
                // Marks the store as updated at app level, so the store page reloads it on resume.
                activity.app.refreshing = true;
                Toast.makeText(activity.getApplicationContext(),"更改商铺信息成功", Toast.LENGTH_LONG).show();
                //更改信息之后就直接返回
                activity.finish();
            }else{
                // An empty MSG is shown as an unknown-error text; a missing MSG throws into the
                // catch below.
                Toast.makeText(activity.getApplicationContext(),
                        "".equals(response.getString("MSG"))?"未知错误":response.getString("MSG"),
                        Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            Toast.makeText(activity.getApplicationContext(),
                    "返回值无法解析", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
