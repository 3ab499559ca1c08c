/*
 * Click handler for a shake row's edit button: it opens EditShakeActivity and passes the
 * ShakeListEntity at the captured position under the same "dishDetail" key that the dish screens
 * use.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telvevex.SuperCanteenMerchant.activity.EditShakeActivity;

/**
 * 摇一摇菜品编辑事件监听
 * 
 */
class EditShakeClickListener implements OnClickListener {
	final ShakeListAdapter adapter;
	final int position;

	EditShakeClickListener(final ShakeListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, EditShakeActivity.class);
		intent.putExtra("dishDetail", adapter.shakes.get(position));
		adapter.context.startActivity(intent);
	}
}
