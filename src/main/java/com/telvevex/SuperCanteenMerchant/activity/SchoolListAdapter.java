/*
 * Adapter that shows school names in a RecyclerView, one list_item1 row per string. The items list
 * is stored as passed, not copied, so whoever changes it must call notifyDataSetChanged
 * afterwards. Each row's holder installs its own click listener, which writes the choice back to
 * the activity.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvevex.SuperCanteenMerchant.R;

import java.util.List;

/**
 * 新注册用户的学校列表
 */
class SchoolListAdapter extends RecyclerView.Adapter<SchoolViewHolder> {

    private LayoutInflater inflater;

    final MerchantEnterName activity;

    List<String> items;
    /**
     * items must hold only strings. The raw List is taken as List<String>, so any other element
     * fails when its row is bound.
     */
    public SchoolListAdapter(MerchantEnterName activity,Activity context,List items){
        this.activity = activity;
        this.items = items;
        // Built once from the given context and reused for every row.
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder viewHolder, int i)
    {
        bindItemHolder(viewHolder, i);
    }

    /**
     * 为条目的textview设置学校名
     */
    public void bindItemHolder(SchoolViewHolder viewHolder, int position)
    {
        viewHolder.textView.setText(items.get(position));
    }

    /**
     * 创建条目，点击监听在SchoolViewHolder中设置
     */
    public SchoolViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets proper layout params.
        SchoolViewHolder viewHolder = new SchoolViewHolder(this,inflater.inflate(
                R.layout.list_item1, parent, false));
        return viewHolder;
    }

}
