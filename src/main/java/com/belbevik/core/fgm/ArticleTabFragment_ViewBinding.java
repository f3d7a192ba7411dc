/*
 * Wires ArticleTabFragment's recyclerView and refreshLayout fields to the views with ids
 * recycler_view and refresh_layout in source; findRequiredViewAsType throws if a view is missing
 * or of another type.
 */
package com.belbevik.core.fgm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the news list and its refresh layout of ArticleTabFragment, and releases them in unbind.
 */
public class ArticleTabFragment_ViewBinding implements Unbinder {
  private ArticleTabFragment target;

  @UiThread
  public ArticleTabFragment_ViewBinding(ArticleTabFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTabFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice. Nulling the
    // fields lets the fragment let go of its old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
