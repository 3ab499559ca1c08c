/*
 * Shows the success screen and gives one listener instance to the root view, back and accept, so a
 * tap on any of them is handled the same way.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.os.Bundle;

import com.telvevex.SuperCanteenMerchant.R;

/**
 * 入驻申请提交成功页面，点击任意位置返回
 */
public class MerchantEnterSucceed extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_enter_succeed);

		MerchantEnterSucceedClickListener listener = new MerchantEnterSucceedClickListener(this);
		findViewById(R.id.root).setOnClickListener(listener);
		findViewById(R.id.back).setOnClickListener(listener);
		findViewById(R.id.accept).setOnClickListener(listener);
	}

}
