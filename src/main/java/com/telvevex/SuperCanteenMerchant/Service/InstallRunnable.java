/*
 * Calls the service's installApk when run; finishDownload posts it to the service's handler.
 */
package com.telvevex.SuperCanteenMerchant.Service;

class InstallRunnable implements Runnable 
{
        final UpdateAPKService service;

        InstallRunnable( UpdateAPKService service )
        { 
        	this.service = service; 
        }

        @Override
        public void run()
        {
        	service.installApk();
        }
}
