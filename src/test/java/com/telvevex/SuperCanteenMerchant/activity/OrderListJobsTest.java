/*
 * Robolectric tests page through HistoryOrdersActivity and AllOrdersActivity against a server that
 * restartWithMore fills with extra orders. turn and pick drive the time bar's NumberPicker dialog.
 * The tests then wait for a list to reach a row count, scroll to its end to load the next page, or
 * pull to refresh. Rows are read as "meal:order number" strings, which checks both their order and
 * their meal.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.OrderJobsSupport;
import com.telvevex.SuperCanteenMerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest extends OrderJobsSupport {

    /**
     * NumberPicker.setValue does not notify the listener, so the old and new values are passed to
     * it directly, as a user's scroll would.
     */
    private static void turn(AlertDialog dialog, int id, int value) {
        NumberPicker picker = dialog.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** Picks, in the time bar's picker, the day {@code days} from the shown one at hour:minute. */
    private static void pick(HistoryOrdersActivity h, int days, int hour, int minute) {
        click(h, R.id.select_time);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (days != 0) {
            // The picker shows the current day at index 3, so days = -1 selects index 2, the day
            // before.
            turn(dialog, R.id.np_date, 3 + days);
        }
        turn(dialog, R.id.np_hour, hour);
        turn(dialog, R.id.np_minute, minute);
        // The negative button confirms the choice; idling runs the posted click so the new query
        // starts.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsTheOrdersInsideThePickedTimePagesAndANewTimeStartsAgain() throws Exception {
        // The server is restarted with extra orders so the lists are long enough to need pages.
        restartWithMore(12, 0, 0);
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.history_order).performClick();
        HistoryOrdersActivity h = Robolectric.buildActivity(HistoryOrdersActivity.class, waitForStarted(main)).setup().get();
        waitFor(() -> h.listView.getAdapter() != null && !h.loadingDialog.isShowing());

        // Up to 11:00 today five orders fall in range, newest first, and the hour field shows the
        // picked hour.
        pick(h, 0, 11, 0);
        waitFor(() -> rows(h.listView) == 5 && !h.loadingDialog.isShowing());
        assertEquals(Arrays.asList("中餐:160007", "中餐:160006", "早餐:160002", "早餐:160001", "早餐:160003"),
                texts(h.listView, R.id.orderNumber));
        assertEquals("11", ((TextView) h.findViewById(R.id.hour)).getText().toString());

        // Up to 23:59 the first page holds 20 rows; scrolling to the end loads the remaining 4, so
        // index 23 is the earliest breakfast order.
        pick(h, 0, 23, 59);
        waitFor(() -> rows(h.listView) == 20 && !h.loadingDialog.isShowing());
        scrollToEnd(h.listView);
        waitFor(() -> rows(h.listView) == 24);
        assertEquals("早餐:160003", texts(h.listView, R.id.orderNumber).get(23));

        // Yesterday holds three orders, listed supper first.
        pick(h, -1, 23, 59);
        waitFor(() -> rows(h.listView) == 3);
        assertEquals(Arrays.asList("晚餐:150903", "中餐:150902", "早餐:150901"), texts(h.listView, R.id.orderNumber));
        // Position 1 maps to the first listed order, 150903.
        h.listView.performItemClick(null, 1, 0);
        Intent detail = waitForStarted(h);
        assertEquals("150903", detail.getStringExtra("ORDER_ID"));
        // The detail receives the pickup time and state and the phone number, joined by "|".
        assertEquals("17:45已领餐|13912340005", detail.getStringExtra("orderInfoString"));
    }

    @Test
    public void todaysOrdersListByMealPageAndRefresh() throws Exception {
        restartWithMore(12, 0, 0);
        logIn();
        AllOrdersActivity a = Robolectric.buildActivity(AllOrdersActivity.class).setup().get();
        // The screen opens on breakfast and lists its three orders.
        waitFor(() -> texts(a.orderList, R.id.orderNumber).equals(Arrays.asList("早餐:160002", "早餐:160001", "早餐:160003")));

        // Lunch loads ten at a time: 10 rows, then 8 more for 18. A further scroll leaves page at
        // 2 because nothing remains.
        click(a, R.id.lunch);
        waitFor(() -> rows(a.orderList) == 10 && texts(a.orderList, R.id.orderNumber).get(0).equals("中餐:170011"));
        scrollToEnd(a.orderList);
        waitFor(() -> rows(a.orderList) == 18);
        assertEquals("中餐:160006", texts(a.orderList, R.id.orderNumber).get(17));
        scrollToEnd(a.orderList);
        assertEquals(2, a.page);

        // A pull refreshes back to the first 10 rows.
        pull(a.orderList);
        waitFor(() -> rows(a.orderList) == 10);

        click(a, R.id.supper);
        waitFor(() -> texts(a.orderList, R.id.orderNumber).equals(Arrays.asList("晚餐:160010", "晚餐:160011")));
    }

    @Test
    public void aRefreshWithoutServerEmptiesTheListAndAsksForNoFurtherPages() throws Exception {
        restartWithMore(12, 0, 0);
        logIn();
        AllOrdersActivity a = Robolectric.buildActivity(AllOrdersActivity.class).setup().get();
        click(a, R.id.lunch);
        waitFor(() -> rows(a.orderList) == 10);
        // With the server gone the pull must give exactly one connection toast and request no
        // further page; the sleeps and idles give any such request time to show a second toast.
        server.stop();
        ShadowToast.reset();
        pull(a.orderList);
        assertEquals("连接不到服务器，请稍后再试", waitForToast());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, a.page);

        // the pull scrolls the emptied list, which must not still count the old rows
        restartServer(data -> {});
        pull(a.orderList);
        // With the base data served again, the refreshed lunch list holds 6 rows, and page stays
        // 1.
        waitFor(() -> rows(a.orderList) == 6);
        assertEquals(1, a.page);
    }
}
