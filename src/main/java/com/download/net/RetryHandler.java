/*
 * Decides whether the Apache HTTP client should resend a request after an IOException. It uses a
 * ceiling on execution count, a set of exception types that force a retry and a set that block
 * one. Each decision also checks the execution context for the original request. A positive
 * decision sleeps the calling thread for the configured interval before it returns.
 */
package com.download.net;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler 
{

        /**
         * Matching goes through isInstance, so a subclass of a listed type matches as well. The
         * retry set is consulted before the no-retry set.
         */
        private static final HashSet<Class<?>> retryExceptions   = new HashSet<Class<?>>();
        private static final HashSet<Class<?>> noRetryExceptions = new HashSet<Class<?>>();

        static
        {
                // Retry if these are thrown
                retryExceptions.add( NoHttpResponseException.class );
                retryExceptions.add( UnknownHostException.class );
                retryExceptions.add( SocketException.class );
                
                // Don't retry if these are thrown
                noRetryExceptions.add( InterruptedIOException.class );
                noRetryExceptions.add( SSLException.class );
        }

        private final int maxRetries;
        private final int retryIntervalMs;

        public RetryHandler( int maxRetries, int retryIntervalMs ) 
        {
                this.maxRetries      = maxRetries;
                this.retryIntervalMs = retryIntervalMs;
        }

        /**
         * Scans the set linearly and returns true at the first class that ex is an instance of. It
         * returns false for an empty set, and for a null ex, since isInstance(null) is false.
         */
        protected boolean matchesAny( HashSet<Class<?>> types, Throwable ex )
        {
                for( Iterator<Class<?>> it = types.iterator(); it.hasNext(); )
                {
                        if( it.next().isInstance( ex ) )
                                return true;
                }

                return false;
        }

        @Override
        public boolean retryRequest( IOException ex, int executionCount, HttpContext context )
        {
                Boolean b = (Boolean) context.getAttribute( ExecutionContext.HTTP_REQ_SENT );
                boolean sent = ( b != null && b.booleanValue() );

                // Defaults to true, so an exception in neither set is retried while the count
                // allows. With maxRetries 3 and a plain IOException, executions 1 to 3 retry and
                // execution 4 stops.
                boolean retry = true;

                if( executionCount > maxRetries )
                        // Do not retry if over max retry count,
                        retry = false;
                else if( matchesAny( retryExceptions, ex ) )
                        // immediately retry if error is whitelisted
                        retry = true;
                else if( matchesAny( noRetryExceptions, ex ) )
                        // otherwise do not retry
                        retry = false;

                // Without the request in the context there is nothing to resend, so this returns
                // false without sleeping.
                if( retry && context.getAttribute( ExecutionContext.HTTP_REQUEST ) == null ) 
                {
                        // no request to resend
                        return false;
                }

                // SystemClock.sleep blocks the thread running the request for retryIntervalMs and
                // keeps sleeping through interrupts.
                if( retry )
                {
                        // wait before resending
                        SystemClock.sleep( this.retryIntervalMs );
                }
                else{
                        ex.printStackTrace();
                }

                return retry;
        }
}
