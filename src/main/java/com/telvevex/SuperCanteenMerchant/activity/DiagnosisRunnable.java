/*
 * Runs the diagnosis activity's runChecks on whatever thread executes this runnable.
 */
package com.telvevex.SuperCanteenMerchant.activity;

/*
 * 执行诊断检查的线程
 */
class DiagnosisRunnable implements Runnable {
    final DiagnosisActivity activity;

		DiagnosisRunnable(DiagnosisActivity activity) {
			this.activity = activity;
		}


		@Override
		public void run() {
		    activity.runChecks();
		}
}
