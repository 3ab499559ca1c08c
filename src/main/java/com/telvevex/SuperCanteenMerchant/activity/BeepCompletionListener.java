/*
 * Rewinds the capture screen's beep player to the start each time playback ends, so the next play
 * starts from the beginning.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.media.MediaPlayer;

/**
 * CaptureActivity的提示音播放完成监听器
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

		BeepCompletionListener(CaptureActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.seekTo(0);
		}
}
