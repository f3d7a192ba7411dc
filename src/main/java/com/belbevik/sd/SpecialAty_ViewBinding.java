/*
 * Binds SpecialAty's back image view to its imgBack field and sends debounced clicks to the
 * activity's imgBack method, which finishes the activity. unbind may run once: it clears the field
 * and the listener, and a second call throws IllegalStateException.
 */
package com.belbevik.sd;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialAty_ViewBinding implements Unbinder {
  private SpecialAty target;

  private View imgBackView;

  public SpecialAty_ViewBinding(SpecialAty target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialAty_ViewBinding(final SpecialAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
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
    SpecialAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
