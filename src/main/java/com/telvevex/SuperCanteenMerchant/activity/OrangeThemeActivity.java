package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.util.StatusBarHelper;

/**
 * Base activity that, on every resume, paints the layout's topLayout view orange when one exists
 * and sets up the status bar before the platform's own resume runs.
 */
public class OrangeThemeActivity extends Activity {
    @Override
    protected void onResume() {
        ViewGroup topLayout = (ViewGroup)findViewById(R.id.topLayout);
        // Layouts without a topLayout view give null here and are skipped.
        if (topLayout != null) {
            topLayout.setBackgroundResource(R.color.orange);
        }
        StatusBarHelper.initStatusBar(this);
        super.onResume();
    }
}
