/*
 * A SmartRefreshLayout pull-to-refresh header that shows a single 60 dp line of text.
 * onStateChanged sets a fixed string for each of four refresh states. stateText is package-visible
 * so that CustomRefreshFooter builds its line the same way.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's pull-to-refresh header: one line of text that follows the refresh state.
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {
    final TextView text;

    public CustomRefreshHeader(Context context) {
        super(context, null, 0);
        text = stateText(this, "下拉刷新", 60);
    }

    /** The line of text that a header or footer shows its state in, dp high. */
    static TextView stateText(ViewGroup parent, String state, int height) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        // The colour is opaque mid grey: 0xFF alpha followed by equal red, green and blue.
        text.setTextColor(0xFF666666);
        text.setText(state);
        // The height is converted from dp to pixels, for example 60 dp on a 3x screen is 180 px;
        // the width fills the parent.
        parent.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(height));
        return text;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave the text unchanged, so "刷新完成" stays until a listed state
        // arrives.
        switch (newState) {
            case PullDownToRefresh:
                text.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                text.setText("释放立即刷新");
                break;
            case Refreshing:
                text.setText("正在刷新...");
                break;
            case RefreshFinish:
                text.setText("刷新完成");
                break;
        }
    }
}
