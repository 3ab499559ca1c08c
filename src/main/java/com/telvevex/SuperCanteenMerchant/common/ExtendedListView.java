package com.telvevex.SuperCanteenMerchant.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView with no header or footer, so getAdapter() returns the adapter that was set.
 */
public class ExtendedListView extends ListView {

    /**
     * Only the XML constructor exists, so this view can only be created by inflation.
     */
    public ExtendedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
