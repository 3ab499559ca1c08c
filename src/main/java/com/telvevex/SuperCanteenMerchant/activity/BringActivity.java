package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Bundle;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.fragment.BringFragment;

public class BringActivity extends android.support.v4.app.p {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment);
		
		android.support.v4.app.af transaction = this.f().a();

		BringFragment product = new BringFragment();

		transaction.b(R.id.tab_content, product);

		transaction.a();

	}

}
