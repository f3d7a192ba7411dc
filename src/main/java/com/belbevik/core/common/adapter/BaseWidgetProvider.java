/*
 * Base of the news list's item providers. convert first lets the subclass fill its own views
 * through initWidget, then sets up the shared frame of core_layout_widget_list: a horizontal list,
 * the title and an optional "more" link. NewsProvider, which has its own layouts, replaces convert
 * entirely and keeps only setNewsFoot.
 */
package com.belbevik.core.common.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.widgets.news.NewsBean;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.List;

/**
 * A kind of item of the news list. By default a widget is a titled row with a "more" link and a
 * horizontal list of its items, which initWidgetRecycleView fills.
 */
public abstract class BaseWidgetProvider<T extends CommonNewsBean> extends BaseItemProvider<T> {

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_list;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
        initWidget(helper, item);
        initWidgetRecycleView(helper.getView(R.id.widget_recycle), helper.getView(R.id.widget_title), helper.getView(R.id.widget_more), item);
    }

    protected abstract void initWidget(BaseViewHolder helper, T item);

    protected void initWidgetRecycleView(RecyclerView child, TextView widget_title, TextView more, T data) {
        // A fresh layout manager is set on each bind and replaces the one a recycled holder had.
        child.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        widget_title.setText(data.getTitle());
        // A null or empty more hides the link, and a tap on it follows the row's own opentype and
        // param.
        more.setVisibility(TextUtils.isEmpty(data.getMore()) ? View.GONE : View.VISIBLE);
        more.setText(data.getMore());
        more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AtyIntent.to(data.getOpentype(), data.getParam());
            }
        });
    }

    /**
     * The small grey texts under an article.
     */
    protected void setNewsFoot(LinearLayout layout, NewsBean bean, int position, List<?> items) {
        // Holders are recycled, so the old texts are removed first, or they would pile up with
        // each bind.
        layout.removeAllViews();
        for (Object item : items) {
            TextView tip = new TextView(layout.getContext());
            // Each item becomes a grey 12 sp text with 24 px right padding; for example
            // ["Source","5 min"] gives two texts, and a null item shows "null".
            tip.setText(String.valueOf(item));
            tip.setTextColor(0xFF999999);
            tip.setTextSize(12);
            tip.setPadding(0, 0, 24, 0);
            layout.addView(tip);
        }
    }
}
