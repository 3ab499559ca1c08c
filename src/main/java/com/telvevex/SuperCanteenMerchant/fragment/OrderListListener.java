/*
 * Turns one page of order JSON into OrderStatisticsEntity rows for a StatisticsFragment. It shares
 * that fragment's list, adapter, paging fields and loadingMore flag. Each reply first closes the
 * loading dialog and ends the pull-to-refresh. It then either replaces the list or, during a
 * load-more, appends to it. It records the page count and whether more pages may follow, then
 * parses every row, falling back to defaults for optional fields. Finally it binds a new adapter
 * or notifies the existing one and clears loadingMore.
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

class OrderListListener implements Response.Listener<JSONObject> {

    final StatisticsFragment orderFragment;

    OrderListListener ( StatisticsFragment fragment ) {

        orderFragment = fragment;

    }

    @Override
    public void onResponse( JSONObject response ) {

        // Dismisses the dialog only if it is showing, so a load-more that never opened it is left
        // alone.
        if ( orderFragment.loadingDialog.isShowing() ) {

            orderFragment.loadingDialog.dismiss();

        }

        // Ends the refresh spinner before parsing, so it stops even when the JSON turns out to be
        // malformed.
        orderFragment.listView.onRefreshComplete();

        try {

            // A non-"0" code only shows a toast; parsing still goes on, so a reply without
            // TOTAL_PAGES or RESULT then lands in the catch below.
            if ( !"0"
                    .equals( response.getString( "RESULT_CODE" ) ) ) {

                Toast.makeText( orderFragment.activity,
                        "暂时无法查询!!", Toast.LENGTH_SHORT )
                        .show();

            }

            // Outside a load-more the list is rebuilt from scratch; during a load-more the new rows
            // are appended to what is already there.
            if ( !orderFragment.loadingMore ) {

                orderFragment.orderStatistics.clear();

            }
            orderFragment.totalPages = response.getInt( "TOTAL_PAGES" );

            Logger.info( "-----Listener", response.toString() );

            JSONArray jsonArray = response
                    .getJSONArray( "RESULT" );

            // A full page suggests more may follow, e.g. with pageSize 10, 10 rows keep load-more
            // on and 7 rows switch it off.
            orderFragment.listView.canLoadMore = jsonArray.length() >= orderFragment.pageSize;

            // An empty load-more page returns early, before loadingMore is reset at the end, so the
            // flag stays true.
            if ( orderFragment.loadingMore
                    && jsonArray.length() == 0 ) {

                orderFragment.listView.onRefreshComplete();
                return;

            }

            for ( int i = 0; i < jsonArray.length(); i++ ) {

                OrderStatisticsEntity entity = new OrderStatisticsEntity();

                JSONObject object = jsonArray.getJSONObject( i );

                try {

                    // A missing order id becomes "0", so the row is still shown.
                    entity.ORDER_ID = object
                            .getString( "ORDER_ID" );

                } catch ( Exception e ) {

                    e.printStackTrace();

                    entity.ORDER_ID = "0";

                }

                try {

                    // Keeps the text from index 11 on, e.g. "2015-06-01 12:30:00" gives
                    // "12:30:00"; a missing time, or one shorter than 11, shows as "随时".
                    entity.UPDATE_TIME = object.getString(
                            "COLLAR_TIME" )
                            .substring( 11 );

                } catch ( JSONException | StringIndexOutOfBoundsException e ) {

                    entity.UPDATE_TIME = "随时";

                }

                try {

                    // The phone number comes from the nested USER object; if it is missing, a row
                    // of asterisks is shown instead.
                    entity.phoneNumber = object.getJSONObject(
                            "USER" ).getString(
                            "MSISDN" );

                } catch ( JSONException e ) {

                    e.printStackTrace();

                    entity.phoneNumber = "***********";

                }

                try {

                    // Any order type other than "PURCHASE" counts as a bring order; a missing type
                    // counts as not one.
                    entity.isBring = !object.getString(
                            "ORDER_TYPE" ).equals(
                            "PURCHASE" );

                } catch ( JSONException e ) {

                    e.printStackTrace();
                    entity.isBring = false;

                }

                // HANDLE is read without a fallback. If it is missing, the outer catch ends the
                // loop, and rows already added stay in the list without an adapter update.
                entity.isHandle = object
                        .getInt( "HANDLE" ) == 1;

                orderFragment.orderStatistics.add( entity );

            }

            // A new adapter is bound unless this is a load-more and one already exists; only then is
            // the existing adapter notified of the change.
            if ( !orderFragment.loadingMore
                    || orderFragment.orderAdapter == null ) {

                // A fresh adapter over the same list object is bound on every full refresh,
                // passing the fragment's period along.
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

            // Logs the parse error under the same tag the error path uses.
            Logger.info( "-----onErrorResponse", e.toString() );

            e.printStackTrace();

        }
        // Reached after a normal finish and after a parse error. This lets the next
        // scroll-triggered request start a new load-more.
        orderFragment.loadingMore = false;

    }

}
