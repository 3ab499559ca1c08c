/*
 * Drives the app's version-update paths against the test server: the start-up check on the main
 * screen, the check behind the about screen's button, and the agreement dialog. The start-up tests
 * follow the chain from the update dialog, through the service started by its confirm button, to
 * the install intent, reading the download's progress notification as the main looper runs. The
 * about tests follow the check to a progress dialog and an install intent, and cover a server with
 * no newer version, with no version data, or stopped. dialogFor feeds VersionCheckResponseListener
 * hand-built replies, so the forced, optional and skipped cases run without the server.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.Service.UpdateAPKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AboutUpdateJobsTest extends JobTestSupport {

    @Test
    public void startupFindsNewerVersionAndConfirmDownloadsWithProgressThenAsksToInstall() throws Exception {
        // Building the main screen triggers the start-up check, whose dialog arrives
        // asynchronously, hence the waitFor.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前版本:1.0.0, 发现新版:1.0.1, 需要更新", shadowOf(dialog).getMessage().toString());
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Robolectric records the service intent but does not run the service, so UpdateAPKService
        // is built and started by hand from that intent with start id 1.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateAPKService.class.getName(), service.getComponent().getClassName());
        UpdateAPKService s = Robolectric.buildService(UpdateAPKService.class, service).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
        // the download reports progress through the main looper: run it a message at a time and read the notification
        Set<String> progress = new HashSet<>();
        org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        // The loop ends once the install activity is requested, and the 10 second budget fails the
        // test otherwise. Running one task at a time and reading notification 1005 after each task
        // captures the intermediate percentages before later updates overwrite them.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
                Notification n = shadowOf(nm).getNotification(1005);
                if (n != null) progress.add(shadowOf(n).getContentText().toString());
            }
        }
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("superMerchant.apk"));
        // the package is kept in the app's own folder, where other apps cannot replace it
        assertEquals(new java.io.File(s.getExternalFilesDir(null), "superMerchant.apk").getPath(), install.getData().getPath());
        // More than ten distinct texts show that progress was reported step by step, and the 2%
        // text shows that early steps were seen. The notification is gone once the download has
        // ended.
        assertTrue(progress.toString(), progress.contains("正在下载2%") && progress.size() > 10);
        assertNull(shadowOf(nm).getNotification(1005));
    }

    @Test
    public void aboutShowsVersionAndItsCheckDownloadsWithProgressDialogThenAsksToInstall() {
        AboutUsUI about = Robolectric.buildActivity(AboutUsUI.class).setup().get();
        assertEquals("欢乐食堂 V1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        click(about, R.id.updata);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Unlike the start-up dialog, this message gives the server's update time rather than the
        // new version name.
        assertEquals("当前版本:1.0.0, 发现新版更新于:2016-05-01, 是否更新?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = waitForStarted(about);
        // This is an identity check: the last dialog shown is the activity's own progressDialog,
        // and it is closed by the time the install intent is sent.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == about.progressDialog);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("merchant.apk"));
        assertEquals(new java.io.File(about.getExternalFilesDir(null), "merchant.apk").getPath(), install.getData().getPath());
        assertFalse(about.progressDialog.isShowing());
    }

    @Test
    public void aboutSaysWhenTheVersionIsNotNewer() throws Exception {
        // Giving the server the app's own version name makes the check find nothing newer, so a
        // toast appears and no dialog.
        restartServer(d -> d.getAsJsonObject("version").addProperty("VERSION_NAME", "1.0.0"));
        AboutUsUI about = Robolectric.buildActivity(AboutUsUI.class).setup().get();
        click(about, R.id.updata);
        assertEquals("您现在是最新版本！！", waitForToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Shows the start-up check's dialog for a server version name, or returns null when none is shown. */
    private static AlertDialog dialogFor(MainActivity main, String serverName) throws Exception {
        // The reset comes first, so that null means this call showed nothing rather than a dialog
        // left over from an earlier call.
        ShadowAlertDialog.reset();
        org.json.JSONObject result = new org.json.JSONObject().put("VERSION_CODE", 9).put("VERSION_NAME", serverName)
                .put("UPDATE_TIME", "2016-05-01");
        // The listener receives the reply directly with no network. The app's current name is
        // fixed at 1.0.0, so each server name is compared against it.
        new VersionCheckResponseListener(main, "1.0.0")
                .onResponse(new org.json.JSONObject().put("RESULT_CODE", "0").put("RESULT", result));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startupUpdateIsForcedForMajorOrMinorChangesOptionalOtherwiseAndSkippedForOtherForms() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // Compared with 1.0.0: a third-part change (1.0.2) gives a cancelable dialog with a
        // visible negative button, and a second-part change (1.1.0) gives a dialog that cannot be
        // cancelled. A two-part name (1.0) and an equal name show no dialog.
        AlertDialog optional = dialogFor(main, "1.0.2");
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals(android.view.View.VISIBLE, optional.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialogFor(main, "1.1.0")).isCancelable());
        assertNull(dialogFor(main, "1.0"));
        assertNull(dialogFor(main, "1.0.0"));

        // A first-part change also hides the negative button. Confirming replaces the dialog with
        // a download dialog and starts the update service.
        AlertDialog major = dialogFor(main, "2.0.0");
        assertFalse(shadowOf(major).isCancelable());
        assertEquals(android.view.View.GONE, major.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        major.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("正在下载", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNotNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void updateCheckErrorsAreReported() throws Exception {
        // An empty version object leaves the reply without version data, which yields a toast.
        // Stopping the server then makes the next check fail to connect; that toast comes
        // asynchronously, so it is awaited rather than read.
        restartServer(d -> d.add("version", new com.google.gson.JsonObject()));
        AboutUsUI about = Robolectric.buildActivity(AboutUsUI.class).setup().get();
        click(about, R.id.updata);
        assertEquals("暂无版本信息", waitForToast());
        server.stop();
        click(about, R.id.updata);
        waitFor(() -> "连接服器超时！！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutOpensTheAgreementWhoseLinksOpenAndConfirmCloses() {
        AboutUsUI about = Robolectric.buildActivity(AboutUsUI.class).setup().get();
        click(about, R.id.license);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.webkit.WebView web = dialog.findViewById(R.id.webview);
        assertEquals(about.getString(R.string.http_address) + "/agreement/loadMerchantAgreeMent.action",
                shadowOf(web).getLastLoadedUrl());
        // A false result means the WebView loads the tapped link itself, inside the dialog,
        // instead of the app taking it over.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/rules.html"));
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
