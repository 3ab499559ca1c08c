package com.telvevex.SuperCanteenMerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvevex.SuperCanteenMerchant.util.AesCrypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import canteenserver.CanteenServer;

/**
 * Starts the stand-in server, from its starting data, for each job test, on the port of the
 * app's http_address, and waits for the app's network replies, which Volley posts to the main
 * looper.
 */
public abstract class JobTestSupport {

    /**
     * restartServer replaces this field, so read it after a restart rather than keeping a copy.
     */
    protected CanteenServer server;

    @Before
    public void startServer() throws Exception {
        // The port comes from http_address, so the app's requests reach this server with no other
        // setup.
        server = CanteenServer.start(serverPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the stand-in server from data.json as changed by the caller. */
    protected void restartServer(Consumer<JsonObject> change) throws IOException {
        // Each restart starts from stubs/canteenserver/data.json, so changes from earlier restarts
        // do not carry over. The path is relative to the working directory.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/canteenserver/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("canteen", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The property points only this start at the temp file. It is cleared straight after, so
        // later starts, such as the next test's @Before, read the default data again.
        System.setProperty(CanteenServer.DATA_PROPERTY, file.toString());
        try {
            server = CanteenServer.start(serverPort());
        } finally {
            System.clearProperty(CanteenServer.DATA_PROPERTY);
            // The file is deleted right after start, so the server must have read it during start.
            Files.delete(file);
        }
    }

    /** Puts the "login" preferences the way LoginResponseListener writes them for xingfu. */
    protected static void loggedIn(String password, String auditStatus) {
        // The key is derived from the name and stored beside the encrypted password as keyCode, so
        // the app can decrypt with it.
        String keyCode = AesCrypto.generateKey("xingfu".getBytes());
        // commit rather than apply, so the preferences are written before the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putInt("merchantID", 101).putString("name", "xingfu").putString("USER_ID", "2001")
                .putString("superPassword", AesCrypto.encrypt(password, keyCode)).putString("AUDIT_STATUS", auditStatus)
                .putString("keyCode", keyCode).commit();
    }

    static int serverPort() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.http_address)).getPort();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Each round runs the queued main-looper work, then sleeps 10 ms so network threads can
        // post their replies.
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
        // The latest toast may be one shown before this call.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity has started another activity and returns that intent. */
    protected static Intent waitForStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek only waits; get then removes the intent, so the next call sees the following start.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        // Runs work the click posted. Network replies still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
