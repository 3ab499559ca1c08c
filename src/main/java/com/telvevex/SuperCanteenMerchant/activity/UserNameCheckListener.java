/*
 * Handles the reply to the username check. On RESULT_CODE "0" it opens MerchantEnterPhone with the
 * username, password and selected school id as extras, under request code 11. Otherwise it shows
 * MSG or a fixed text, and a reply missing its keys shows a parse-error toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UserNameCheckListener implements Response.Listener<JSONObject> {

    final RegisterClickListener listener;
    /**
     * Captured at click time, so later edits to the input fields do not change what is forwarded.
     */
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
        Logger.info("------", response.toString());
        try {
            // As with the apply reply, only the string "0" counts as success; a numeric 0 is an
            // Integer and does not equal it.
            if (response.get("RESULT_CODE").equals("0"))
            {

                Intent intent = new Intent(listener.activity.getApplication(),
                        MerchantEnterPhone.class);
                intent.putExtra("username", userName);
                intent.putExtra("password", password);
                // selectedSchoolId is read now, when the reply arrives, not when the button was
                // clicked.
                intent.putExtra("schoolID",listener.activity.selectedSchoolId);
                listener.activity.startActivityForResult(intent, 11);

            } else
            {
                Toast.makeText(
                        listener.activity.getApplication(),
                        ("".equals(response.getString("MSG"))) ? "未知错误" : response
                                .getString("MSG"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(listener.activity.getApplication(), "返回值无法解析！！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
