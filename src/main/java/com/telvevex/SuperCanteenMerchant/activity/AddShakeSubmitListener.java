/*
 * Validates the price and quantity typed for a dish and, if they pass, posts a shake setting for
 * that dish to the server. The response and error listeners it creates receive this listener and
 * reach the screen through its activity field.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.DishDetailEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AddShakeSubmitListener implements View.OnClickListener {
	final AddShakeActivity activity;
	final EditText priceInput;
	final EditText quantityInput;
	final DishDetailEntity dish;

	AddShakeSubmitListener(AddShakeActivity activity, EditText priceInput,
			EditText quantityInput, DishDetailEntity dish) {
		this.activity = activity;
		this.priceInput = priceInput;
		this.quantityInput = quantityInput;
		this.dish = dish;
	}

	@Override
	public void onClick(View v) {
		// Checks run in this order: empty price, empty quantity, quantity a whole number above 0,
		// then price a number below the dish's original price. Only the first failure is shown.
		String price = priceInput.getText().toString().trim();
		String quantity = quantityInput.getText().toString().trim();
		if ("".equals(price)) {
			Toast.makeText(activity.getApplicationContext(), "价格不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(quantity)) {
			Toast.makeText(activity.getApplicationContext(), "数量不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (!quantity.matches("\\d{1,9}")) {
			// Only whole numbers of up to nine digits are read; longer ones may not fit an int.
			Toast.makeText(activity.getApplicationContext(), "数量格式不正确！",
					Toast.LENGTH_SHORT).show();
		} else if (Integer.parseInt(quantity) <= 0) {
			Toast.makeText(activity.getApplicationContext(), "份数要大于0份！",
					Toast.LENGTH_SHORT).show();
		} else {
			float shakePrice;
			try {
				// A price that is not a number shows a toast and returns early, so no request is
				// built.
				shakePrice = Float.parseFloat(price);
			} catch (NumberFormatException e) {
				Toast.makeText(activity.getApplicationContext(), "价格格式不正确！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			Logger.infoObject("-----", shakePrice);
			// The comparison uses the unrounded float. With an original price of 12.0, an input of
			// 12 is rejected and 11.99 passes.
			if (shakePrice >= dish.PRICE) {
				Toast.makeText(activity.getApplicationContext(), "活动价格要小于原价！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Rounds to cents: 9.876 * 100 = 987.6, which rounds to 988, and 988 / 100 gives
				// 9.88. An input just below the original price can round up to it: 11.996 passes
				// the check above and becomes 12.0.
				shakePrice = Math.round(shakePrice * 100f) / 100f;

				// The body carries the dish id twice, as DISH_ID inside SHAKESETTING and as DISHID
				// at the top level.
				JSONObject shakeObject = new JSONObject();
				JSONObject jsonRequest = new JSONObject();
				try {
					// 商户编号
					shakeObject.put("MERCHANT_ID", dish.MERCHANT_ID);

					// 价格、数量、菜品编号、是否需要配菜
					shakeObject.put("SHAKE_PRICE", shakePrice)
							.put("INVENTORY", Integer.parseInt(quantity))
							.put("DISH_ID", dish.COMMODITY_ID)
							.put("REQUIRE_GARNISH", false);

					// 摇一摇配置信息
					jsonRequest.put("SHAKESETTING", shakeObject).put("DISHID",
							dish.COMMODITY_ID);

				} catch (JSONException e) {
					// If a put throws, the request is still sent with only the fields added before
					// the failure.
					e.printStackTrace();
				}

				AddShakeResponseListener addShakeResponseListener = new AddShakeResponseListener(
						this);
				AddShakeErrorListener addShakeErrorListener = new AddShakeErrorListener(
						this);
				Logger.info("----AddDisheActivity--json",
						jsonRequest.toString());
				RequestManager requestHelper = new RequestManager(activity,
						null);
				requestHelper.postJson(
						activity.getResources().getString(
								R.string.url_shake_add), jsonRequest,
						addShakeResponseListener, addShakeErrorListener);
			}
		}
	}
}
