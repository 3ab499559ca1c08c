package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestSupport {

    @Test
    public void logInOpensMainScreenAndStoresTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("xingfu");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);

        Intent next = waitForStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("waiter", false));
        SharedPreferences prefs = login.getSharedPreferences("login", Context.MODE_PRIVATE);
        assertEquals("xingfu", prefs.getString("name", null));
        assertTrue(prefs.getInt("merchantID", -1) > 0);
        assertTrue(login.isFinishing());
    }
}
