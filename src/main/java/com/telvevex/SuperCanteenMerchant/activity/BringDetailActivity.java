/*
 * Shows one order passed as a serialized BringEntity. A header holds its number, time window, dish
 * count and total. It then requests the order's lines by ORDER_ID and hands the list view and
 * header text to BringDetailResponseListener. The accept button gets BringUpdateClickListener, but
 * a packed order disables it, so the listener never fires.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.BringEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BringDetailActivity extends Activity {

	RequestManager httpRequester;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bring_detail);
		TextView getMealOrderNumTv = (TextView) findViewById(R.id.orderNumber);
		TextView getMealOrderIntroductionTv = (TextView) findViewById(R.id.orderInfo);
		ListView listView = (ListView) findViewById(R.id.order_list);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		Button accept = (Button) findViewById(R.id.accept);

		httpRequester = new RequestManager(this, null);

		back.setOnClickListener(new BringDetailBackListener(BringDetailActivity.this));

		final BringEntity bringInfo = (BringEntity) this.getIntent()
				.getSerializableExtra("BringEntity");

		// Defaults to false, so the button stays active unless the caller passes ispacked as true.
		// setBackgroundResource(0) removes its background.
		boolean ispacked = this.getIntent().getBooleanExtra("ispacked", false);
		if (ispacked) {
			accept.setText("已打包");
			accept.setTextColor(Color.GRAY);
			accept.setEnabled(false);
			accept.setBackgroundResource(0);
		}
		// bringInfo must be present in the Intent or this throws. FEE is displayed as the number
		// of dishes.
		getMealOrderNumTv.setText("订单号：" + bringInfo.ORDER_ID);
		getMealOrderIntroductionTv.setText(bringInfo.START_TIME + "-"
				+ bringInfo.END_TIME + "|共" + bringInfo.FEE + "个菜|合计"
				+ bringInfo.total + "元");

		accept.setOnClickListener(new BringUpdateClickListener(BringDetailActivity.this, bringInfo));

		JSONObject data = new JSONObject();
		try {
			data.put("ORDER_ID", bringInfo.ORDER_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		BringDetailResponseListener listener = new BringDetailResponseListener(
				BringDetailActivity.this, getMealOrderIntroductionTv,
				listView);
		BringDetailErrorListener errorListener = new BringDetailErrorListener(BringDetailActivity.this);
		httpRequester.postJson(getResources().getString(R.string.url_order_detail), data, listener, errorListener);
	}

}
