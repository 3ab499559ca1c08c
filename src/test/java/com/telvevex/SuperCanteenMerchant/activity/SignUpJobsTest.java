/*
 * Robolectric tests for merchant sign-up, which runs in two screens. The name screen takes a
 * username, a password and a school picked from a suggestion list, then checks the name with the
 * server. The phone screen takes an SMS code and requires the merchant agreement to be accepted,
 * viewed in a dialog. A successful run ends with a normal login. The enterName helper drives the
 * name screen, and the phone screen is either reached from it or built from an intent carrying the
 * same extras.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.widget.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest extends JobTestSupport {

    /**
     * Typing through setText triggers the screen's text listeners. On the school field, that
     * starts the suggestion lookup.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The school list's first child holds one TextView per matching school. enterName reads those
     * rows as TextViews.
     */
    private static ViewGroup schoolRows(MerchantEnterName activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.school_list)).getChildAt(0);
    }

    /** Fills name and password, types part of a school's name and taps the matching row. */
    private static MerchantEnterName enterName(String name, String password, String typed, String school) {
        MerchantEnterName activity = Robolectric.buildActivity(MerchantEnterName.class).setup().get();
        type(activity, R.id.username, name);
        type(activity, R.id.password, password);
        type(activity, R.id.school, typed);
        ViewGroup rows = schoolRows(activity);
        // Suggestions arrive asynchronously after typing, so rows are only matched once some
        // exist.
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only a row whose full text equals the wanted school is clicked, so typing part of a
            // name is enough to reach it.
            if (school.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        // Picking a school collapses the suggestions to the single chosen row.
        waitFor(() -> rows.getChildCount() == 1);
        return activity;
    }

    @Test
    public void newMerchantSignsUpWithSchoolSmsCodeAndAgreementThenLogsIn() {
        MerchantEnterName nameStep = enterName("chenji", "chen888", "东湖", "东湖职业技术学院");
        assertEquals("东湖职业技术学院", ((EditText) nameStep.findViewById(R.id.school)).getText().toString());
        click(nameStep, R.id.register);
        Intent next = waitForStarted(nameStep);
        assertEquals(MerchantEnterPhone.class.getName(), next.getComponent().getClassName());
        // The chosen school is passed on by id, not by name.
        assertEquals(2, next.getIntExtra("schoolID", -1));

        MerchantEnterPhone phoneStep = Robolectric.buildActivity(MerchantEnterPhone.class, next).setup().get();
        type(phoneStep, R.id.phone, "13912345678");
        click(phoneStep, R.id.obtain_verify_code);
        assertEquals("验证码已发送，请注意查收", waitForToast());

        TextView link = phoneStep.findViewById(R.id.agreement_link);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        WebView page = dialog.findViewById(R.id.webview);
        // The dialog's WebView loads the agreement page from the address in the http_address
        // string resource.
        assertEquals(phoneStep.getString(R.string.http_address) + "/agreement/loadMerchantAgreeMent.action",
                shadowOf(page).getLastLoadedUrl());
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());

        // The test types the code the server recorded for this phone number.
        type(phoneStep, R.id.verify_code, server.lastCode("13912345678"));
        click(phoneStep, R.id.submit);
        // The toast is read straight after the click, without waiting. The refusal for an
        // unaccepted agreement therefore happens before any request is sent.
        assertEquals("请先阅读并同意商户入驻协议", ShadowToast.getTextOfLatestToast());
        // Clicking the agreement text is enough to accept it; the next submit succeeds.
        click(phoneStep, R.id.agreement_text);
        click(phoneStep, R.id.submit);
        waitFor(phoneStep::isFinishing);
        assertEquals("已经可以登录了！！", ShadowToast.getTextOfLatestToast());
        // Even a canceled result from the phone screen makes the name screen finish.
        shadowOf(nameStep).receiveResult(next, Activity.RESULT_CANCELED, null);
        assertTrue(nameStep.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "chenji");
        type(login, R.id.password, "chen888");
        click(login, R.id.login);
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        // A merchant who has just signed up logs in with the audit status "0" saved in the "login"
        // preferences.
        assertEquals("0", login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("AUDIT_STATUS", null));
    }

    @Test
    public void takenNameIsRefusedByNameCheck() {
        MerchantEnterName activity = enterName("xingfu", "abcdef", "西山", "西山师范大学");
        click(activity, R.id.register);
        // A name the server already knows stops the flow at this screen, and no next screen is
        // started.
        assertEquals("该用户名已被注册", waitForToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void schoolTypedButNotPickedFromListIsRefused() {
        MerchantEnterName activity = Robolectric.buildActivity(MerchantEnterName.class).setup().get();
        type(activity, R.id.username, "chenji");
        type(activity, R.id.password, "chen888");
        // The typed text matches one suggestion, but because it was never tapped, register is
        // refused at once.
        type(activity, R.id.school, "东湖大学");
        waitFor(() -> schoolRows(activity).getChildCount() == 1);
        click(activity, R.id.register);
        assertEquals("请从列表中选取学校!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        Intent intent = new Intent().putExtra("username", "chenji").putExtra("password", "chen888")
                .putExtra("schoolID", 3);
        MerchantEnterPhone activity = Robolectric.buildActivity(MerchantEnterPhone.class, intent).setup().get();
        type(activity, R.id.phone, "13912345678");
        click(activity, R.id.obtain_verify_code);
        waitForToast();
        String code = server.lastCode("13912345678");
        // Whatever code was sent, the test types a different one. A sent "000000" is answered with
        // "111111", and anything else with "000000".
        type(activity, R.id.verify_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) activity.findViewById(R.id.agreement_check)).setChecked(true);
        click(activity, R.id.submit);
        waitFor(() -> "验证码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
