// Stand-in for the Tencent XG push service's SDK (com.tencent.android.tpush); not the real SDK.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    static boolean debug;

    /**
     * With debug on, the stand-in logs its calls under the tag "XGPush".
     */
    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
