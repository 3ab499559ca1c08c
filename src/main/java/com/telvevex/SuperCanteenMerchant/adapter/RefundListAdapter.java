/*
 * Shows pending and settled refund requests and sends the merchant's approve or reject decision to
 * the server. getView binds each row and, for unprocessed refunds, attaches a RefundButtonListener
 * that carries the row's position. A click calls audit, which posts the merchant id, refund id and
 * status through RequestManager. The reply goes to RefundAuditCallback, which removes the refund
 * from the shared refunds list and refreshes the view, or to RefundErrorListener. The refunds list
 * and context are package-visible so those helpers can reach them.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.RefundTheAuditEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 适用于商家后台退款审核界面的listView
 *
 */
public class RefundListAdapter extends BaseAdapter {
    //提交审核请求后通知外部的回调
    private CompletionCallback callback;
    private LayoutInflater inflater;
    Context context = null;
    List<RefundTheAuditEntity> refunds;
    private RequestManager requestManager;
    /**
     * Opened from the login preferences file, which merchantID is read from on each audit.
     */
    private SharedPreferences preferences;

    public RefundListAdapter(Context context, List<RefundTheAuditEntity> list, CompletionCallback callback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        refunds = list;
        requestManager = new RequestManager(context, null);
        this.callback = callback;
        preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * status is sent as STATUS: 1 approves and 2 rejects, matching RefundButtonListener.
     */
    final void audit(int position, int status) {
        JSONObject jsonRequest = null;
        // The refund at this position is captured now, and the success handler removes that refund
        // once the reply comes back.
        RefundAuditCallback onResponse = new RefundAuditCallback(this, position);
        RefundErrorListener onErrorResponse = new RefundErrorListener(this);
        try {
            // merchantID falls back to 0 when the login preferences lack it. The refund id is read
            // at the same position the callback captured just above.
            jsonRequest = new JSONObject().put("MERCHANT_ID", preferences.getInt("merchantID", 0))
                            .put("REFUND_ID", refunds.get(position).refundID)
                            .put("STATUS", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info("---------jsonRequest", jsonRequest.toString());
        // The URL comes from the url_audit_refund string resource. The request runs
        // asynchronously, so the result is not yet known when the next line runs.
        requestManager.postJson(context.getString(R.string.url_audit_refund), jsonRequest, onResponse, onErrorResponse);
        // onComplete runs right after the request is handed off, before the server has answered,
        // so the caller cannot use it to learn whether the audit succeeded.
        callback.onComplete();
    }

    @Override
    public int getCount() {
        return refunds.size();
    }

    @Override
    public Object getItem(int position) {
        return refunds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RefundViewHolder holder;
        // Views are found once, at inflation. The right button's original background is saved in
        // the holder before any state can replace it, so state 1 rows can restore it after
        // recycling.
        if (convertView == null) {
            holder = new RefundViewHolder();
            convertView = inflater.inflate(R.layout.listview_refund_audit, parent, false);
            holder.serialNumberText = (TextView) convertView.findViewById(R.id.serialNumber);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money);
            holder.reasonText = (TextView) convertView.findViewById(R.id.reason);
            holder.explainText = (TextView) convertView.findViewById(R.id.explain);
            holder.leftButton = (Button) convertView.findViewById(R.id.buttonLeft);
            holder.rightButton = (Button) convertView.findViewById(R.id.buttonRight);
            holder.rightBackground = holder.rightButton.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (RefundViewHolder) convertView.getTag();
        }
        final RefundTheAuditEntity entity = refunds.get(position);
        holder.serialNumberText.setText(entity.serialNumber + "");
        holder.reasonText.setText(entity.reason + "");
        holder.explainText.setText(entity.explain + "");
        holder.moneyText.setText(entity.money + "元");
        // A fresh listener on each bind carries the current position, so a recycled row never
        // audits the refund it showed before.
        RefundButtonListener onclickListener = new RefundButtonListener(this, position);
        // Only state 1 wires up the buttons; states 2 and 3 take them off, so a recycled row
        // cannot audit again. Other states change nothing.
        switch (entity.state) {
            case 1://未处理
                holder.leftButton.setVisibility(View.VISIBLE);
                // Restores the saved default look, since a recycled row may last have shown a
                // settled refund with the orange frame.
                holder.rightButton.setBackgroundDrawable(holder.rightBackground);
                holder.rightButton.setText("同意");
                holder.leftButton.setOnClickListener(onclickListener);
                holder.rightButton.setOnClickListener(onclickListener);
                break;
            case 2://已批准
                holder.leftButton.setVisibility(View.INVISIBLE);
                holder.rightButton.setBackgroundResource(R.drawable.frame_orange_active);
                holder.rightButton.setText("已同意");
                holder.leftButton.setOnClickListener(null);
                holder.rightButton.setOnClickListener(null);
                break;
            case 3://已拒绝
                holder.leftButton.setVisibility(View.INVISIBLE);
                holder.rightButton.setBackgroundResource(R.drawable.frame_orange_active);
                holder.rightButton.setText("已拒绝");
                holder.leftButton.setOnClickListener(null);
                holder.rightButton.setOnClickListener(null);
                break;
        }
        return convertView;
    }
}
