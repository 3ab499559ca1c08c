/*
 * Click handler for one school row. It copies the row's name into the activity's school field and
 * the matching id into selectedSchoolId, reading both lists at the holder's current adapter
 * position.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 学校条目点击
 */
class SchoolItemClickListener implements View.OnClickListener {

    final SchoolViewHolder holder;
    final SchoolListAdapter adapter;

    SchoolItemClickListener(SchoolViewHolder holder,SchoolListAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v)
    {
        // A row clicked while the list is being refilled has no position yet.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
        {
            return;
        }
        holder.adapter.activity.schoolInput.setText(holder.adapter.items.get(holder.getAdapterPosition()));

        // This relies on the id list matching the displayed names position for position. For
        // example, the third name shown must pair with the third id.
        holder.adapter.activity.selectedSchoolId = holder.adapter.activity.schoolIds.get(holder.getAdapterPosition());
    }
}
