package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a successful user-name check, carries the name, password and school id to the phone step.
 */
class UserNameCheckListener implements Response.Listener<JSONObject> {

    final RegisterClickListener listener;
    final String userName;
    final String password;


    UserNameCheckListener(RegisterClickListener listener,String userName,String password){
        this.listener = listener;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        com.telvevex.SuperCanteenMerchant.util.Logger.info("------", response.toString());
        JSONObject result = null;
        try {
            result = response;
            // RESULT_CODE must be the string "0" to count as success.
            if (result.get("RESULT_CODE").equals("0"))
            {

                Intent p1_inent = new Intent(listener.activity.getApplication(),
                        MerchantEnterPhone.class);
                p1_inent.putExtra("username", userName);
                p1_inent.putExtra("password", password);
                p1_inent.putExtra("schoolID",listener.activity.selectedSchoolId);
                // Request code 11 is also used for the step after submitting the application.
                listener.activity.startActivityForResult(p1_inent, 11);

            } else
            {
                // An empty MSG falls back to "unknown error".
                Toast.makeText(
                        listener.activity.getApplication(),
                        ("".equals(result.getString("MSG"))) ? "未知错误" : result
                                .getString("MSG"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(listener.activity.getApplication(), "返回值无法解析！！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
