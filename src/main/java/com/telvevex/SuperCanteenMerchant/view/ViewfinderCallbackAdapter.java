package com.telvevex.SuperCanteenMerchant.view;

// Forwards each reported point to the viewfinder
public final class ViewfinderCallbackAdapter implements com.a.b.o {
	
	private final ViewfinderView viewfinder;
	
	public ViewfinderCallbackAdapter(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void a(com.a.b.n dot) {
		// Each point is passed on unchanged; only the viewfinder is kept.
		viewfinder.addPossibleResultPoint(dot);
	}

}
