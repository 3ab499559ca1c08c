package com.telvevex.SuperCanteenMerchant.activity;

/**
 * Starts the picture upload from the handler's queue.
 */
class SubmitRunnable implements Runnable {
	
	final SubmitClickListener submitClick;
	
	SubmitRunnable(SubmitClickListener submitClick){
		this.submitClick = submitClick;
	}

	public void run() {
		submitClick.activity.uploadPicture();
	}
}
