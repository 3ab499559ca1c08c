/*
 * Tests sign-in on the login screen against the test server. The cases are start-up with stored
 * account data, the preferences left after a successful login, waiter accounts, and refusals for
 * wrong, empty or unsendable input. Every test works through the "login" shared preferences, which
 * hold the name, merchant id, user id, audit status, AES key and encrypted password. typeLogin
 * builds a fresh LoginActivity and fills its two fields; click then sends the login, and
 * waitForStarted or waitForToast await the reply. Stored passwords are checked through AesCrypto
 * round trips, and the plain password key is checked to be empty.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.util.AesCrypto;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestSupport {

    /**
     * The preferences are opened through the application, so tests can seed them before any
     * activity exists and read them after one has finished.
     */
    private static SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private static LoginActivity typeLogin(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        return login;
    }

    @Test
    public void appStartRegistersPushAndShowsStoredAccountWithServerAvatar() {
        Application app = RuntimeEnvironment.getApplication();
        // A push message handed straight to the push manager must post a notification with its
        // title and log under tag "test", with no activity running.
        XGPushManager.onMessage(app, "新订单", "您有一笔新订单", "{}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("新订单", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        assertTrue(ShadowLog.getLogsForTag("test").get(0).msg.startsWith("处理信鸽通知"));

        // Seeds the preferences as a remembered login would: a key generated from the user name's
        // bytes and the password encrypted with it. The screen must decrypt the password to fill
        // the field.
        String key = AesCrypto.generateKey("xingfu".getBytes());
        loginPrefs().edit().putString("name", "xingfu").putString("keyCode", key)
                .putString("superPassword", AesCrypto.encrypt("123456", key))
                .putString("THUMBNAIL", "/images/shop101.png").commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that LoginActivity is the manifest's launcher, then builds the activity from
        // that same intent.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals("xingfu", ((EditText) login.findViewById(R.id.username)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.password)).getText().toString());
        ImageView avatar = login.findViewById(R.id.avatar);
        // Without an image of its own the view hands out a new avatar_default drawable on each call.
        waitFor(() -> avatar.getDrawable() == avatar.getDrawable());
        // Once the drawable is stable it is a bitmap, meaning the image at the stored THUMBNAIL
        // path was loaded.
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void avatarFallsBackToDefaultIconWhenServerHasNoImage() {
        // The server has no image at this path, and the fallback drawable is a GradientDrawable,
        // so waiting for that type shows the fallback was applied.
        loginPrefs().edit().putString("THUMBNAIL", "/upload/gone.png").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView avatar = login.findViewById(R.id.avatar);
        waitFor(() -> avatar.getDrawable() instanceof GradientDrawable);
    }

    @Test
    public void logInOpensMainScreenAndStoresTheAccount() {
        LoginActivity login = typeLogin("xingfu", "123456");
        ((CheckBox) login.findViewById(R.id.checkBox_remember_password)).setChecked(true);
        click(login, R.id.login);

        Intent next = waitForStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("waiter", false));
        SharedPreferences prefs = loginPrefs();
        assertEquals("xingfu", prefs.getString("name", null));
        assertEquals(101, prefs.getInt("merchantID", -1));
        assertEquals("2001", prefs.getString("USER_ID", null));
        assertEquals("1", prefs.getString("AUDIT_STATUS", null));
        // A 16-character key is stored, the plain password key stays unset, and superPassword
        // decrypts with that key back to the typed password.
        String key = prefs.getString("keyCode", "");
        assertEquals(16, key.length());
        assertNull(prefs.getString("password", null));
        assertEquals("123456", AesCrypto.decrypt(prefs.getString("superPassword", null), key));
        // The login screen finishes itself once the main screen has been started.
        assertTrue(login.isFinishing());

        MyApplication app = (MyApplication) login.getApplication();
        // Store details load after the login reply, so the test waits for the merchant id before
        // reading the school name and thumbnail.
        waitFor(() -> app.getStoreEntity().MERCHANT_ID == 101);
        assertEquals("东湖大学", app.getStoreEntity().SCHOOL_NAME);
        assertEquals("/images/shop101.png", prefs.getString("THUMBNAIL", null));
    }

    @Test
    public void waiterAccountOpensMainScreenInWaiterModeWithoutStoringPassword() {
        LoginActivity login = typeLogin("waiter01", "654321");
        ((CheckBox) login.findViewById(R.id.checkBox_remember_password)).setChecked(false);
        click(login, R.id.login);

        Intent next = waitForStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A waiter login carries waiter=true, and the main screen built from it makes the store
        // view unclickable. With remember unchecked, neither form of the password is stored.
        assertTrue(next.getBooleanExtra("waiter", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.findViewById(R.id.store).isClickable());
        assertEquals("", loginPrefs().getString("password", ""));
        assertNull(loginPrefs().getString("superPassword", null));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndAllowsRetry() {
        LoginActivity login = typeLogin("xingfu", "000000");
        click(login, R.id.login);

        // After a refused login the sending flag and the loading dialog are reset, no activity
        // starts and no merchant id is stored, so a second click with the right password goes
        // through.
        assertEquals("用户名或密码错误", waitForToast());
        assertFalse(login.isSending);
        assertFalse(login.loadingDialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(loginPrefs().contains("merchantID"));

        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void emptyNameOrPasswordIsRefusedWithoutSending() {
        // A single space is refused as an empty password. No request is made, so the toast is read
        // at once without waiting.
        LoginActivity login = typeLogin("xingfu", " ");
        click(login, R.id.login);
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isSending);

        ((EditText) login.findViewById(R.id.username)).setText("");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isSending);
        assertFalse(login.loadingDialog.isShowing());
    }

    @Test
    public void noNetworkOffersSettingsAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows a dialog instead of sending; isSending stays
        // false, and the dialog's positive button opens the system settings.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = typeLogin("xingfu", "123456");
        click(login, R.id.login);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("开启网络", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(login.isSending);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void rememberedPasswordFillsTheNextLoginFromItsEncryptedCopy() throws Exception {
        // A password with non-ASCII characters exercises the key generation and the encryption
        // round trip with multi-byte text.
        restartServer(d -> d.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("PASSWORD", "幸福2016"));
        LoginActivity login = typeLogin("xingfu", "幸福2016");
        ((CheckBox) login.findViewById(R.id.checkBox_remember_password)).setChecked(true);
        click(login, R.id.login);
        waitForStarted(login);
        // the key keeps all its 16 bytes: none became a replacement character
        assertFalse(loginPrefs().getString("keyCode", "").contains("\uFFFD"));

        // A fresh login screen reads the remembered encrypted copy and decrypts it into the
        // password field.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("幸福2016", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }
}
