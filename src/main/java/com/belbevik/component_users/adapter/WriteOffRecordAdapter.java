/*
 * Fills one row of item_record per written-off order: the title, the time followed by the order
 * code, and a fixed "written off" label.
 */
package com.belbevik.component_users.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_users.R;
import com.belbevik.component_users.entity.WriteOffRecordEntity;

/**
 * One row per written-off order.
 */
public class WriteOffRecordAdapter extends BaseQuickAdapter<WriteOffRecordEntity.Info, BaseViewHolder> {

    public WriteOffRecordAdapter() {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WriteOffRecordEntity.Info item) {
        holder.setText(R.id.txt_record_title, item.title)
                .setText(R.id.txt_record_time, TimeUtils.millis2String(item.time * 1000) + "  " + item.code)
                .setText(R.id.txt_record_value, "已核销");
    }
}
