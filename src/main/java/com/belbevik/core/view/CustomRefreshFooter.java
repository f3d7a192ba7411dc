/*
 * A SmartRefreshLayout load-more footer whose single line is built by
 * CustomRefreshHeader.stateText at 50 dp high. onStateChanged maps three loading states to text.
 * setNoMoreData sets a flag that holds the "no more" message until the flag is cleared.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's load-more footer: one line of text that follows the loading state.
 */
public class CustomRefreshFooter extends SimpleComponent implements RefreshFooter {
    final TextView text;
    private boolean noMoreData;

    public CustomRefreshFooter(Context context) {
        super(context, null, 0);
        text = CustomRefreshHeader.stateText(this, "上拉加载更多", 50);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While the flag is set, state changes are ignored so the no-more message stays on screen.
        if (noMoreData) {
            return;
        }
        // Any other state leaves the last text in place.
        switch (newState) {
            case PullUpToLoad:
                text.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                text.setText("释放立即加载");
                break;
            case Loading:
                text.setText("正在加载...");
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        text.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        // Returning true reports to the layout that this footer handles the no-more state itself.
        return true;
    }
}
