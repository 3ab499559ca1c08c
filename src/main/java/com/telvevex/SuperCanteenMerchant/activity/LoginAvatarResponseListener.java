/*
 * Volley success handler for an image request on the login screen: the decoded bitmap goes
 * straight into the given image view, with no scaling done here.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

class LoginAvatarResponseListener implements Response.Listener<Bitmap> {
	final LoginActivity loginActivity;
	final ImageView avatarView;
	
	LoginAvatarResponseListener(LoginActivity activity, ImageView avatarView) {
		super();
		this.loginActivity = activity;
		this.avatarView = avatarView;
	}

	@Override
	public void onResponse(Bitmap response) {
		avatarView.setImageBitmap(response);
		
	}
}
