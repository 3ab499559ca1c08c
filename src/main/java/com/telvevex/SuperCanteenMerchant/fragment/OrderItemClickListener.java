/*
 * Opens the order detail screen for a tapped row, except in category 1. It builds a title from the
 * meal period and the order id, and an info line whose wording depends on the category. Each
 * launch is marked as a history view.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvevex.SuperCanteenMerchant.activity.OrderDetailActivity;
import com.telvevex.SuperCanteenMerchant.entity.OrderStatisticsEntity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final StatisticsFragment fragment;
	
	OrderItemClickListener(StatisticsFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String orderNumber = null;
		String orderInfo = null;
		String mealName = null;
		if (fragment.category != 1) {
			// A period other than 1, 2 or 3 leaves mealName null, so the text starts with "null".
			switch (fragment.period) {
			case 1:
				mealName = "早餐";
				break;
			case 2:
				mealName = "中餐";
				break;
			case 3:
				mealName = "晚餐";
				break;

			}
			// The data index is one less than the row position, so the row at position 1 maps to
			// orderStatistics index 0.
			OrderStatisticsEntity order = fragment.orderStatistics.get(position - 1);
			// A category other than 0 or 2 leaves both texts null, and they are still sent as
			// extras.
			switch (fragment.category) {
			case 0:
				// With period 2 and ORDER_ID "A1", the title is "中餐:A1".
				orderNumber = mealName + ":" + order.ORDER_ID;
				orderInfo = order.UPDATE_TIME + "领餐｜"
						+ order.phoneNumber;
				break;
			case 1:
				break;
			case 2:
				orderNumber = mealName + ":" + order.ORDER_ID;
				orderInfo = order.UPDATE_TIME + "来领餐｜"
						+ order.phoneNumber;
				break;
			}
			Intent intent = new Intent(fragment.activity,OrderDetailActivity.class);
			intent.putExtra("orderNumberString",orderNumber);
			intent.putExtra("orderInfoString",orderInfo);
			intent.putExtra("ORDER_ID", order.ORDER_ID);
			intent.putExtra("isHandle", order.isHandle);
			// Every order opened from this list is flagged as history, whatever its category.
			intent.putExtra("isHistory", true);
			fragment.activity.startActivity(intent);
		}
	}

}
