/*
 * Background thread that fetches the update package with a plain HTTP GET and writes it to a fixed
 * file in the service's app-specific external directory. While copying, it messages the service's
 * handler about every hundredth of the declared length, and the handler advances the notification
 * percentage. When the size check passes it calls the service's finishDownload, which schedules
 * installation. Protocol, I/O and argument errors instead stop the service and remove notification
 * 1005. The thread uses the service's package-private fields directly, so onCreate must already
 * have set the notification manager.
 */
package com.telvevex.SuperCanteenMerchant.Service;

import android.os.Message;

import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class DownloadThread extends Thread
{
        /**
         * Service whose handler, notification manager and state field this thread reads and
         * updates.
         */
        final UpdateAPKService service;
        //Url
        final String url;

        DownloadThread( UpdateAPKService service, String url )
        {
                this.service = service;
                this.url       = url;
        }

        @Override
        public void run()
        {
                // Connect and read timeouts are both 10000 ms, so a stalled server ends in an
                // IOException and the matching catch below.
                BasicHttpParams localHttpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout( localHttpParams, 10000 );
                HttpConnectionParams.setSoTimeout( localHttpParams, 10000 );
                HttpClient httpClient = new DefaultHttpClient( localHttpParams );
                HttpGet request = new HttpGet( url );
                try 
                {
                        HttpResponse response = httpClient.execute( request );
                        HttpEntity entity = response.getEntity();
                        
                        // getContentLength returns -1 when the server sends no length. Then length
                        // / 100 is 0, every read sends a progress message, and the completeness
                        // check after the loop is skipped.
                        long length = entity.getContentLength();
                        InputStream is = entity.getContent();
                        // With no content stream the thread ends without installing and without
                        // clearing the notification.
                        if( is != null )
                        {
                                // 安装包放在本应用自己的目录中，其他应用无法替换
                                File file = new File( service.getExternalFilesDir( null ), "superMerchant.apk" );
                                if( !file.exists() )
                                        file.createNewFile();
                                FileOutputStream fileOutputStream = new FileOutputStream( file );
                                int count = 0;
                                // Repeats the copy until the file size equals the declared length,
                                // for at most five passes. Each pass opens a new FileOutputStream,
                                // which truncates the file.
                                do
                                {
                                        ++count;
                                        // Each read writes exactly the ch bytes it returned, so a
                                        // short last read adds no padding.
                                        byte[] buf = new byte[1024];
                                        int tempProgress = 0;
                                        int ch = -1;
                                        while( ( ch = is.read( buf ) ) != -1 )
                                        {
                                                fileOutputStream.write(buf, 0, ch);
                                                tempProgress += ch;
                                                // For a length of 200000 the threshold is 2000, so
                                                // with 1024-byte reads a message goes out every 2048
                                                // bytes, about 97 in all. The handler caps the shown
                                                // value at 100.
                                                if( tempProgress > length / 100 )//通知中显示进度为百分比
                                                {
                                                	//下载进度一个百分比
                                                        Message tempMsg = service.handler.obtainMessage();
                                                        tempMsg.what = 1;
                                                        tempMsg.arg1 = 1;
                                                        service.handler.sendMessage( tempMsg );
                                                        service.downloadState = 1;//下载未完成
                                                        tempProgress = 0;
                                                }
                                        }
                                        fileOutputStream.flush();
                                        if( fileOutputStream != null )
                                                fileOutputStream.close();
                                } 
                                while( file.length() != length && count < 5 );
                                // 连接提前断开时文件不完整，不能安装
                                if( length >= 0 && file.length() != length )
                                        throw new IOException( "下载不完整: " + file.length() + "/" + length );
                                
                                // Reached when the size matched or no length was declared.
                                // finishDownload posts installation and stops the service.
                                service.finishDownload();
                        }
                }
                catch( ClientProtocolException e )
                {
                        // Each catch stops the service and cancels 1005, the service's download
                        // notification id, so no installation follows.
                        service.stopSelf();
                        e.printStackTrace();
                        service.notificationManager.cancel( 1005 );
                }
                catch( IOException e )
                {
                        service.stopSelf();
                        service.notificationManager.cancel( 1005 );
                        e.printStackTrace();
                }
                catch( IllegalArgumentException e )
                {
                        service.stopSelf();
                        service.notificationManager.cancel( 1005 );
                        e.printStackTrace();
                        Logger.info( "-----", e.toString() );
                }
        }
}
