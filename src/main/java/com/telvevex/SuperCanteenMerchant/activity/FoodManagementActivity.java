/*
 * Hosts FoodManagementFragment in the tab_content container, putting in a new instance each time
 * the activity is created.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.fragment.FoodManagementFragment;

/**
 * 菜品管理：承载FoodManagementFragment
 */
public class FoodManagementActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_food_management);

		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

		FoodManagementFragment fragment = new FoodManagementFragment();

		// replace removes any fragment already in tab_content, such as one restored after
		// recreation, before it adds this one.
		transaction.replace(R.id.tab_content, fragment);

		transaction.commit();

	}

}
