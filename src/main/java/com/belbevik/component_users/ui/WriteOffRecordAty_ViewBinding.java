/*
 * Binds WriteOffRecordAty's four view fields from a root view and gives the range hint and the
 * back button debouncing click listeners. The clickable views are kept here so unbind() can detach
 * them after it nulls the activity's fields.
 */
package com.belbevik.component_users.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WriteOffRecordAty_ViewBinding implements Unbinder {
  private WriteOffRecordAty target;

  private View txtMonthRecordHintView;

  private View imgBackView;

  public WriteOffRecordAty_ViewBinding(WriteOffRecordAty target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WriteOffRecordAty_ViewBinding(final WriteOffRecordAty target, View source) {
    this.target = target;

    target.txtRecordNum = Utils.findRequiredViewAsType(source, R.id.txt_record_num, "field 'txtRecordNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The hint view is both a field used to show the selected range and the click source that
    // opens the range picker.
    view = Utils.findRequiredView(source, R.id.txt_month_record_hint, "field 'txtMonthRecordHint' and method 'txtMonthRecordHint'");
    target.txtMonthRecordHint = Utils.castView(view, R.id.txt_month_record_hint, "field 'txtMonthRecordHint'", TextView.class);
    txtMonthRecordHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtMonthRecordHint();
      }
    });
    // The back button is bound only for its click, so this binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  public void unbind() {
    WriteOffRecordAty target = this.target;
    // A second unbind() throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRecordNum = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.txtMonthRecordHint = null;

    // Removing the listeners drops the views' references back to the activity captured in the
    // anonymous listeners.
    txtMonthRecordHintView.setOnClickListener(null);
    txtMonthRecordHintView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
