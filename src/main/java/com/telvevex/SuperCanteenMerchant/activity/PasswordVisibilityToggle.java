/*
 * Toggles whether the password EditText shows its characters, driven by the activity's
 * passwordHidden flag. The button label is set to the action the next click will perform.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 密码可见与不可见切换
 */
class PasswordVisibilityToggle implements View.OnClickListener {

    final MerchantEnterName activity;
    final EditText input;
    final Button button;

    PasswordVisibilityToggle(MerchantEnterName activity,EditText input,Button button){
        this.activity = activity;
        this.input = input;
        this.button = button;
    }
    @Override
    public void onClick(View v)
    {
        // While the password is hidden, the next click reveals it.
        if (activity.passwordHidden)
        {
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD keeps password-style input but shows the
            // characters as typed.
            input.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            button.setText("隐藏密码");
        } else
        {
            input.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            button.setText("显示密码");
        }
        // The flag is flipped only after the input type is set, so it always describes the state
        // this click just produced.
        activity.passwordHidden = !activity.passwordHidden;
    }
}
