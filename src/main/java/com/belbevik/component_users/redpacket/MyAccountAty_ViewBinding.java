/*
 * Binds MyAccountAty's title bar and account text view from a root view. It attaches debouncing
 * click listeners on bt_change_account and bt_del_account that call btChangeAccount and
 * btDelAccount. Both button views are kept only so unbind can detach their listeners. unbind also
 * nulls the activity fields and throws if the bindings were already cleared.
 */
package com.belbevik.component_users.redpacket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

public class MyAccountAty_ViewBinding implements Unbinder {
  private MyAccountAty target;

  private View btChangeAccountView;

  private View btDelAccountView;

  @UiThread
  public MyAccountAty_ViewBinding(MyAccountAty target) {
    // Uses the activity window's decor view as the root for view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountAty_ViewBinding(final MyAccountAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so layout changes must keep these ids and types.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_change_account, "method 'btChangeAccount'");
    btChangeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btChangeAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del_account, "method 'btDelAccount'");
    btDelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btDelAccount();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is then nulled, so a repeated unbind throws
    // while this one can still clear the activity's fields.
    MyAccountAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtAccount = null;

    btChangeAccountView.setOnClickListener(null);
    btChangeAccountView = null;
    btDelAccountView.setOnClickListener(null);
    btDelAccountView = null;
  }
}
