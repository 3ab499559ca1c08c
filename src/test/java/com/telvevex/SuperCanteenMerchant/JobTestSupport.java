package com.telvevex.SuperCanteenMerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import canteenserver.CanteenServer;

/**
 * Starts the stand-in server, from its starting data, for each job test, on the port of the
 * app's http_address, and waits for the app's network replies, which Volley posts to the main
 * looper.
 */
public abstract class JobTestSupport {

    protected CanteenServer server;

    @Before
    public void startServer() throws Exception {
        server = CanteenServer.start(serverPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static int serverPort() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.http_address)).getPort();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast and returns its text. */
    protected static String waitForToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity has started another activity and returns that intent. */
    protected static Intent waitForStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
