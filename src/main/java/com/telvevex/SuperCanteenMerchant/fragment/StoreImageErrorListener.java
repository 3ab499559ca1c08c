/*
 * Image failure callback: it logs the Volley error and puts the default dish icon into the target
 * ImageView, so a broken store picture still shows a placeholder.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class StoreImageErrorListener implements Response.ErrorListener {

    final StoreFragment    fragment;
    final ImageView imageView;

    StoreImageErrorListener ( StoreFragment fragment , ImageView image ) {

        this.fragment = fragment;
        imageView = image;

    }

    @Override
    public void onErrorResponse( VolleyError error ) {

        Logger.info( "----VolleyError", error.toString() );

        imageView.setImageResource( R.drawable.default_dish_icon );

    }

}
