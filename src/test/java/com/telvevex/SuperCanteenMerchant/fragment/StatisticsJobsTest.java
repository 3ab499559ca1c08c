/*
 * Robolectric tests for the statistics page, the first page of MainActivity's ViewPager. Meal tabs
 * set the period, and order lists load 10 rows per page when the list is scrolled to the end. A
 * pull refresh reloads the first page, and the title menu switches between orders, dishes and
 * delivery orders. A row opens OrderDetailActivity, and handling the order there shows on the list
 * after resume. Other tests cover the tab preselected by the time of day, orders without a pickup
 * time, and a pull gesture cancelled midway. open logs in, builds the activity and waits for the
 * first list; tab and menu drive the fragment's controls.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.telvevex.SuperCanteenMerchant.OrderJobsSupport;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.activity.MainActivity;
import com.telvevex.SuperCanteenMerchant.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest extends OrderJobsSupport {

    private ActivityController<MainActivity> controller;

    /** Opens the main screen logged in and waits for the statistics page's first list. */
    private StatisticsFragment open() {
        logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is found by the tag FragmentPagerAdapter gives the page at position 0 of
        // the pager.
        StatisticsFragment f = (StatisticsFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ViewPager + ":0");
        waitFor(() -> f.listView.getAdapter() != null && !f.loadingDialog.isShowing());
        return f;
    }

    private static void tab(StatisticsFragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    /**
     * The menu button opens the popup, and the item is clicked inside the popup's content view.
     */
    private static void menu(StatisticsFragment f, int id) {
        f.getView().findViewById(R.id.menu).performClick();
        f.menuPopup.getContentView().findViewById(id).performClick();
    }

    @Test
    public void lunchTabPagesToTheLastPageAndPullRefreshesTheFirst() throws Exception {
        // The lunch list now holds 18 orders: 10 on page one and 8 on page two.
        restartWithMore(12, 0, 0);
        StatisticsFragment f = open();
        tab(f, R.id.lunch);
        waitFor(() -> rows(f.listView) == 10 && texts(f.listView, R.id.orderNumber).get(0).equals("中餐:170011"));

        scrollToEnd(f.listView);
        waitFor(() -> rows(f.listView) == 18);
        assertEquals("中餐:160006", texts(f.listView, R.id.orderNumber).get(17));
        // Scrolling again at the end of the last page must leave the page counter at 2.
        scrollToEnd(f.listView);
        assertEquals(2, f.page);

        // A pull refresh drops back to the first page's 10 rows.
        pull(f.listView);
        waitFor(() -> rows(f.listView) == 10);
        assertEquals("中餐:170011", texts(f.listView, R.id.orderNumber).get(0));
    }

    @Test
    public void titleMenuChoosesWaitingDishesAndDeliveryOrders() {
        StatisticsFragment f = open();
        TextView title = f.getView().findViewById(R.id.title);

        menu(f, R.id.menu1);
        assertEquals("菜品统计", title.getText().toString());
        assertEquals(1, f.period);
        waitFor(() -> texts(f.listView, R.id.name).equals(Arrays.asList("豆浆油条", "小笼包", "皮蛋瘦肉粥")));
        assertEquals(Arrays.asList("1份", "3份", "1份"), texts(f.listView, R.id.todayWaitSale));

        menu(f, R.id.menu2);
        assertEquals("捎单订单", title.getText().toString());
        waitFor(() -> texts(f.listView, R.id.orderNumber).equals(Collections.singletonList("早餐:160003")));
        // Delivery rows show the pickup time, then "来领餐", then "｜" and the phone number.
        assertEquals("06:55来领餐｜13912340003", texts(f.listView, R.id.orderInfo).get(0));

        menu(f, R.id.menu0);
        assertEquals("订单统计", title.getText().toString());
        waitFor(() -> texts(f.listView, R.id.orderNumber).equals(Arrays.asList("早餐:160002", "早餐:160001", "早餐:160003")));
    }

    @Test
    public void rowOpensTheOrderAndHandlingItShowsOnTheList() {
        StatisticsFragment f = open();
        tab(f, R.id.breakfast);
        waitFor(() -> rows(f.listView) == 3 && f.period == 1 && !f.loadingDialog.isShowing());
        assertEquals("早餐:160002", texts(f.listView, R.id.orderNumber).get(0));

        // Position 1 opens order 160002, the first order listed, because the list's pull header
        // takes position 0.
        f.listView.performItemClick(null, 1, 0);
        Intent intent = waitForStarted(controller.get());
        assertEquals("160002", intent.getStringExtra("ORDER_ID"));
        // The default true makes this check fail if the extra is missing.
        assertFalse(intent.getBooleanExtra("isHandle", true));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView total = detail.findViewById(R.id.totalInfo);
        waitFor(() -> total.getText().length() > 0);
        assertEquals(LocalDate.now() + "|共3个菜|合计18.0元", total.getText().toString());
        assertEquals("早餐:160002", ((TextView) detail.findViewById(R.id.orderNumber)).getText().toString());

        detail.findViewById(R.id.handle).performClick();
        assertEquals("已处理！！", waitForToast());
        assertTrue(detail.isFinishing());

        controller.pause().resume();
        // Position 1 of the header-wrapped adapter is the first order, and its handle view becomes
        // visible once that order is handled.
        waitFor(() -> f.listView.getAdapter().getView(1, null, f.listView)
                .findViewById(R.id.handle).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dishListNeitherPagesNorEmptiesOnScrolling() throws Exception {
        // The lunch orders fill two pages of 10. The dish list that follows also holds 10 rows.
        restartWithMore(12, 0, 12);
        StatisticsFragment f = open();
        tab(f, R.id.lunch);
        waitFor(() -> rows(f.listView) == 10 && f.totalPages == 2);
        menu(f, R.id.menu1);
        // category 1 is the dish list chosen through menu1.
        waitFor(() -> rows(f.listView) == 10 && f.category == 1 && !f.loadingDialog.isShowing());
        // Reaching the end of the dish list neither advances the page nor changes its 10 rows.
        scrollToEnd(f.listView);
        assertEquals(1, f.page);
        assertEquals(10, rows(f.listView));
    }

    @Test
    public void mealTabIsPreselectedByTheTimeOfDay() {
        TimeZone real = TimeZone.getDefault();
        // Each time lies 30 s past the minute, just on either side of a boundary. 10:30 still
        // selects breakfast (1), 10:31 lunch (2), 15:59 lunch, 16:00 supper (3), and just after
        // midnight breakfast again.
        String[][] cases = {{"10:30:30", "1"}, {"10:31:30", "2"}, {"15:59:30", "2"}, {"16:00:30", "3"}, {"00:00:30", "1"}};
        // Index 0 is unused, so a period number picks its tab directly.
        int[] tabs = {0, R.id.breakfast, R.id.lunch, R.id.supper};
        try {
            for (String[] c : cases) {
                // A zone in which the wall clock now reads the wanted time (its id only keeps the
                // stand-in server's java.time calls working).
                int offset = (int) ((LocalTime.parse(c[0]).toSecondOfDay() - LocalTime.now(ZoneOffset.UTC).toSecondOfDay()) * 1000L);
                TimeZone.setDefault(new SimpleTimeZone(offset, "UTC"));
                StatisticsFragment f = open();
                int period = Integer.parseInt(c[1]);
                assertEquals(c[0], period, f.period);
                assertEquals(c[0], Color.WHITE, ((TextView) f.getView().findViewById(tabs[period])).getCurrentTextColor());
                // Each case destroys its activity, so the next case opens a fresh fragment.
                controller.pause().stop().destroy();
            }
        } finally {
            // The real default zone is restored even if a case fails, so later tests see the
            // normal clock.
            TimeZone.setDefault(real);
        }
    }

    @Test
    public void ordersWithoutAPickupTimeShowAnyTime() throws Exception {
        // The order list reads COLLAR_TIME and the delivery list reads TIME. Blanking one field
        // per order shows each list's fallback text.
        restartServer(data -> {
            for (JsonElement o : data.getAsJsonArray("orders")) {
                String id = o.getAsJsonObject().get("ORDER_ID").getAsString();
                if (id.equals("160001")) o.getAsJsonObject().addProperty("COLLAR_TIME", "");
                if (id.equals("160003")) o.getAsJsonObject().addProperty("TIME", "");
            }
        });
        StatisticsFragment f = open();
        tab(f, R.id.breakfast);
        waitFor(() -> f.period == 1 && rows(f.listView) == 3 && !f.loadingDialog.isShowing());
        assertEquals("早餐:160001", texts(f.listView, R.id.orderNumber).get(1));
        assertEquals("随时来领餐｜13912340001", texts(f.listView, R.id.orderInfo).get(1));

        menu(f, R.id.menu2);
        waitFor(() -> texts(f.listView, R.id.orderNumber).equals(Collections.singletonList("早餐:160003")));
        assertEquals("随时来领餐｜13912340003", texts(f.listView, R.id.orderInfo).get(0));
    }

    @Test
    public void aPullThatThePagerTakesOverHidesTheHeaderAgain() {
        StatisticsFragment f = open();
        // The pull header is the arrow image's grandparent. Its top padding is what moves while
        // pulling.
        View header = (View) f.listView.findViewById(R.id.head_arrowImageView).getParent().getParent();
        int hidden = header.getPaddingTop();
        // The list is scrolled to the top and the looper drained so that a downward drag counts as
        // a pull.
        f.listView.scrollListBy(-100000);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The drag moves far down and then ends in ACTION_CANCEL, as when a parent takes over the
        // gesture. The header's padding must return to its hidden value.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL};
        float[] ys = {10, 400, 3000, 3000};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0);
            f.listView.onTouchEvent(e);
            e.recycle();
        }
        assertEquals(hidden, header.getPaddingTop());
    }
}
