/*
 * Robolectric tests open OrderStatisticsActivity and check its four period summaries and its dish
 * ranking against data.json from the test server, plus the toasts shown for a server refusal and
 * for a stopped server.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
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
public class OrderStatisticsJobsTest extends OrderJobsSupport {

    private static String text(OrderStatisticsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsCountsAndSalesPerPeriodAndTheDishRanking() {
        logIn();
        OrderStatisticsActivity a = Robolectric.buildActivity(OrderStatisticsActivity.class).setup().get();
        ListView ranking = a.findViewById(R.id.listview);
        // The four sales fields and the ranking adapter are filled asynchronously, so all must be
        // set before anything is read.
        waitFor(() -> ranking.getAdapter() != null && !text(a, R.id.today_sales).isEmpty()
                && !text(a, R.id.current_month_sales).isEmpty() && !text(a, R.id.last_month_sales).isEmpty()
                && !text(a, R.id.history_sales).isEmpty());

        // Paid orders of data.json: 11 today (221.5), 2 yesterday (37), 3 on days of last month
        // (68) and one 70 days ago (44); yesterday falls in last month on the 1st.
        boolean first = LocalDate.now().getDayOfMonth() == 1;
        assertEquals(Arrays.asList("11", "221.5"), Arrays.asList(text(a, R.id.today_order), text(a, R.id.today_sales)));
        // On the 1st this month is only today, 11 orders and 221.5; otherwise 11 + 2 = 13 orders
        // and 221.5 + 37 = 258.5.
        assertEquals(first ? Arrays.asList("11", "221.5") : Arrays.asList("13", "258.5"),
                Arrays.asList(text(a, R.id.current_month_order), text(a, R.id.current_month_sales)));
        // On the 1st yesterday's 2 orders join last month: 3 + 2 = 5 orders and 68 + 37 = 105.0.
        assertEquals(first ? Arrays.asList("5", "105.0") : Arrays.asList("3", "68.0"),
                Arrays.asList(text(a, R.id.last_month_order), text(a, R.id.last_month_sales)));
        // All 17 paid orders are 11 + 2 + 3 + 1, and 221.5 + 37 + 68 + 44 = 370.5.
        assertEquals(Arrays.asList("17", "370.5"), Arrays.asList(text(a, R.id.history_order), text(a, R.id.history_sales)));

        // The top-ranked dish shows today's copies and all-time copies separately.
        assertEquals("红烧肉", texts(ranking, R.id.name).get(0));
        assertEquals("6份", texts(ranking, R.id.today_copies).get(0));
        assertEquals("9份", texts(ranking, R.id.history_copies).get(0));
    }

    @Test
    public void summaryShowsTheServersRefusalAndConnectionErrors() {
        // Without logIn the server refuses the request, and its message is shown as a toast.
        Robolectric.buildActivity(OrderStatisticsActivity.class).setup();
        assertEquals("商户不存在", waitForToast());
        // With the server stopped, a different connection-error toast is expected.
        server.stop();
        ShadowToast.reset();
        Robolectric.buildActivity(OrderStatisticsActivity.class).setup();
        assertEquals("连接服务器错误！！", waitForToast());
    }
}
