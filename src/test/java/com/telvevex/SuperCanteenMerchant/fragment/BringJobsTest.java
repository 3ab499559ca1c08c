/*
 * Robolectric tests for the packing list in BringActivity. The fragment has unpacked and packed
 * tabs whose labels carry counts. Tapping a row opens BringDetailActivity, and confirming there
 * marks the order packed. After a pause and resume, the counts and lists reload and the packed tab
 * stays selected. Further tests cover the disabled confirm button for packed orders, the
 * empty-data toast and a confirm sent while the server is down. The controller field links open,
 * openRow and the pause and resume steps.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.OrderJobsSupport;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.activity.BringActivity;
import com.telvevex.SuperCanteenMerchant.activity.BringDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BringJobsTest extends OrderJobsSupport {

    /**
     * This field is kept so that openRow can read the intents the activity started and tests can
     * pause and resume it.
     */
    private ActivityController<BringActivity> controller;

    private BringFragment open() {
        controller = Robolectric.buildActivity(BringActivity.class).setup();
        return (BringFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.tab_content);
    }

    private BringDetailActivity openRow(BringFragment f, int position) {
        // The item click is fired with a null view. The intent the activity then started is used
        // to build the detail screen.
        f.listView.performItemClick(null, position, 0);
        return Robolectric.buildActivity(BringDetailActivity.class, waitForStarted(controller.get())).setup().get();
    }

    @Test
    public void packingListsOrdersWithCountsAndConfirmingMovesAnOrderToPacked() {
        logIn();
        BringFragment f = open();
        // The tab labels hold the counts: 3 unpacked and 1 packed.
        waitFor(() -> f.unpackedTab.getText().toString().equals("未打包(3)")
                && f.packedTab.getText().toString().equals("已打包(1)") && f.listView.getCount() == 3);
        assertEquals(Arrays.asList("订单号：160003", "订单号：160006", "订单号：160011"), texts(f.listView, R.id.bring_id));
        // A row shows the pickup window, the dish count and the total, separated by "|".
        assertEquals("07:30-08:00|共2个菜|合计9.5元", texts(f.listView, R.id.bring_time).get(0));

        BringDetailActivity d = openRow(f, 0);
        assertEquals("订单号：160003", ((TextView) d.findViewById(R.id.orderNumber)).getText().toString());
        TextView info = d.findViewById(R.id.orderInfo);
        ListView dishes = d.findViewById(R.id.order_list);
        waitFor(() -> dishes.getAdapter() != null);
        // The detail header uses today's date followed by the pickup time.
        assertEquals(LocalDate.now() + " 08:00|共2个菜|合计:9.5元", info.getText().toString());
        assertEquals(Arrays.asList("豆浆油条 1份", "皮蛋瘦肉粥 1份"), texts(dishes, R.id.name));

        d.findViewById(R.id.accept).performClick();
        assertEquals("修改订单成功", waitForToast());
        assertTrue(d.isFinishing());

        // Resuming refreshes the counts to 2 and 2. Order 160003 now appears in the packed list
        // before 160007.
        controller.pause().resume();
        waitFor(() -> f.unpackedTab.getText().toString().equals("未打包(2)")
                && f.packedTab.getText().toString().equals("已打包(2)"));
        f.packedTab.performClick();
        waitFor(() -> texts(f.listView, R.id.bring_id).equals(Arrays.asList("订单号：160003", "订单号：160007")));
    }

    @Test
    public void packedOrderCannotBeConfirmedAndReturningKeepsThePackedList() {
        logIn();
        BringFragment f = open();
        waitFor(() -> f.listView.getCount() == 3);
        f.packedTab.performClick();
        waitFor(() -> f.listView.getCount() == 1);

        Button accept = openRow(f, 0).findViewById(R.id.accept);
        assertEquals("已打包", accept.getText().toString());
        assertFalse(accept.isEnabled());

        // The old adapter is kept so the test can tell when the resume has loaded a new one. The
        // list must still be the packed one.
        ListAdapter shown = f.listView.getAdapter();
        controller.pause().resume();
        waitFor(() -> f.listView.getAdapter() != shown);
        assertEquals(Arrays.asList("订单号：160007"), texts(f.listView, R.id.bring_id));
        f.listView.performItemClick(null, 0, 0);
        // Rows opened from the packed tab pass ispacked=true, which is what disables confirming.
        assertTrue(waitForStarted(controller.get()).getBooleanExtra("ispacked", false));
    }

    @Test
    public void noOrdersSaysSoAndAConfirmWithoutServerKeepsTheScreen() {
        // Opened before logIn, the fragment gets no orders and reports that by toast.
        open();
        assertEquals("暂无数据！！", waitForToast());

        logIn();
        BringFragment f = open();
        waitFor(() -> f.listView.getCount() == 3);
        BringDetailActivity d = openRow(f, 0);
        // With the server stopped, a confirm fails with a toast and the detail screen stays open.
        server.stop();
        ShadowToast.reset();
        d.findViewById(R.id.accept).performClick();
        assertEquals("连接到服务器出错", waitForToast());
        assertFalse(d.isFinishing());
    }
}
