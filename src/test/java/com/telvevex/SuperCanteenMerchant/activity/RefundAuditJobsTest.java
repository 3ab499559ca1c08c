/*
 * Robolectric tests for the refund audit screen. They open it from the main screen, load the
 * refunds still being processed, and approve (right button) or reject (left button) them. The rows
 * then leave that list and show up on the approved and rejected tabs. Further tests cover paging,
 * an unreachable server, and two approvals sent before either reply arrives. The button and press
 * helpers rebuild a row from the adapter and click one of its buttons; press returns the toast
 * that click raised.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telvevex.SuperCanteenMerchant.OrderJobsSupport;
import com.telvevex.SuperCanteenMerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefundAuditJobsTest extends OrderJobsSupport {

    /**
     * Passing a null convertView makes the adapter build a new row view each time. The button it
     * returns is therefore bound to whatever refund the adapter holds at that row now.
     */
    private static Button button(ListView list, int row, int id) {
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    /**
     * The toast state is reset before the click so that the toast returned comes from this click
     * and not from an earlier one.
     */
    private static String press(ListView list, int row, int id) {
        ShadowToast.reset();
        button(list, row, id).performClick();
        return waitForToast();
    }

    @Test
    public void approvingAndRejectingMovesRefundsFromProcessingToTheirTabs() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.refund).performClick();
        RefundTheAuditActivity r = Robolectric.buildActivity(RefundTheAuditActivity.class, waitForStarted(main)).setup().get();
        ListView list = r.findViewById(R.id.listview);
        waitFor(() -> texts(list, R.id.serialNumber).equals(Arrays.asList("R0002", "R0001")));
        assertEquals(Arrays.asList("21.0元", "8.0元"), texts(list, R.id.money));
        assertEquals(Arrays.asList("无", "下错单了"), texts(list, R.id.explain));

        // Approving R0002 removes it from the processing list. R0001 moves up to row 0, which is
        // why the next press also targets row 0.
        assertEquals("已成功处理！！", press(list, 0, R.id.buttonRight));
        assertEquals(Collections.singletonList("R0001"), texts(list, R.id.serialNumber));
        assertEquals("已成功处理！！", press(list, 0, R.id.buttonLeft));
        assertEquals(0, list.getCount());

        // The approved tab lists R0002 next to R0003, which the server already held as approved.
        click(r, R.id.approved);
        waitFor(() -> texts(list, R.id.serialNumber).equals(Arrays.asList("R0002", "R0003")));
        assertEquals("已同意", button(list, 0, R.id.buttonRight).getText().toString());
        // On the approved tab only the right button is shown, and it displays the outcome instead
        // of acting as a button.
        assertEquals(View.INVISIBLE, button(list, 0, R.id.buttonLeft).getVisibility());
        click(r, R.id.rejected);
        waitFor(() -> texts(list, R.id.serialNumber).equals(Arrays.asList("R0001", "R0004")));
        assertEquals("已拒绝", button(list, 1, R.id.buttonRight).getText().toString());
    }

    @Test
    public void processingPagesToTheLastPageWithoutRepeatingRows() throws Exception {
        // The first page shows 20 rows and the next page brings the list to 23. Approving one
        // refund later leaves 22.
        restartWithMore(0, 21, 0);
        logIn();
        RefundTheAuditActivity r = Robolectric.buildActivity(RefundTheAuditActivity.class).setup().get();
        ListView list = r.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 20);
        scrollToEnd(list);
        waitFor(() -> list.getCount() >= 23);
        // This second scroll is made at the end of the last page, so it must not fetch or append
        // anything more.
        scrollToEnd(list);
        // One more round trip, after which any repeated page would have arrived.
        assertEquals("已成功处理！！", press(list, 0, R.id.buttonRight));
        List<String> serials = texts(list, R.id.serialNumber);
        assertEquals(22, serials.size());
        // The set has the same size as the list only if no serial number appears twice.
        assertEquals(22, new HashSet<>(serials).size());
        assertEquals("R1000", serials.get(21));
    }

    @Test
    public void listAndAuditReportAnUnreachableServer() {
        logIn();
        RefundTheAuditActivity r = Robolectric.buildActivity(RefundTheAuditActivity.class).setup().get();
        ListView list = r.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // The server goes down after the list has loaded. The audit request and the list request
        // then each report the failure with their own message, and the audit leaves the rows in
        // place.
        server.stop();
        assertEquals("连接到服务器失败", press(list, 0, R.id.buttonRight));
        assertEquals(2, list.getCount());
        ShadowToast.reset();
        click(r, R.id.approved);
        assertEquals("连接到服务器错误！！", waitForToast());
    }

    @Test
    public void twoRefundsApprovedBeforeEitherReplyAreBothRemoved() throws Exception {
        logIn();
        RefundTheAuditActivity r = Robolectric.buildActivity(RefundTheAuditActivity.class).setup().get();
        ListView list = r.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // The second row's button is taken before the first click. Once the first refund is
        // removed, row 1 would no longer exist.
        Button second = button(list, 1, R.id.buttonRight);
        button(list, 0, R.id.buttonRight).performClick();
        // The first reply waits on the main looper while the second refund is approved.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        second.performClick();
        // The list ends empty only if each reply removes its own refund, even though the first
        // removal shifts the rows.
        waitFor(() -> list.getCount() == 0);
    }
}
