package com.telvevex.SuperCanteenMerchant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


/** Login, more starting data, and list gestures for the order, packing and refund job tests. */
public abstract class OrderJobsSupport extends JobTestSupport {

    protected static void logIn() {
        // Password "123456" and AUDIT_STATUS "1".
        loggedIn("123456", "1");
    }

    /**
     * Restarts the stand-in server on data.json plus, for today, {@code orders} paid lunch orders
     * (ids 170000.., 11:40), {@code refunds} processing refunds (R1000.., 09:00) and
     * {@code dishes} dishes on sale for every meal.
     */
    protected void restartWithMore(int orders, int refunds, int dishes) throws IOException {
        restartServer(data -> {
            // Each format is filled with the row index, and %1$ reuses it. With i = 3 the id is
            // '170003' and TIME is '11:40:03'. Seconds stay valid only for orders up to 60.
            add(data, "orders", orders, "{ORDER_ID:'17%04d',MERCHANT_ID:101,DATE:'today',TIME:'11:40:%1$02d',PERIOD:2,"
                    + "USER_ID:'3001',MSISDN:'13912340001',PAY_TYPE:'ALIPAY',ORDER_STATUS:'PAID',HANDLE:0,"
                    + "ITEMS:[{COMMODITY_ID:'1001',COUNT:1,PRICE:12.0}]}");
            // With i = 7 the id is 'R1007' and TIME is '09:07:00'.
            add(data, "refunds", refunds, "{REFUND_ID:'R1%03d',ORDER_ID:'160004',DATE:'today',TIME:'09:%1$02d:00',"
                    + "REASON:'测试',STATUS:'PROCESSING'}");
            // With i = 5 the id is '1905' and NAME is '加菜5'.
            add(data, "dishes", dishes, "{COMMODITY_ID:'19%02d',MERCHANT_ID:101,NAME:'加菜%1$d',PRICE:5.0,INVENTORY:9,"
                    + "ON_SALE:true,BREAKFIRST:true,LUNCH:true,SUPPER:true}");
        });
    }

    private static void add(JsonObject data, String table, int n, String format) {
        // The table must already be an array in data.json, or this throws.
        JsonArray array = data.getAsJsonArray(table);
        for (int i = 0; i < n; i++) {
            array.add(JsonParser.parseString(String.format(format, i)));
        }
    }

    /** The texts of view {@code id} (0: the row itself) in the list's data rows. */
    protected static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return out;
        }
        // Skips header rows, so entry 0 of the result is the first data row.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            // A null convertView makes a fresh row each time, so no recycled row state leaks in.
            View row = adapter.getView(i, null, list);
            // A row of another list (still shown while the next one loads) lacks the view: null.
            TextView text = (TextView) (id == 0 ? row : row.findViewById(id));
            out.add(text == null ? null : text.getText().toString());
        }
        return out;
    }

    protected static int rows(ListView list) {
        // The adapter's count includes headers, so they are subtracted here.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Scrolls the list to its last row and lets it lay out, as a fling to the end would. */
    protected static void scrollToEnd(ListView list) {
        // getCount includes header rows, so this is the last adapter position.
        list.setSelection(list.getCount() - 1);
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down from its top far enough to release a refresh. */
    protected static void pull(ListView list) {
        // The header row is not selectable, so setSelection stops below it; a scroll reaches it.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The overshoot just stops at the very top, with the header in view.
        list.scrollListBy(-100000);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // DOWN at y 10, MOVE to 400 and then 3000, UP at 3000, each 50 ms apart. That is a 2990 px
        // drag.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 400, 3000, 3000};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0);
            list.onTouchEvent(e);
            // recycle returns the event to the pool, so it must not be touched afterwards.
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
