/*
 * When run, cancels the about screen's progress dialog and then calls its installApk, in that
 * order.
 */
package com.telvevex.SuperCanteenMerchant.activity;

/**
 * AboutUsUI关闭进度框并安装App的任务
 */
class InstallApkRunnable implements Runnable {
    final AboutUsUI activity;

        InstallApkRunnable(AboutUsUI activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.progressDialog.cancel();
            activity.installApk();
        }
}
