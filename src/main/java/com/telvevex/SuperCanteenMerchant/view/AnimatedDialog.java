/*
 * Dialog that starts the given animation on the given image view each time it is shown. Show,
 * hide, cancel, dismiss, onStop and onBackPressed each log their own name and then hand over to
 * the base Dialog behavior.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.telvevex.SuperCanteenMerchant.util.Logger;

final class AnimatedDialog extends Dialog {
	
	final ImageView imageView;
	final Animation animation;
	
	AnimatedDialog(Context context, int theme, ImageView imageView, Animation animation) {
		super(context, theme);
		this.imageView = imageView;
		this.animation = animation;
	}

	@Override
    public void show() {
    	// The animation starts before the window appears, so it is already running when the dialog
    	// becomes visible.
    	imageView.startAnimation(animation);
    	Logger.info("-----", "show");
    	super.show();
    }
    
    @Override
    public void hide() {
    	Logger.info("-----", "hide");
    	super.hide();
    }
    
    @Override
    public void cancel() {
    	Logger.info("-----", "cancel");
    	super.cancel();
    }
    
    @Override
    public void dismiss() {
    	Logger.info("-----", "dismiss");
    	super.dismiss();
    }
    
    
    @Override
    protected void onStop() {
    	Logger.info("-----", "onStop");
    	super.onStop();
    }
    
    @Override
    public void onBackPressed() {
    	Logger.info("-----", "onBackPressed");
    	super.onBackPressed();
    }
}
