/*
 * Volley error callback shared by the store page's statistics requests: it logs the error through
 * Logger and shows a short toast saying the server connection failed, using the fragment's
 * activity.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class ConnectErrorListener implements Response.ErrorListener {

	final StoreFragment fragment;

	ConnectErrorListener ( StoreFragment fragment ) {

		this.fragment = fragment;

	}

	@Override
	public void onErrorResponse( VolleyError error ) {

		Logger.info( "-----error", error.toString() );

		Toast.makeText( fragment.activity.getApplicationContext(),
				"连接服务器错误！！", Toast.LENGTH_SHORT ).show();

	}

}
