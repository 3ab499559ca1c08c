/*
 * Robolectric tests run the forgotten-password flow. ForgetPasswordActivity requests an SMS code
 * and counts down on its button, NewPasswordActivity takes the code and a new password, and
 * LoginActivity then shows which password works. The server's lastCode gives the code sent to an
 * account, and passSeconds advances the main looper so the countdown ticks run. The tests cover
 * the success path, the countdown and a repeated request, a stopped server, validation that sends
 * nothing, and a wrong code.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest extends JobTestSupport {

    /** A device has an ANDROID_ID (sent as "random"); Robolectric's starts empty. */
    @Before
    public void setDeviceId() {
        // Set before each test because Robolectric starts every test with fresh settings.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4860");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String buttonText(Activity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper in whole seconds, running every countdown tick that falls due in
     * that time.
     */
    private static void passSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Waits for the request's toast, success or failure, so the activity has settled before the
     * caller checks it.
     */
    private ForgetPasswordActivity requestCode(String account) {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.account, account);
        click(forget, R.id.obtain_verify_code);
        waitForToast();
        return forget;
    }

    private NewPasswordActivity openNewPassword(ForgetPasswordActivity forget, String code) {
        type(forget, R.id.verify_code, code);
        click(forget, R.id.next_step);
        // next_step must start NewPasswordActivity at once, and the new screen is built from that
        // intent.
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewPasswordActivity.class, next).setup().get();
    }

    /**
     * Returns "ok" when the login finishes LoginActivity and the latest toast otherwise; isSending
     * clears once the reply is handled, and toasts are reset first so an old one cannot be
     * returned.
     */
    private static String logIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, name);
        type(login, R.id.password, password);
        ShadowToast.reset();
        click(login, R.id.login);
        waitFor(() -> !login.isSending);
        return login.isFinishing() ? "ok" : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void forgottenPasswordIsReplacedWithSmsCode() {
        ForgetPasswordActivity forget = requestCode("xingfu");
        // The account name resolves to the masked phone; requesting with the number 13800138001 in
        // the next test gives the same mask.
        assertEquals("验证码已发送至手机138****8001", ShadowToast.getTextOfLatestToast());
        // One second into the 60-second countdown the button reads 59 left.
        passSeconds(1);
        assertEquals("还剩59秒", buttonText(forget, R.id.obtain_verify_code));

        NewPasswordActivity reset = openNewPassword(forget, server.lastCode("xingfu"));
        type(reset, R.id.new_password, "abc4567");
        type(reset, R.id.confirm_password, "abc4567");
        click(reset, R.id.submit);
        assertEquals("修改密码成功!", waitForToast());
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // Robolectric does not pass NewPasswordActivity's result back on its own, so it is
        // delivered to forget by hand, and forget then finishes too.
        shadowOf(forget).receiveResult(new Intent(forget, NewPasswordActivity.class), Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());

        // The old password must now fail and the new one work.
        assertEquals("用户名或密码错误", logIn("xingfu", "123456"));
        assertEquals("ok", logIn("xingfu", "abc4567"));
    }

    @Test
    public void codeButtonCountsDownThenAllowsAnotherRequest() {
        ForgetPasswordActivity forget = requestCode("13800138001");
        // A click 30 seconds in changes nothing: the button still counts, showing 30 left.
        passSeconds(30);
        click(forget, R.id.obtain_verify_code);
        assertEquals("还剩30秒", buttonText(forget, R.id.obtain_verify_code));

        // 31 more seconds run past the end, so the label and isSending are reset and a new request
        // starts at once with its in-progress label.
        passSeconds(31);
        assertEquals("获取验证码", buttonText(forget, R.id.obtain_verify_code));
        assertFalse(forget.isSending);
        ShadowToast.reset();
        click(forget, R.id.obtain_verify_code);
        assertEquals("正在获取验证码...", buttonText(forget, R.id.obtain_verify_code));
        assertEquals("验证码已发送至手机138****8001", waitForToast());
    }

    @Test
    public void codeRequestWithoutServerCanBeRepeated() {
        // The failed request still resets the button and isSending, so it can be repeated.
        server.stop();
        ForgetPasswordActivity forget = requestCode("xingfu");
        assertEquals("连接不到服务器！！", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", buttonText(forget, R.id.obtain_verify_code));
        assertFalse(forget.isSending);
    }

    @Test
    public void newPasswordTooShortOrUnequalIsRefusedWithoutSending() {
        ForgetPasswordActivity forget = requestCode("xingfu");
        String code = server.lastCode("xingfu");
        NewPasswordActivity reset = openNewPassword(forget, code);
        // Five characters is under the six-character minimum; the pair after it differs in its
        // last character.
        type(reset, R.id.new_password, "12345");
        type(reset, R.id.confirm_password, "12345");
        click(reset, R.id.submit);
        assertEquals("密码至少 6个字符", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.new_password, "abcdef");
        type(reset, R.id.confirm_password, "abcdeg");
        click(reset, R.id.submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.progressDialog.isShowing());
        // The server's code is unchanged and the old password still logs in, so neither refusal
        // sent anything.
        assertEquals(code, server.lastCode("xingfu"));
        assertEquals("ok", logIn("xingfu", "123456"));
    }

    @Test
    public void wrongCodeShowsServerMessageAndCanBeRetried() {
        ForgetPasswordActivity forget = requestCode("xingfu");
        String code = server.lastCode("xingfu");
        // Picks a code that surely differs from the real one.
        NewPasswordActivity reset = openNewPassword(forget, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.new_password, "abc4567");
        type(reset, R.id.confirm_password, "abc4567");
        click(reset, R.id.submit);
        // The server's message is shown, and the screen stays open with its dialog hidden.
        assertEquals("验证码错误!", waitForToast());
        assertFalse(reset.isFinishing());
        assertFalse(reset.progressDialog.isShowing());

        // A second NewPasswordActivity with the right code succeeds, so the code stays valid after
        // a wrong try.
        reset = openNewPassword(forget, code);
        type(reset, R.id.new_password, "abc4567");
        type(reset, R.id.confirm_password, "abc4567");
        click(reset, R.id.submit);
        assertEquals("修改密码成功!", waitForToast());
    }
}
