/*
 * Switches fragments inside one container as the checked button of a RadioGroup changes. The
 * constructor adds only the first fragment. onCheckedChanged maps the checked button to its child
 * index and adds that fragment on first use. It then hides all the others and shows it through
 * selectTab, and finally notifies the optional TabChangeListener. currentIndex is shared state: it
 * picks the slide direction in createTransaction and names the fragment that is paused on the next
 * switch.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.telvevex.SuperCanteenMerchant.R;

import java.util.List;

public class TabController implements RadioGroup.OnCheckedChangeListener {
	// 放fragment数组
	private List<Fragment> fragments;
	// 提供FragmentManager的Activity
	private FragmentActivity activity;
	// 显示当前fragment的控件
	private int containerId;
	// 菜单单选按钮
	private RadioGroup radioGroup;
	// 选择的fragment
	private int currentIndex;
	// 监听事件
	private TabChangeListener listener;

	/**
	 * 初始化tab控制器
	 * 
	 * @param fm
	 *            提供FragmentManager的Activity
	 * @param fragments
	 *            要显示的fragment列表
	 * @param containerId
	 *            用来容纳fragment的R.id
	 * @param radioGroup
	 *            tab菜单单选按钮
	 * */
	public TabController(
			FragmentActivity fm, List<Fragment> fragments, int containerId,
			RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = fm;
		this.containerId = containerId;
		// 添加显示第一个fragments
		FragmentTransaction ft = fm.getSupportFragmentManager().beginTransaction();
		// Only index 0 is added here, so the list must not be empty; the other fragments are added
		// on their first selection.
		ft.add(containerId, fragments.get(0));
		ft.commit();
		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 按下哪个tab
	 * 
	 * @param position
	 *            要显示的fragment index
	 * */
	private void selectTab(int position) {
		// 选中当前
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = createTransaction(position);
			// 下标相等时显示fragment，否则隐藏fragment
			if (position == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
		// This is updated only after the loop, so every transaction above chose its animation from
		// the previous index.
		currentIndex = position;
	}

	private FragmentTransaction createTransaction(int position) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// Moving to a higher index slides left, otherwise right; going from tab 0 to tab 2 uses
		// slide_left_in and slide_left_out.
		if (position > currentIndex) {
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return ft;
	}

	/**
	 * 获取当前显示的fragment
	 */
	public Fragment currentFragment() {
		return fragments.get(currentIndex);
	}

	/**
	 * 设置tab切换事件
	 * 
	 * @param listener
	 */
	public void setOnTabChangeListener(TabChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// 当前选中按钮
		int clickTab = 0;

		// The button order in the RadioGroup must match the fragment order, because the child
		// index is used as the fragment index.
		for (int i = 0; i < this.radioGroup.getChildCount(); i++) {
			if (this.radioGroup.getChildAt(i).getId() == checkedId) {
				clickTab = i;
				Fragment fragment = fragments.get(clickTab);
				FragmentTransaction ft = createTransaction(clickTab);
				// This is still the outgoing fragment, because currentIndex changes only inside
				// selectTab below.
				currentFragment().onPause();

				if (fragment.isAdded()) {
					fragment.onResume();
				} else {
					ft.add(containerId, fragment);
				}
				selectTab(clickTab);
				ft.commit();

				// 执行监听事件
				if (listener != null) {
					listener.onTabChanged(radioGroup, checkedId, clickTab);
				}
			}

		}
	}
}
