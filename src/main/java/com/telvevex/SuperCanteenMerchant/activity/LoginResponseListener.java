/*
 * Handles the login server's JSON reply. A RESULT_CODE of "0" saves the merchant ID, name, user
 * ID, audit status and key into shared preferences. It also saves the encrypted password if
 * remember is ticked, then commits. Afterwards it opens MainActivity in admin or waiter mode, asks
 * the application to load store info, and finishes the login screen. Any other code shows the
 * server's MSG. Malformed data shows a generic error toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.util.AesCrypto;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<JSONObject> {
	final LoginActivity loginActivity;
	final String userName;
		final String password;
	
		LoginResponseListener(LoginActivity activity, String userName,String password) {
			this.loginActivity = activity;
			this.userName = userName;
			this.password = password;
		}

		@Override
		public void onResponse(JSONObject response) {
			Logger.error("-----response", response.toString());
			// The dialog and isSending are reset before any parsing, so the form is usable again
			// on success, server error or malformed reply alike.
			loginActivity.loadingDialog.dismiss();
			loginActivity.isSending = false;
			try {
				if ("0".equals(response.getString("RESULT_CODE"))) {
					JSONObject jsonResult = response.getJSONObject("RESULT");
					int merchantID = jsonResult.getInt("MERCHANTID");

					loginActivity.prefsEditor.putInt("merchantID", merchantID);
					loginActivity.prefsEditor.putString("name",userName);
					loginActivity.prefsEditor.putString("USER_ID", jsonResult.getString("USER_ID"));
                    
					// Has its own try, so a reply without T_MERCHANT_REGISTER_REQ or AUDIT_STATUS
					// only skips the audit status and the login still goes through.
					try {
						loginActivity.prefsEditor.putString("AUDIT_STATUS", jsonResult.getJSONObject("T_MERCHANT_REGISTER_REQ").getString("AUDIT_STATUS").trim());
						Logger.info("----loging_status", jsonResult.getJSONObject("T_MERCHANT_REGISTER_REQ").getString("AUDIT_STATUS").trim());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Reuse the stored key, or derive a new one from the user name
					String keyCode = loginActivity.prefs.getString("keyCode", "");
					if ("".equals(keyCode)) {
						keyCode = AesCrypto.generateKey(userName.getBytes());
					}
					loginActivity.prefsEditor.putString("keyCode", keyCode);
					// Only the encrypted copy is kept; a clear copy saved earlier is dropped
					loginActivity.prefsEditor.remove("password");
					// When the box is unticked nothing is written here;
					// RememberPasswordCheckListener has already blanked superPassword when the box
					// was cleared.
					if (loginActivity.rememberPasswordBox.isChecked()) {
						String superPassword = AesCrypto.encrypt(password, keyCode);
						loginActivity.prefsEditor.putString("superPassword",superPassword);
					}
					// commit writes synchronously, so every preference above is on disk before
					// MainActivity starts and before this activity finishes.
					loginActivity.prefsEditor.commit();
					
					// ADMIN equal to 1 opens MainActivity plainly; any other value adds the extra
					// waiter=true.
					if (1 == jsonResult.getInt("ADMIN")) {
						Intent intent = new Intent(loginActivity.getApplicationContext(), MainActivity.class);
						loginActivity.startActivity(intent);
					}
					else {
						Intent intent = new Intent(loginActivity.getApplicationContext(), MainActivity.class);
						intent.putExtra("waiter", true);
						loginActivity.startActivity(intent);
					}
					((MyApplication) (loginActivity.getApplication())).loadStoreInfo(null);
					loginActivity.finish();
				}
				else {
					String result = response.getString("MSG");
					// A blank or whitespace-only MSG is replaced by a fixed unknown-error text, so
					// the toast is never empty.
					if ("".equals(result.trim())) {
						result = "未知错误";
					}
					Toast.makeText(loginActivity.getApplication(), result, Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				Logger.info("------", e.toString());
				e.printStackTrace();
				Toast.makeText(loginActivity.getApplicationContext(), "无法得到正确数据！！", Toast.LENGTH_SHORT).show();

			}
		}

}
