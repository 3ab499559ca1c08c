/*
 * Same paging flow as OrderListListener, over a flatter row shape. The phone number comes from
 * MSISDN at the top level of each row. The time is taken from UPDATE_TIME as hours and minutes,
 * and every row is marked as a bring order. It shares the StatisticsFragment's list, adapter,
 * paging fields and loadingMore flag, and clears loadingMore when it finishes.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.adapter.OrderAdapter;
import com.telvevex.SuperCanteenMerchant.entity.OrderStatisticsEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderPageListener implements Response.Listener<JSONObject> {

	final StatisticsFragment orderFragment;

	OrderPageListener ( StatisticsFragment fragment ) {

		orderFragment = fragment;

	}

	@Override
	public void onResponse( JSONObject response ) {

		if ( orderFragment.loadingDialog.isShowing() ) {

			orderFragment.loadingDialog.dismiss();

		}

		orderFragment.listView.onRefreshComplete();

		try {

			if ( !"0"
					.equals( response.getString( "RESULT_CODE" ) ) ) {

				Toast.makeText( orderFragment.activity,
						"暂时无法查询!!", Toast.LENGTH_SHORT )
						.show();

			}

			// Outside a load-more the list is cleared; during a load-more the new rows are appended.
			if ( !orderFragment.loadingMore ) {

				orderFragment.orderStatistics.clear();

			}
			orderFragment.totalPages = response.getInt( "TOTAL_PAGES" );

			Logger.info( "-----Listener", response.toString() );

			JSONArray jsonArray = response
					.getJSONArray( "RESULT" );

			orderFragment.listView.canLoadMore = jsonArray.length() >= orderFragment.pageSize;

			// An empty load-more page returns before loadingMore is reset, so the flag stays true.
			if ( orderFragment.loadingMore
					&& jsonArray.length() == 0 ) {

				// Ends the refresh a second time before leaving without any adapter update.
				orderFragment.listView.onRefreshComplete();
				return;

			}

			for ( int i = 0; i < jsonArray.length(); i++ ) {

				OrderStatisticsEntity entity = new OrderStatisticsEntity();

				JSONObject object = jsonArray.getJSONObject( i );

				// ORDER_ID has no fallback here. A row without it sends control to the outer
				// catch, and the rows parsed before it stay in the list.
				entity.ORDER_ID = object
						.getString( "ORDER_ID" );
				try {

					// Takes the characters at indices 11 to 15, e.g. "2015-06-01 12:30:00" gives
					// "12:30"; a missing time, or one shorter than 16, shows as "随时".
					entity.UPDATE_TIME = object.getString(
							"UPDATE_TIME" )
							.substring( 11, 16 );

				} catch ( JSONException | StringIndexOutOfBoundsException e ) {

					entity.UPDATE_TIME = "随时";

				}

				try {

					// Reads MSISDN directly from the row; a missing number shows as asterisks.
					entity.phoneNumber = object.getString( "MSISDN" );

				} catch ( JSONException e ) {

					e.printStackTrace();

					entity.phoneNumber = "***********";

				}

				// Every row from this endpoint is flagged as a bring order; isHandle is not set
				// here.
				entity.isBring = true;

				orderFragment.orderStatistics.add( entity );

			}

			// As in OrderListListener, a full refresh or a missing adapter gets a new adapter;
			// only an append with an adapter present just notifies it.
			if ( !orderFragment.loadingMore
					|| orderFragment.orderAdapter == null ) {

				orderFragment.orderAdapter = new OrderAdapter(
						orderFragment.activity,
						orderFragment.orderStatistics,
						orderFragment.period );
				orderFragment.listView
						.setAdapter( orderFragment.orderAdapter );

			} else {

				orderFragment.orderAdapter.notifyDataSetChanged();

			}

		} catch ( JSONException e ) {

			Toast.makeText( orderFragment.activity, "获取数据不对",
					Toast.LENGTH_SHORT ).show();

			Logger.info( "-----onErrorResponse", e.toString() );

			e.printStackTrace();

		}
		// Clears the flag whether parsing succeeded or failed.
		orderFragment.loadingMore = false;

	}

}
