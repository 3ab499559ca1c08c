/*
 * Robolectric tests drive OrderDetailActivity against the server from OrderJobsSupport. They cover
 * looking up a typed order number with its dish list, count, total and remark, dialling the
 * customer, the toasts for missing input and unknown orders, and the handle button for unpaid,
 * unreachable and already handled orders.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.OrderJobsSupport;
import com.telvevex.SuperCanteenMerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest extends OrderJobsSupport {

    /**
     * Toasts are reset before the action so the returned toast is the action's own; waitForToast
     * also covers replies that arrive asynchronously.
     */
    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        return waitForToast();
    }

    @Test
    public void typedOrderNumberShowsDishesCountTotalAndCallsTheCustomer() {
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        ((EditText) d.findViewById(R.id.search_orderNumber)).setText(" 160006 ");
        click(d, R.id.search);
        TextView total = d.findViewById(R.id.totalInfo);
        waitFor(() -> total.getText().length() > 0);

        // The dish count adds portions, 2 + 1 = 3.
        assertEquals(LocalDate.now() + "|共3个菜|合计32.0元", total.getText().toString());
        assertEquals(Arrays.asList("红烧肉", "番茄炒蛋"), texts(d.orderListView, R.id.name));
        assertEquals(Arrays.asList("2份", "1份"), texts(d.orderListView, R.id.number));
        assertEquals("不要香菜", ((TextView) d.findViewById(R.id.remark)).getText().toString());

        // The customer's number loaded with the order is offered through ACTION_DIAL, which needs
        // no call permission.
        click(d, R.id.telephone);
        Intent dial = waitForStarted(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340005", dial.getData().toString());
    }

    @Test
    public void searchAndCallRefuseAMissingNumberAndAnUnknownOrder() {
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        // With no order loaded, search has no number to send and the phone button has no number to
        // dial.
        assertEquals("请输入订单号！", toastAfter(() -> click(d, R.id.search)));
        assertEquals("没有获得电话号码", toastAfter(() -> click(d, R.id.telephone)));
        ((EditText) d.findViewById(R.id.search_orderNumber)).setText("999999");
        assertEquals("暂无数据", toastAfter(() -> click(d, R.id.search)));
    }

    @Test
    public void refusedOrUnsentHandlingKeepsTheScreenAndAHandledOrderCannotBeSentAgain() {
        // Order 160008 opened from history cannot be handled because it is unpaid, and the screen
        // stays open.
        Intent intent = new Intent().putExtra("ORDER_ID", "160008").putExtra("isHistory", true);
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertEquals("该订单尚未支付", toastAfter(() -> click(d, R.id.handle)));
        assertFalse(d.isFinishing());
        // With the server stopped the attempt ends in a connection toast and the screen is still
        // kept.
        server.stop();
        assertEquals("连接不到服务器，请稍后再试", toastAfter(() -> click(d, R.id.handle)));
        assertFalse(d.isFinishing());

        // With isHandle the button reads "已处理" and stays visible but cannot be clicked.
        intent.putExtra("isHandle", true);
        Button handle = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get().findViewById(R.id.handle);
        assertEquals("已处理", handle.getText().toString());
        assertFalse(handle.isClickable());
        assertTrue(handle.isShown());
    }
}
