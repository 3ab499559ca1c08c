/*
 * Tests the push-registration diagnosis screen, whose adapter items are the log lines it shows.
 * The first test waits for a full run and checks its eight lines in order. The second calls the
 * failure paths of the unregister and register callbacks by hand, then sends a message to a
 * handler whose activity reference has been cleared.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.JobTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisJobsTest extends JobTestSupport {

    static List<String> log(DiagnosisActivity d) {
        return ((DiagnosisLogAdapter) ((ListView) d.findViewById(android.R.id.list)).getAdapter()).getItems();
    }

    @Test
    public void diagnosisUnregistersRegistersAgainAndListsEachStep() {
        DiagnosisActivity d = Robolectric.buildActivity(DiagnosisActivity.class).setup().get();
        waitFor(() -> log(d).contains("诊断完成"));
        List<String> log = log(d);
        // The eight lines are the device info, one unchecked line, the unregister start and
        // result, the register start and result, the token, and the end line.
        assertEquals(log.toString(), 8, log.size());
        assertTrue(log.get(0).startsWith("设备:"));
        assertEquals("开始反注册信鸽终端...", log.get(2));
        assertTrue(log.get(3).matches("\\d+ms 信鸽终端反注册成功!"));
        assertEquals("开始注册信鸽终端...", log.get(4));
        assertTrue(log.get(5).matches("\\d+ms 信鸽终端注册成功!"));
        assertEquals("token:" + d.token, log.get(6));
        assertTrue(d.token.length() > 0);
        ListView list = d.findViewById(android.R.id.list);
        // The adapter's row view puts the position in front of the text, so row 7 reads with its
        // index first.
        assertEquals("7 --> 诊断完成", ((TextView) list.getAdapter().getView(7, null, list)).getText().toString());
    }

    @Test
    public void failuresAreLoggedWithTheirReasonAndLinesAfterTheScreenIsGoneAreDropped() {
        DiagnosisActivity d = Robolectric.buildActivity(DiagnosisActivity.class).setup().get();
        waitFor(() -> log(d).contains("诊断完成"));
        DiagnosisUnregisterCallback unregister = new DiagnosisUnregisterCallback(d);
        unregister.onFail(null, 10003, "no permission:");
        new DiagnosisRegisterCallback(unregister).onFail(null, 20, "auth:");
        // The unregister failure adds one line and the register failure adds two, taking eight
        // lines to eleven.
        waitFor(() -> log(d).size() == 11);
        assertTrue(log(d).get(8).endsWith("ms 信鸽终端反注册失败!\r\nno permission:10003!\r\n权限不足，请检查AndroidManifest中的权限"));
        assertTrue(log(d).get(9).endsWith("ms 信鸽终端注册失败!\r\nauth:20!\r\n鉴权错误，请检查AccessId和AccessKey"));
        assertEquals("+++ register push failed. token:null", log(d).get(10));

        DiagnosisLogHandler handler = new DiagnosisLogHandler(d);
        // With the reference cleared the handler has no screen to write to, so the late line is
        // dropped and the count stays at eleven.
        handler.activityRef.clear();
        handler.handleMessage(Message.obtain(handler, 0, "late line"));
        assertEquals(11, log(d).size());
    }
}
