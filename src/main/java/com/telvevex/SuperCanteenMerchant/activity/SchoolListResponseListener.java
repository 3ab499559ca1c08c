/*
 * Applies the reply to one school-name query. It remembers the name it was created for and ignores
 * the reply if the watcher has since sent a different name. Otherwise it parses the reply with
 * Gson and shows MSG on a code other than "0". On success it replaces the activity's name and id
 * lists together and tells the adapter to redraw.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.telvevex.SuperCanteenMerchant.entity.SchoolInfoListEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * 查询学校列表返回时
 */
class SchoolListResponseListener implements Response.Listener<JSONObject> {
    final SchoolNameWatcher listener;
    // 本次查询的学校名，params随后会被更新的输入覆盖
    private final String schoolName;

    SchoolListResponseListener(SchoolNameWatcher listener){
        this.listener = listener;
        // Read when the request is built, right after the watcher has put the current text into
        // params.
        this.schoolName = listener.params.optString("SCHOOL_NAME");
    }
    @Override
    public void onResponse(JSONObject response)
    {
        // A reply to an older query than the latest one sent is dropped.
        if (!schoolName.equals(listener.params.optString("SCHOOL_NAME")))
        {
            // Suppose the user types "ab" and then "abc". If the "ab" reply arrives after params
            // already holds "abc", it stops here and cannot overwrite the newer list.
            return;
        }
        // Gson maps JSON keys onto the entity's fields by name, so RESULT_CODE, MSG and RESULT
        // must match the server's spelling exactly.
        SchoolInfoListEntity resultStatus = new Gson().fromJson(response.toString(), SchoolInfoListEntity.class);
        String result = resultStatus.RESULT_CODE;

        if (!"0".equals(result))
        {
            Toast.makeText(listener.activity.getApplicationContext(),
                    (resultStatus.MSG.equals(""))?"未知错误":resultStatus.MSG, Toast.LENGTH_SHORT).show();
            return;
        }
        List<SchoolInfoListEntity.RESULTEntity> mData = resultStatus.RESULT;

        // A null RESULT leaves the current list as it is.
        if (mData != null)
        {
            // Both lists are cleared and then refilled in one loop, so each name and its id share
            // the same index.
            listener.activity.schoolNames.clear();
            listener.activity.schoolIds.clear();
            for (int i = 0; i < mData.size(); i++)
            {
                listener.activity.schoolNames.add(mData.get(i).SCHOOL_NAME);
                listener.activity.schoolIds.add(mData.get(i).SCHOOL_ID);
            }
            // The adapter is notified only after both lists are complete, so rows are not rebound
            // while the ids lag behind the names.
            listener.adapter.notifyDataSetChanged();
            Logger.info("-----",response.toString());
        }
    }
}
