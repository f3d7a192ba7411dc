/*
 * Connects ThanktinkTuanFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's fields, and attaches a debounced click listener on tuan_back that
 * calls Jump2Aty. unbind clears those fields and the listener, and it works only once per binding.
 */
package com.belbevik.core.common.adapter.widgets.thinktank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.core.R;

public class ThanktinkTuanFragment_ViewBinding implements Unbinder {
  private ThanktinkTuanFragment target;

  private View tuanBackView;

  @UiThread
  public ThanktinkTuanFragment_ViewBinding(final ThanktinkTuanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different type, and the quoted
    // field name is part of the error message.
    target.tuanName = Utils.findRequiredViewAsType(source, R.id.tuan_name, "field 'tuanName'", TextView.class);
    target.tuanSub = Utils.findRequiredViewAsType(source, R.id.tuan_sub, "field 'tuanSub'", TextView.class);
    target.tuanIntroduction = Utils.findRequiredViewAsType(source, R.id.tuan_introduction, "field 'tuanIntroduction'", TextView.class);
    target.tuanDesc = Utils.findRequiredViewAsType(source, R.id.tuan_desc, "field 'tuanDesc'", TextView.class);
    // tuan_back serves both a field and a click method, so it is looked up once and then cast to
    // RelativeLayout separately.
    view = Utils.findRequiredView(source, R.id.tuan_back, "field 'tuanBack' and method 'Jump2Aty'");
    target.tuanBack = Utils.castView(view, R.id.tuan_back, "field 'tuanBack'", RelativeLayout.class);
    // Kept so unbind can remove the click listener after target has been cleared.
    tuanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Jump2Aty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThanktinkTuanFragment target = this.target;
    // A second unbind finds target already null and throws, rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuanName = null;
    target.tuanSub = null;
    target.tuanIntroduction = null;
    target.tuanDesc = null;
    target.tuanBack = null;

    tuanBackView.setOnClickListener(null);
    tuanBackView = null;
  }
}
