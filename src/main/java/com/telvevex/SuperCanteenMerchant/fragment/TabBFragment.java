package com.telvevex.SuperCanteenMerchant.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvevex.SuperCanteenMerchant.R;

/**
 * Screen that inflates tab_b and wires its clickme button once the host activity is available.
 */
public class TabBFragment extends android.support.v4.app.m
{
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// The false argument leaves attaching the inflated view to the container to the caller.
		View main = inflater.inflate(R.layout.tab_b, container, false);
	
		return main;
	}
	
	@Override
	public void a(Activity activity) {
		super.a(activity);
	}
	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);

	}
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		
		// The button is looked up through g() after super.d, so this runs only once that call has
		// finished; it throws if clickme is absent.
		View button=g().findViewById(R.id.clickme);
		
		button.setOnClickListener(new TabBClickListener(this));
	}
	@Override
	public void h() {
	
		super.h();
	}
	@Override
	public void i() {
		
		super.i();
	}
	@Override
	public void j() {
		
		super.j();
	}
	@Override
	public void k() {
		
		super.k();
	}
	@Override
	public void l() {
		
		super.l();
	}
	@Override
	public void m() {
	
		super.m();
	}
	@Override
	public void o() {
		super.o();
	}

}
