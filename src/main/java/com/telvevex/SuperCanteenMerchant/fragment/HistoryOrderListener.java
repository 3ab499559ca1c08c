/*
 * Handles the all-time order statistics reply. On RESULT_CODE "0" it shows RESULT.ORDERMONEY,
 * rounded to one decimal, in the fragment's total-money view. Any other code toasts the server's
 * MSG.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryOrderListener implements Response.Listener<JSONObject> {

	final StoreFragment fragment;

	HistoryOrderListener ( StoreFragment fragment ) {

		this.fragment = fragment;

	}

	@Override
	public void onResponse( JSONObject response ) {

		Logger.info( "-----historyOrder", response.toString() );

		try {

			String code = response.getString( "RESULT_CODE" );

			if ( "0".equals( code ) ) {

				JSONObject object = response
						.getJSONObject( "RESULT" );

				fragment.totalMoneyView
						.setText( String.format( "%.1f", object
								.getDouble( "ORDERMONEY" ) ) );

			} else {

				Toast.makeText( fragment.context,
						response.getString( "MSG" ),
						Toast.LENGTH_SHORT ).show();

			}

		} catch ( JSONException e ) {

			// A parse failure resets the total to "0" so no stale amount stays on screen.
			fragment.totalMoneyView.setText( "0" );

			Toast.makeText( fragment.context, "没有查询到数据！！",
					Toast.LENGTH_SHORT ).show();

			e.printStackTrace();

		}

	}

}
