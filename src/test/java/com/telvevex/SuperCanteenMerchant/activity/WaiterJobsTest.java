/*
 * Robolectric tests for the waiter screens. On WaiterMainActivity, the bottom tabs show one
 * fragment from the fragments list and hide the others, the packing tab shows an unpacked count
 * loaded from the server, and the capture button starts CaptureActivity. On WaiterActivity, the
 * meal tabs move the highlight between breakfast and lunch.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.OrderJobsSupport;
import com.telvevex.SuperCanteenMerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaiterJobsTest extends OrderJobsSupport {

    /**
     * A fragment counts as shown only if it is both added and not hidden.
     */
    private static boolean shown(Fragment f) {
        return f.isAdded() && !f.isHidden();
    }

    @Test
    public void waiterTabsSwitchPagesAndCaptureOpensTheScanner() {
        logIn();
        WaiterMainActivity w = Robolectric.buildActivity(WaiterMainActivity.class).setup().get();
        assertTrue(shown(w.fragments.get(0)));

        click(w, R.id.tab_other);
        assertTrue(shown(w.fragments.get(1)));
        assertFalse(shown(w.fragments.get(0)));

        // The packing tab is fragment 2, and its unpacked label fills in asynchronously with a
        // count of 3.
        click(w, R.id.tab_bring);
        assertTrue(shown(w.fragments.get(2)));
        assertFalse(shown(w.fragments.get(1)));
        TextView unpacked = w.fragments.get(2).getView().findViewById(R.id.BringFragment_unpacked);
        waitFor(() -> unpacked.getText().toString().equals("未打包(3)"));

        // The statistics tab returns to fragment 0, the page shown at start.
        click(w, R.id.tab_statistics);
        assertTrue(shown(w.fragments.get(0)));
        assertFalse(shown(w.fragments.get(2)));

        click(w, R.id.capture);
        assertEquals(CaptureActivity.class.getName(), waitForStarted(w).getComponent().getClassName());
    }

    @Test
    public void waiterMealTabsMoveTheHighlight() {
        WaiterActivity w = Robolectric.buildActivity(WaiterActivity.class).setup().get();
        TextView breakfast = w.findViewById(R.id.breakfast);
        TextView lunch = w.findViewById(R.id.lunch);
        // The selected meal tab gets white text and a background. The other tab goes back to the
        // title_orange_red text color and loses its background.
        click(w, R.id.lunch);
        assertEquals(Color.WHITE, lunch.getCurrentTextColor());
        assertTrue(lunch.getBackground() != null);
        assertEquals(w.getResources().getColor(R.color.title_orange_red), breakfast.getCurrentTextColor());
        assertEquals(null, breakfast.getBackground());
    }
}
