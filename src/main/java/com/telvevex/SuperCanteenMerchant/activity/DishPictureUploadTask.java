/*
 * A Runnable that the submit listener posts to the activity's handler, so the picture upload
 * starts from the handler's queue rather than inside the click.
 */
package com.telvevex.SuperCanteenMerchant.activity;

class DishPictureUploadTask implements Runnable {
	
	final SubmitClickListener submitClick;
	
	DishPictureUploadTask(SubmitClickListener submitClick){
		this.submitClick = submitClick;
	}

	public void run() {
		submitClick.activity.uploadPicture();
	}
}
