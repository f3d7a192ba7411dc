/*
 * Wires InputAccountAty's title bar and two text fields to views found under a root view. It
 * installs a debouncing click listener on bt_finish that calls btFinish. unbind clears those
 * fields and the listener, and throws if it is called a second time.
 */
package com.belbevik.component_users.redpacket;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

public class InputAccountAty_ViewBinding implements Unbinder {
  private InputAccountAty target;

  private View btFinishView;

  @UiThread
  public InputAccountAty_ViewBinding(InputAccountAty target) {
    // Uses the activity window's decor view as the root for view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputAccountAty_ViewBinding(final InputAccountAty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtZfbAccount = Utils.findRequiredViewAsType(source, R.id.txt_zfb_account, "field 'txtZfbAccount'", EditText.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", EditText.class);
    View view;
    // bt_finish has only a click handler, so its view is kept here rather than in an activity
    // field, which lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'btFinish'");
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btFinish();
      }
    });
  }

  @Override
  public void unbind() {
    InputAccountAty target = this.target;
    // target is nulled before the fields are cleared, so any later unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtZfbAccount = null;
    target.txtName = null;

    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
