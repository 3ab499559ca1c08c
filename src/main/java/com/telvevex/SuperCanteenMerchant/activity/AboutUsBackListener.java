/*
 * Finishes the AboutUsUI activity it was given when the about-us back button is clicked, which
 * closes that screen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 关于我们界面返回按钮点击监听
 */
class AboutUsBackListener implements View.OnClickListener {
    private final AboutUsUI activity;

    AboutUsBackListener(AboutUsUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
