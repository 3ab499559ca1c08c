/*
 * Binder returned from onBind, holding a package-private reference to the service that created it.
 */
package com.telvevex.SuperCanteenMerchant.Service;

import android.os.Binder;

public class LocalBinder extends Binder 
{
        final UpdateAPKService service;

        public LocalBinder( UpdateAPKService service )
        { 
        	this.service = service;
        }
}
