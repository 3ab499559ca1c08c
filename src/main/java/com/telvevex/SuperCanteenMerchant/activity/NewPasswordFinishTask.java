/*
 * Runnable that finishes the new-password activity when run, so the close can be posted or
 * deferred.
 */
package com.telvevex.SuperCanteenMerchant.activity;

/**
 * 设置新密码成功之后finish当前Activity
 * 
 * 
 */
class NewPasswordFinishTask implements Runnable {

	private final NewPasswordActivity activity;

	NewPasswordFinishTask(NewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
