/*
 * Inflates the tab_b layout and, once the activity is created, attaches a TabBClickListener to the
 * clickme view. The other lifecycle callbacks only call the superclass.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvevex.SuperCanteenMerchant.R;

public class TabBFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.tab_b, container, false);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The button is looked up through getView() after super.onActivityCreated, so this runs only once that call has
		// finished; it throws if clickme is absent.
		View button=getView().findViewById(R.id.clickme);
		
		// getView() returns the view built in onCreateView, which runs before onActivityCreated.
		button.setOnClickListener(new TabBClickListener(this));
	}
	@Override
	public void onStart() {
	
		super.onStart();
	}
	@Override
	public void onResume() {
		
		super.onResume();
	}
	@Override
	public void onPause() {
		
		super.onPause();
	}
	@Override
	public void onStop() {
		
		super.onStop();
	}
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
	
		super.onDestroy();
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}

}
