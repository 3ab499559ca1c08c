/*
 * Hosts a single BringFragment, placed into the tab_content container of a generic fragment layout
 * when the activity is created.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.fragment.BringFragment;

public class BringActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment);
		
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

		BringFragment fragment = new BringFragment();

		// replace rather than add means any fragment already in tab_content is swapped out instead
		// of stacked.
		transaction.replace(R.id.tab_content, fragment);

		transaction.commit();

	}

}
