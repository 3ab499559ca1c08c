/*
 * Opens BringDetailActivity for the tapped row of BringFragment's list, passing that row's entry
 * and whether the packed tab is showing.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvevex.SuperCanteenMerchant.activity.BringDetailActivity;

class BringItemClickListener implements AdapterView.OnItemClickListener {
	final BringFragment fragment;
	BringItemClickListener(BringFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.activity, BringDetailActivity.class);
		intent.putExtra("ispacked", fragment.packedTabSelected);
		// position indexes bringList directly, so the list must still match the rows the adapter
		// shows.
		intent.putExtra("BringEntity", fragment.bringList.get(position));
		fragment.startActivity(intent);
	}

}
