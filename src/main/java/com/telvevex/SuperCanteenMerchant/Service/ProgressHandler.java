/*
 * Turns messages from the download thread into notification changes: what 0 cancels notification
 * 1005, what 1 adds one percent to the shown progress, and other values are ignored. It is created
 * during the service's construction, so it runs on that thread's looper.
 */
package com.telvevex.SuperCanteenMerchant.Service;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler 
{
        final UpdateAPKService service;

        ProgressHandler( UpdateAPKService service)
        {
        	this.service = service;
        }

        @Override
        public void handleMessage( Message msg )
        {
                switch( msg.what )
                {
                case 0:
                        service.notificationManager.cancel( 1005 ); // 清除下载通知
                        break;
                        
                case 1:{
                        // Progress starts at 1, so after 99 messages it reaches 100, and later
                        // messages change nothing.
                        if( service.progress < 100 )
                        {
                                ++service.progress;//更新进度
                                service.updateProgress( service.progress ); // 更新进度
                        }
                }
                break;
                
                default:
                        break;
                }
        }
}
