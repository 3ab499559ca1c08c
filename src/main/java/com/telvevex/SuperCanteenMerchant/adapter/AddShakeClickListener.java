/*
 * Click handler for a dish row's add button: it opens AddShakeActivity for the dish at the
 * position captured when the row was bound.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telvevex.SuperCanteenMerchant.activity.AddShakeActivity;

class AddShakeClickListener implements OnClickListener {
	final DishListAdapter adapter;
	final int position;

	AddShakeClickListener(final DishListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AddShakeActivity.class);
		// DishDetailEntity is passed whole as an extra, so it has to be Serializable or Parcelable
		// for this call to compile.
		intent.putExtra("dishDetail", adapter.dishes.get(position));
		adapter.context.startActivity(intent);
	}
}
