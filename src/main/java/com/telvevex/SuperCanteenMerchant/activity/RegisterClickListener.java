/*
 * Handles the register button on MerchantEnterName. It trims the username, password and school
 * text, checks them in that order and stops at the first empty one with a toast. It then requires
 * a school picked from the list. When all checks pass it posts the username to the name-check URL.
 * UserNameCheckListener receives the reply together with the username and password, and
 * RegisterErrorListener reports failures.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterClickListener implements View.OnClickListener
{
    final MerchantEnterName activity;
    final EditText usernameInput;
    final EditText passwordInput;
    /**
     * The request helper the name check is posted through.
     */
    final RequestManager client;


    RegisterClickListener(MerchantEnterName activity,EditText usernameInput,EditText passwordInput,RequestManager client){
        this.activity = activity;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.client = client;

    }
    @Override
    public void onClick(View v)
    {
        // 获取用户名，密码，学校名
        final String userName = usernameInput.getText()
                .toString().trim();
        // The password is trimmed too, so leading or trailing spaces never travel onward and a
        // password of only spaces counts as empty.
        final String password = passwordInput.getText()
                .toString().trim();
        String schoolName = activity.schoolInput.getText().toString().trim();

        if ("".equals(userName))
        {
            Toast.makeText(activity.getApplicationContext(), "用户名不能为空！", Toast.LENGTH_SHORT)
                    .show();
        } else if ("".equals(password))
        {
            Toast.makeText(activity.getApplicationContext(), "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if ("".equals(schoolName))
        {
            Toast.makeText(activity.getApplicationContext(), "学校不能为空！", Toast.LENGTH_SHORT)
                    .show();
        }  else if (activity.selectedSchoolId == -1)
        {
            // Typed school text is not enough on its own: selectedSchoolId is set by choosing a
            // row in the school list, and -1 is treated here as no row chosen.
            Toast.makeText(activity.getApplicationContext(), "请从列表中选取学校!",
                    Toast.LENGTH_SHORT).show();
        }
        // 否则 传输数据
        else
        {

            // Only the username is sent now. The password and school id travel on to the next
            // screen through the response listener.
            JSONObject object = null;
            try {
                object = new JSONObject().put("userName", userName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This listener is handed to both callbacks so they can reach the activity through it.
            client.postJson(activity.getString(R.string.url_signUp_checkName),
                    object, new UserNameCheckListener(this,userName,password), new RegisterErrorListener(this));
        }
    }
}
