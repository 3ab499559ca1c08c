/*
 * Handles the current-month order statistics reply. When RESULT_CODE is "0" it writes
 * RESULT.ORDERMONEY into the fragment's month-money view. Otherwise it toasts the server's MSG
 * text. A missing or mistyped field shows a no-data toast instead.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class CurrentOrderListener implements Response.Listener<JSONObject> {

	final StoreFragment fragment;

	CurrentOrderListener ( StoreFragment fragment ) {

		this.fragment = fragment;

	}

	@Override
	public void onResponse( JSONObject response ) {

		Logger.info( "-----currentOrder", response.toString() );

		try {

			String code = response.getString( "RESULT_CODE" );

			if ( "0".equals( code ) ) {

				JSONObject object = response
						.getJSONObject( "RESULT" );

				// Rounds to one decimal in the default locale, e.g. 1234.56 shows as "1234.6".
				fragment.monthMoneyView
						.setText( String.format( "%.1f", object
								.getDouble( "ORDERMONEY" ) ) );

			} else {

				Toast.makeText( fragment.context,
						response.getString( "MSG" ),
						Toast.LENGTH_SHORT ).show();

			}

		} catch ( JSONException e ) {

			// Unlike the today and history listeners, this one does not reset the view here, so it
			// keeps whatever value it showed before.
			Toast.makeText( fragment.context, "没有查询到数据！！",
					Toast.LENGTH_SHORT ).show();

			e.printStackTrace();
		}

	}

}
