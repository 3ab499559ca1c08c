/*
 * Runs a withdrawal screen. On creation it reads the login preferences and the balance passed in
 * the intent, then sends two JSON posts: one for the payee's name and account, and one for the
 * allowed withdrawal range. Listener objects handle the replies, and all three requests share a
 * single error listener. The submit button's listener calls applyWithdraw, which checks the typed
 * amount and that an account is present, then posts a form.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现页面
 */
public class DrawMoneyActivity extends Activity {
    /**
     * Comes from the intent's "balance" extra and defaults to 0, so without that extra every
     * amount counts as out of range.
     */
    private double balance;
    private RequestManager requester;
    private EditText moneyInput;
    private Response.ErrorListener errorListener;
    private SharedPreferences preferences;
    /**
     * These are package-private and never assigned in this class; applyWithdraw only reads
     * alipayAccount and refuses to submit while it is null.
     */
    String payeeName, alipayAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        TextView nameText = (TextView) findViewById(R.id.name);//收款人姓名
        moneyInput = (EditText) findViewById(R.id.money);//提现金额输入框
        TextView payAccount = (TextView) findViewById(R.id.payAccount);
        Button accept = (Button) findViewById(R.id.accept);//提现提交按钮
        ImageButton back = (ImageButton) findViewById(R.id.back);//返回按钮
        TextView withdrawRange = (TextView) findViewById(R.id.hint);//提现区间的显示
        preferences = getSharedPreferences("login", MODE_PRIVATE);
        balance = getIntent().getDoubleExtra("balance", 0);
        back.setOnClickListener(new DrawMoneyBackClickListener(this));
        requester = new RequestManager(getApplicationContext(), null);
        errorListener = new DrawMoneyErrorListener(this);

        //获取用户的支付宝账户，姓名
        JSONObject json = new JSONObject();
        try {
            // With no stored login name this sends an empty USERNAME.
            json.put("USERNAME", preferences.getString("name", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getString(R.string.url_pay_info);
        requester.postJson(url, json, new PayInfoResponseListener(this, nameText, payAccount), errorListener);

        //获取提现区间
        url = getString(R.string.url_pay_limit);
        // A null body means the range request carries no parameters.
        requester.postJson(url, null, new WithdrawRangeResponseListener(this, withdrawRange), errorListener);

        // Submit can be pressed before either reply arrives; the null-account check in
        // applyWithdraw covers that case.
        accept.setOnClickListener(new DrawMoneyClickListener(this));
    }

    //提现的主要的方法，提交提现申请时候调用，需要的参数：用户id，支付宝账号，提现金额，备注（暂时没用到）
    final void applyWithdraw() {
        String amountText = moneyInput.getText().toString().trim();
        double amount = 0;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            // Input that is not a number, such as a lone ".", counts as 0 and is out of range.
        }
        // Empty input is tested first, because it also fails parsing and would otherwise get the
        // out-of-range message.
        if ("".equals(amountText))
            Toast.makeText(getApplication(), "请输入提取金额！", Toast.LENGTH_SHORT).show();
        else if (amount > balance || amount <= 0.01)
        {
            // For a balance of 50, "50" and "0.02" pass, while "50.01" and "0.01" are rejected,
            // since the lower test is amount <= 0.01.
            Toast.makeText(getApplication(), "金额超出范围！！", Toast.LENGTH_SHORT).show();
        } else if (alipayAccount == null) {
            // The payee account comes with the pay-info reply; without it there is no one to pay.
            Toast.makeText(getApplication(), "未获取到收款账户！", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("user.userId", preferences.getString("USER_ID", ""));
            params.put("alipayAccount", alipayAccount);
            // The trimmed text is sent as typed, not the parsed double, so " 12.50 " goes as
            // "12.50".
            params.put("amount", amountText);
            params.put("remark", "no");
            String url = getString(R.string.url_pay_apply);
            String realURL = null;
            try {
                realURL = new String(url.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Unlike the two lookups, this request is sent as form fields rather than JSON.
            requester.postForm(realURL, new DrawMoneySubmitResponseListener(this), errorListener, params);
        }
    }
}
