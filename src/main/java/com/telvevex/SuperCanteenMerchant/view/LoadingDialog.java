/*
 * Builds a loading dialog from the dialog_loading layout and hands its image view and the
 * loading_rotate animation to AnimatedDialog; the class itself has no instances.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.telvevex.SuperCanteenMerchant.R;

/**
 * 加载中对话框
 */
public final class LoadingDialog {

	private LoadingDialog() {
	}

	public static Dialog create(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.loading_image);
		AnimatedDialog dialog = new AnimatedDialog(context, R.style.AlertDialogStyle, imageView,
				AnimationUtils.loadAnimation(context, R.anim.loading_rotate));
		dialog.setContentView(view);
		// The back key does not close it, so callers must dismiss it themselves.
		dialog.setCancelable(false);
		return dialog;
	}
}
