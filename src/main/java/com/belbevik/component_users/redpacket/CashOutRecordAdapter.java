/*
 * Fills one row of item_record per cash-out: the target account, the time followed by the status
 * text, and the money as NumberUtil formats it with the yuan sign.
 */
package com.belbevik.component_users.redpacket;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_users.R;
import com.belbevik.core.util.NumberUtil;

/**
 * One row per cash-out.
 */
public class CashOutRecordAdapter extends BaseQuickAdapter<RedPacketCashOutEntity, BaseViewHolder> {

    public CashOutRecordAdapter() {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RedPacketCashOutEntity item) {
        holder.setText(R.id.txt_record_title, "提现到 " + item.account)
                .setText(R.id.txt_record_time, TimeUtils.millis2String(item.create_time * 1000) + "  " + item.status)
                .setText(R.id.txt_record_value, NumberUtil.formatRedPacketMoney(item.money) + "元");
    }
}
