/*
 * Handles rows of item view type 9 and leaves the row binding to the base provider. When the base
 * sets up the nested list, this class adds a WidgetZuiShiPinChildAdapter. The adapter gets the
 * row's show_title flag and the row's items read as WidgetZuiShiPinBean.
 */
package com.belbevik.core.common.adapter.widgets.zuishipin;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.widgets.CommonListBean;

public class WidgetZuiShiPinProvider extends BaseWidgetProvider<CommonListBean> {

    @Override
    public int getItemViewType() {
        return 9;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonListBean item) {

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommonListBean data) {
        // Does no work of its own: the base convert handles the whole bind.
        super.convert(helper, data);
    }

    @Override
    protected void initWidgetRecycleView(RecyclerView child, TextView widget_title, TextView more, CommonListBean data) {
        // The base setup runs first. The title flag is set before the data, so the very first card
        // binding already sees it.
        super.initWidgetRecycleView(child, widget_title, more, data);
        WidgetZuiShiPinChildAdapter adapter = new WidgetZuiShiPinChildAdapter(R.layout.core_layout_widget_zuishipin_adapter);
        adapter.setShowTitle(data.getShow_title());
        child.setAdapter(adapter);
        adapter.setNewInstance(data.getItems(WidgetZuiShiPinBean.class));
    }
}
