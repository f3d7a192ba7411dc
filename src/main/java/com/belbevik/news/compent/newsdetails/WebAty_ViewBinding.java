/*
 * Binds WebAty's views and click handlers using Butter Knife. The constructor looks up each
 * required view by id under the source view and stores it in the activity's fields. It wires the
 * back, left and right image views to goBack, share and finishAty through debouncing click
 * listeners. The three clickable views are also kept here so unbind can detach their listeners.
 * unbind may run once: it nulls the activity's fields and those listeners, and a second call
 * throws IllegalStateException.
 */
package com.belbevik.news.compent.newsdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.news.R;

public class WebAty_ViewBinding implements Unbinder {
  private WebAty target;

  private View imgBackView;

  private View imgLeftView;

  private View imgRightView;

  public WebAty_ViewBinding(WebAty target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  public WebAty_ViewBinding(final WebAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LoadingX5WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'goBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept separately so unbind can still clear this view's listener after the activity's imgBack
    // field has been nulled.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'share'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'finishAty'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishAty();
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutTitleRight = Utils.findRequiredViewAsType(source, R.id.layout_title_right, "field 'layoutTitleRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.webView = null;
    target.titleTv = null;
    target.imgBack = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.llTitle = null;
    target.line = null;
    target.layoutTitleRight = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
