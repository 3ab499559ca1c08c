/*
 * Handles the JSON reply of a version query for AboutUsUI. A RESULT_CODE other than "0" shows the
 * server's MSG as a toast, or a fixed text when MSG is empty. A "0" reply builds a VersionInfo
 * from the RESULT object and hands it to the activity's handler as message 4401. Any exception on
 * either path ends in a generic no-version toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.entity.VersionInfoEntity;

import org.json.JSONObject;

/**
 * AboutUs界面版本检查响应
 */
class AboutUsVersionCheckListener implements Response.Listener<JSONObject> {

    /**
     * The owning screen. It gives the context for toasts, the handler that receives the result,
     * and the installed versionName that the server's name is compared against.
     */
    final AboutUsUI activity;

    AboutUsVersionCheckListener(AboutUsUI activity){
        this.activity = activity;

    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String result ;
        try {
            result = jsonObject.getString("RESULT_CODE");
            if (!"0".equals(result)) {
                Toast.makeText(activity.getApplicationContext(),
                        "".equals(jsonObject.getString("MSG")) ? "查询失败" : jsonObject
                                .getString("MSG"), Toast.LENGTH_LONG).show();
            } else {
                JSONObject resultObject = jsonObject.getJSONObject("RESULT");

                VersionInfoEntity vEntity = new VersionInfoEntity();
                // VersionInfo is an inner class, so it can only be created through an enclosing
                // VersionInfoEntity instance.
                VersionInfoEntity.VersionInfo versioninfo = vEntity.new VersionInfo();
                versioninfo.VersionCode = resultObject.getInt("VERSION_CODE");
                // The name is trimmed before the exact string comparison below, so stray
                // whitespace from the server does not count as a different version.
                versioninfo.versionName = resultObject.getString("VERSION_NAME").trim();
                versioninfo.update = resultObject.getString("UPDATE_TIME");

                Log.i("------", versioninfo.toString());

                Message msg = activity.handler.obtainMessage();
                // arg1 is 1 when the names match exactly, for example "1.2" against "1.2", and 0
                // otherwise. VersionCode is not compared at all.
                msg.arg1 = (versioninfo.versionName.equals(activity.versionName)) ? 1 : 0;
                msg.obj = versioninfo;
                msg.what = 4401;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing key makes getString, getInt or getJSONObject throw, and that lands here
            // too, so an incomplete RESULT shows this toast and no message is sent.
            Toast.makeText(activity.getApplicationContext(), "暂无版本信息", Toast.LENGTH_LONG).show();
        }
    }
}
