/*
 * Appends messages to the diagnosis screen's log list on the thread that owns this handler. The
 * obj text of each message is logged under the TPush tag, added to the adapter's item list, and
 * the list is then redrawn. The activity is held through a weak reference, so messages that arrive
 * after it has been collected are dropped.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvevex.SuperCanteenMerchant.common.ExtendedListView;

import java.lang.ref.WeakReference;

/*
 * 把日志消息追加到诊断列表中显示的handler
 */
class DiagnosisLogHandler extends Handler {
    WeakReference<DiagnosisActivity> activityRef;

    DiagnosisLogHandler(DiagnosisActivity activity) {
        activityRef = new WeakReference<DiagnosisActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DiagnosisActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (msg != null) {
            Log.w("TPush", msg.obj.toString());
            ExtendedListView lv = (ExtendedListView) activity.findViewById(android.R.id.list);
            ((DiagnosisLogAdapter) lv.getAdapter()).getItems().add(msg.obj.toString());

            ((DiagnosisLogAdapter) lv.getAdapter()).notifyDataSetChanged();
        }
    }
}
