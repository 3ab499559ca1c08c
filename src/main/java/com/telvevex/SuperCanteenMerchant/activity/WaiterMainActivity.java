/*
 * Hosts three tab fragments (StatisticsFragment, TabBFragment, BringFragment), switched through a
 * radio group, plus a scan button. TabController receives the fragment list, the container id and
 * the radio group. WaiterRadioListener is told of tab changes. Leaving the screen takes two back
 * presses within three seconds.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.adapter.TabController;
import com.telvevex.SuperCanteenMerchant.fragment.BringFragment;
import com.telvevex.SuperCanteenMerchant.fragment.StatisticsFragment;
import com.telvevex.SuperCanteenMerchant.fragment.TabBFragment;

import java.util.ArrayList;
import java.util.List;

public class WaiterMainActivity extends FragmentActivity {

	private RadioGroup tabsGroup;
	public List<Fragment> fragments = new ArrayList<Fragment>();
	public String greeting = "hello ";//招呼语
	private long lastBackPressTime = 0;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waiter_main);

		// The list is filled before TabController is built, since the controller receives it.
		fragments.add(new StatisticsFragment());
		fragments.add(new TabBFragment());
		fragments.add(new BringFragment());
		
		tabsGroup = (RadioGroup) findViewById(R.id.tabs_rg);
		Button captureView = (Button) findViewById(R.id.capture);
		
		captureView.setOnClickListener(new ScanClickListener(this));

		TabController tabController = new TabController(this, fragments,
				R.id.tab_content, tabsGroup);
		tabController.setOnTabChangeListener(new WaiterRadioListener(this));

	}

	@Override
	public void onBackPressed() {
		// lastBackPressTime starts at 0, so the first press always shows the toast. Example:
		// presses at 0 ms and 2500 ms exit, but with presses at 0 ms and 3500 ms the second one
		// only toasts again and restarts the window.
		if (System.currentTimeMillis() - lastBackPressTime > 3000) {
			Toast.makeText(getApplicationContext(), "再次点击退出！！",
					Toast.LENGTH_LONG).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
		}
	}

}
