/*
 * Robolectric tests for the treasury screen and the withdrawal screen. The treasury shows sales,
 * balance and a paged list of withdrawal records, and its button opens DrawMoneyActivity with the
 * balance as an extra. A withdrawal accepted there appears in the treasury after it resumes, with
 * a lower balance. Other tests cover amount validation, paging without repeated rows, server
 * errors and an empty records reply. openTreasury is used when the treasury is not started through
 * the main screen, and it returns the controller so tests can pause and resume the activity.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvevex.SuperCanteenMerchant.JobTestSupport;
import com.telvevex.SuperCanteenMerchant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreasuryJobsTest extends JobTestSupport {

    @Before
    public void logIn() {
        loggedIn("123456", "1");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Money and info are joined by a single space, and the row patterns in the assertions rely on
     * that layout.
     */
    static String row(ListView list, int i) {
        android.view.View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.money)).getText() + " " + ((TextView) v.findViewById(R.id.info)).getText();
    }

    /** Opens the treasury and waits until balance and records are in. */
    static ActivityController<TreasuryActivity> openTreasury(Intent intent) {
        ActivityController<TreasuryActivity> c = Robolectric.buildActivity(TreasuryActivity.class, intent).setup();
        TreasuryActivity t = c.get();
        // The test treats "0.0" in balance or sale as not yet loaded, and the list as not loaded
        // until recordAdapter is set.
        waitFor(() -> t.recordAdapter != null && !"0.0".equals(text(t, R.id.balance)) && !"0.0".equals(text(t, R.id.sale)));
        return c;
    }

    @Test
    public void storeRowOpensTreasuryWithSalesBalanceAndRecords() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.treasury);
        TreasuryActivity t = openTreasury(waitForStarted(main)).get();

        assertEquals("370.5", text(t, R.id.sale));
        assertEquals("670.5", text(t, R.id.balance));
        ListView list = t.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // The first record is the pending withdrawal. Its info holds the date, 16:20, two spaces
        // and the status text.
        assertTrue(row(list, 0), row(list, 0).matches("提现200元 \\d{4}-\\d\\d-\\d\\d 16:20  正在处理"));
        assertTrue(row(list, 1).endsWith("成功"));
        assertTrue(row(list, 2).endsWith("失败"));
    }

    @Test
    public void withdrawShowsPayeeAndRangeThenIsListedWithLowerBalanceBackInTreasury() {
        ActivityController<TreasuryActivity> tc = openTreasury(new Intent());
        TreasuryActivity t = tc.get();
        click(t, R.id.apply_for_cash);
        Intent draw = waitForStarted(t);
        // The withdrawal screen receives the same balance the treasury displayed.
        assertEquals(670.5, draw.getDoubleExtra("balance", 0), 0);

        DrawMoneyActivity d = Robolectric.buildActivity(DrawMoneyActivity.class, draw).setup().get();
        waitFor(() -> text(d, R.id.hint).startsWith("额度") && d.alipayAccount != null);
        assertEquals("张幸福", text(d, R.id.name));
        assertEquals("xingfu@example.com", text(d, R.id.payAccount));
        assertEquals("额度范围为100元至5万元,每日限提一次。", text(d, R.id.hint));
        ((EditText) d.findViewById(R.id.money)).setText(" 150 ");
        click(d, R.id.accept);
        assertEquals("成功申请，后台处理中！", waitForToast());
        assertTrue(d.isFinishing());

        // Resuming the treasury reloads it: 670.5 − 150 = 520.5, the list grows from 3 to 4
        // records, and the new one comes first.
        tc.pause().resume();
        ListView list = t.findViewById(R.id.listview);
        waitFor(() -> "520.5".equals(text(t, R.id.balance)) && list.getAdapter().getCount() == 4);
        assertTrue(row(list, 0), row(list, 0).matches("提现150元 .*  已提交"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceWithoutRepeats() throws Exception {
        // 23 records are added to the 3 the server already holds. The first page shows 20, and the
        // second page brings the list to 26.
        restartServer(data -> {
            for (int i = 1; i <= 23; i++) {
                JsonObject w = new JsonObject();
                w.addProperty("MERCHANT_ID", 101);
                w.addProperty("AMOUNT", "" + i);
                w.addProperty("DATE", "2015-01-" + (10 + i % 19));
                w.addProperty("TIME", "08:00");
                w.addProperty("STATUS", "4");
                data.getAsJsonArray("withdrawals").add(w);
            }
        });
        ActivityController<TreasuryActivity> tc = openTreasury(new Intent());
        TreasuryActivity t = tc.get();
        ListView list = t.findViewById(R.id.listview);
        assertEquals(20, list.getAdapter().getCount());

        // Selecting row 19, the last one of the first page, triggers the next page.
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 26);
        assertTrue(row(list, 25).endsWith("撤消"));
        assertEquals(2, t.page);

        // The counter must settle back at 2 with the list still holding exactly 26 distinct rows.
        tc.pause().resume();
        // back on the screen near the end of the list: page one is reloaded, then page two after it, once
        waitFor(() -> t.page == 2 && !t.loading && list.getAdapter().getCount() >= 26);
        java.util.Set<String> rows = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(row(list, i));
        assertEquals(26, list.getAdapter().getCount());
        assertEquals(26, rows.size());
    }

    @Test
    public void withdrawAmountRules() {
        Intent intent = new Intent().putExtra("balance", 670.5);
        DrawMoneyActivity d = Robolectric.buildActivity(DrawMoneyActivity.class, intent).setup().get();
        waitFor(() -> d.alipayAccount != null);
        EditText money = d.findViewById(R.id.money);
        // The validation cases are: blank input asks for an amount; 670.6 is just above the
        // balance of 670.5; 0.01 and a lone "." count as out of range; 50 hits the 100 minimum.
        String[][] cases = {{" ", "请输入提取金额！"}, {"670.6", "金额超出范围！！"}, {"0.01", "金额超出范围！！"},
                {"50", "提现金额不能低于100元"}, {".", "金额超出范围！！"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            money.setText(c[0]);
            click(d, R.id.accept);
            // The input is used as the assertion message so a failure names the case.
            assertEquals(c[0], c[1], waitForToast());
            assertFalse(d.isFinishing());
        }
    }

    /**
     * With the server stopped before either screen opens, the treasury and the withdrawal screen
     * each report with their own message.
     */
    @Test
    public void serverDownShowsTheConnectionErrors() {
        server.stop();
        Robolectric.buildActivity(TreasuryActivity.class).setup();
        assertEquals("连接服务器错误！！", waitForToast());
        ShadowToast.reset();
        Robolectric.buildActivity(DrawMoneyActivity.class).setup();
        assertEquals("连接服务器超时！", waitForToast());
    }

    @Test
    public void anEmptyRecordsReplyIsReportedAndTheListKept() {
        TreasuryActivity t = openTreasury(new Intent()).get();
        // The listener is called directly with an empty reply. It reports a parse error and keeps
        // the three loaded records.
        new WithdrawalRecordListener(t).onResponse("");
        assertEquals("返回数据无法解相析！！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((ListView) t.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
