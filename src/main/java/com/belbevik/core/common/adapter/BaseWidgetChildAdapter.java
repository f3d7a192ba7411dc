/*
 * Base adapter for the small horizontal lists inside widget rows. Subclasses give each item view a
 * fixed size in pixels and set its left margin, 16 dp through setLeftSpace or none through
 * setNoneSpace.
 */
package com.belbevik.core.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The horizontal list inside a widget: items of a fixed size, the first one indented.
 */
public abstract class BaseWidgetChildAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseWidgetChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The width and height are pixels written into the item's existing layout params, which must
     * already be set.
     */
    protected void initWidgetSize(BaseViewHolder holder, int width, int height) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.itemView.setLayoutParams(params);
    }

    protected void setLeftSpace(View view) {
        // 16 dp is converted to pixels for the screen, for example 48 px at density 3.
        setLeftMargin(view, SizeUtils.dp2px(16));
    }

    protected void setNoneSpace(View view) {
        setLeftMargin(view, 0);
    }

    private static void setLeftMargin(View view, int margin) {
        // The view's parent must give it margin params, or this cast throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        view.setLayoutParams(params);
    }
}
