/*
 * Click handler for a dish row's edit button: it opens EditDishesActivity and passes the dish at
 * the captured position as the "dishDetail" extra.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telvevex.SuperCanteenMerchant.activity.EditDishesActivity;

class EditDishClickListener implements OnClickListener {
	final DishListAdapter adapter;
	final int position;

	EditDishClickListener(final DishListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, EditDishesActivity.class);
		// getView creates a new listener on each bind, so this position matches the row as it was
		// last drawn.
		intent.putExtra("dishDetail", adapter.dishes.get(position));
		adapter.context.startActivity(intent);

	}

}
