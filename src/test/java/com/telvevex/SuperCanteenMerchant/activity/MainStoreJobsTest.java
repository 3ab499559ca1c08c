package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainStoreJobsTest extends JobTestSupport {

    /** Puts the "login" preferences the way LoginResponseListener writes them for xingfu. */
    static void loggedIn(String password, String auditStatus) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putInt("merchantID", 101).putString("name", "xingfu").putString("USER_ID", "2001")
                .putString("password", password).putString("AUDIT_STATUS", auditStatus).commit();
    }

    static MainActivity openMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int barColor(MainActivity main) {
        return ((ColorDrawable) main.findViewById(R.id.topLayout).getBackground()).getColor();
    }

    @Test
    public void mainScreenSwitchesPagesByTabAndSwipeAndOpensTheScanner() {
        loggedIn("123456", "1");
        MainActivity main = openMain(new Intent());
        View statistics = main.findViewById(R.id.statistics), store = main.findViewById(R.id.store);
        assertTrue(statistics.isSelected());

        click(main, R.id.store);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(store.isSelected());
        assertFalse(statistics.isSelected());
        assertEquals(main.getResources().getColor(R.color.green), barColor(main));

        main.viewPager.beginFakeDrag();
        main.viewPager.fakeDragBy(main.viewPager.getWidth() * 0.8f);
        main.viewPager.endFakeDrag();
        waitFor(() -> main.viewPager.getCurrentItem() == 0);
        assertTrue(statistics.isSelected());
        assertFalse(store.isSelected());
        assertEquals(main.getResources().getColor(R.color.dark_orange_red), barColor(main));

        click(main, R.id.camera);
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        loggedIn("123456", "1");
        MainActivity main = openMain(new Intent());
        main.onBackPressed();
        assertEquals("再次点击退出！！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void openedFromANotificationLogsInAgainAndGoesToLoginWhenThatFails() {
        loggedIn("123456", "1");
        MainActivity main = openMain(new Intent().putExtra("notification", true));
        waitFor(() -> ShadowLog.getLogsForTag("-----response").stream().anyMatch(l -> l.msg.contains("登录成功")));
        assertNull(shadowOf(main).getNextStartedActivity());

        loggedIn("", "1");
        MainActivity again = openMain(new Intent().putExtra("notification", true));
        assertEquals(LoginActivity.class.getName(), waitForStarted(again).getComponent().getClassName());
    }

    /** The main screen on its store page, once the store and the three totals have arrived. */
    static MainActivity openStorePage() {
        MainActivity main = openMain(new Intent());
        click(main, R.id.store);
        waitFor(() -> text(main, R.id.storeName).length() > 0 && text(main, R.id.money_total).length() > 0
                && text(main, R.id.money_today).length() > 0 && text(main, R.id.money_currentMonth).length() > 0
                && logoWidth(main) > 0);
        return main;
    }

    static int logoWidth(Activity a) {
        Drawable logo = ((ImageView) a.findViewById(R.id.image)).getDrawable();
        return logo instanceof BitmapDrawable ? ((BitmapDrawable) logo).getBitmap().getWidth() : 0;
    }

    @Test
    public void storePageShowsTheStoreAndItsMoney() {
        loggedIn("123456", "1");
        MainActivity main = openStorePage();
        assertEquals("幸福小厨", text(main, R.id.storeName));
        assertEquals("营业中...", text(main, R.id.storeState));
        assertEquals("第一食堂", text(main, R.id.canteenName));
        assertEquals("06:30-19:30", text(main, R.id.shopHours));
        assertEquals(64, logoWidth(main));
        // Paid orders of today (one served today for tomorrow), plus yesterday's in this month.
        assertEquals("221.5", text(main, R.id.money_today));
        assertEquals(LocalDate.now().getDayOfMonth() > 1 ? "258.5" : "221.5", text(main, R.id.money_currentMonth));
        assertEquals("370.5", text(main, R.id.money_total));
        assertEquals(View.GONE, main.findViewById(R.id.register).getVisibility());
    }

    @Test
    public void storeRowsOpenTheirScreens() {
        loggedIn("123456", "0");
        MainActivity main = openStorePage();
        assertEquals("未经过审核", text(main, R.id.storeState));
        int[] rows = {R.id.history_order, R.id.refund, R.id.dish_manage, R.id.treasury, R.id.register,
                R.id.account, R.id.about, R.id.editTheStore};
        Class<?>[] screens = {HistoryOrdersActivity.class, RefundTheAuditActivity.class,
                FoodManagementActivity.class, TreasuryActivity.class, MerchantEnterApply.class,
                AccountManagementActivity.class, AboutUsUI.class, EditStoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Robolectric.buildActivity(AccountManagementActivity.class).setup();
    }

    @Test
    public void exitClearsThePasswordAndRegistersPushAsStar() {
        loggedIn("123456", "1");
        MainActivity main = openStorePage();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            click(main, R.id.exit);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("", main.getSharedPreferences("login", Context.MODE_PRIVATE).getString("password", null));
        assertTrue(ShadowLog.getLogsForTag("XGPush").stream().anyMatch(l -> l.msg.equals("registerPush account=*")));
    }
}
