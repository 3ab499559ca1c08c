/*
 * Tests the push path of the application class. A message passed to XGPushManager.onMessage is
 * logged under the "test" tag and posted as a single notification with the message title and text.
 * The notification's content intent starts MainActivity. Because the saved login no longer matches
 * the server, MainActivity sends the user on to LoginActivity.
 */
package com.telvevex.SuperCanteenMerchant.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.activity.LoginActivity;
import com.telvevex.SuperCanteenMerchant.activity.MainActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends JobTestSupport {

    @Test
    public void pushMessageIsShownAndOpeningItChecksTheSavedLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // the password was changed elsewhere since this login was saved
        loggedIn("111111", "1");

        XGPushManager.onMessage(app, "新订单", "订单160004已支付", "{\"ORDER_ID\":\"160004\"}");
        // The first line logged under the "test" tag marks that the push was handled.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("test").get(0).msg.startsWith("处理信鸽通知"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新订单", shadowOf(n).getContentTitle().toString());
        assertEquals("订单160004已支付", shadowOf(n).getContentText().toString());

        // The intent stored in the notification's PendingIntent is used to build MainActivity,
        // just as tapping the notification would.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent login = waitForStarted(main);
        // The saved login fails its check, so the main screen starts the login screen.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
