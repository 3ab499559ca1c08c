/*
 * Displays the account management layout and does nothing more: no views are bound, and
 * onPostCreate only defers to the superclass.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.os.Bundle;

import com.telvevex.SuperCanteenMerchant.R;

public class AccountManagementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_management);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
}
