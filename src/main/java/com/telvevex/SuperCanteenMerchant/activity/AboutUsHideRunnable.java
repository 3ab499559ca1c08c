package com.telvevex.SuperCanteenMerchant.activity;

/**
 * AboutUsUI关闭进度框并安装App的任务
 */
class AboutUsHideRunnable implements Runnable {
    final AboutUsUI activity;

        AboutUsHideRunnable(AboutUsUI activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The dialog is cancelled before installing so it does not cover the installer.
            activity.progressDialog.cancel();
            activity.installApk();
        }
}
