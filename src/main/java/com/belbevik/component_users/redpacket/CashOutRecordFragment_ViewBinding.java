/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in its view and stores them in
 * its fields. unbind() clears them again and may run only once.
 */
package com.belbevik.component_users.redpacket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the list and its refresh layout of CashOutRecordFragment, and releases them in unbind.
 */
public class CashOutRecordFragment_ViewBinding implements Unbinder {
  private CashOutRecordFragment target;

  @UiThread
  public CashOutRecordFragment_ViewBinding(CashOutRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind finds null and throws.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
