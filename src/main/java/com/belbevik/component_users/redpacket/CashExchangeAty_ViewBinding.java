/*
 * Connects CashExchangeAty's annotated fields and click methods to views found under a root view.
 * The constructor looks up each required view and stores typed references in the activity's
 * fields. It also installs debouncing click listeners that call btTransferOut, imgRight and
 * txtTotal. unbind reverses all of this and can succeed only once.
 */
package com.belbevik.component_users.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

public class CashExchangeAty_ViewBinding implements Unbinder {
    private CashExchangeAty target;

    private View btTransferOutView;
    private View imgRightView;
    private View txtTotalView;

    @UiThread
    public CashExchangeAty_ViewBinding(CashExchangeAty target) {
        // Uses the activity window's decor view as the root for view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashExchangeAty_ViewBinding(final CashExchangeAty target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.txtMinCashTip = Utils.findRequiredViewAsType(source, R.id.txt_min_cash_tip, "field 'txtMinCashTip'", TextView.class);
        target.txtTotalMoney = Utils.findRequiredViewAsType(source, R.id.txt_total_money, "field 'txtTotalMoney'", EditText.class);
        View view;
        // The transfer button is looked up once and serves both as the btTransferOut field and as
        // a click source. Its view reference is kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.bt_transfer_out, "field 'btTransferOut' and method 'btTransferOut'");
        target.btTransferOut = Utils.castView(view, R.id.bt_transfer_out, "field 'btTransferOut'", Button.class);
        btTransferOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btTransferOut();
            }
        });
        // img_right and txt_total only carry click handlers, so just their view references are
        // kept here and no activity field is set.
        view = Utils.findRequiredView(source, R.id.img_right, "method 'imgRight'");
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgRight();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_total, "method 'txtTotal'");
        txtTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txtTotal();
            }
        });
    }

    @Override
    public void unbind() {
        CashExchangeAty target = this.target;
        // A second call finds target null and throws IllegalStateException, so unbind must run
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.txtMinCashTip = null;
        target.txtTotalMoney = null;
        target.btTransferOut = null;

        // Clearing the listeners stops the views from holding anonymous listeners that reference
        // the activity.
        btTransferOutView.setOnClickListener(null);
        btTransferOutView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        txtTotalView.setOnClickListener(null);
        txtTotalView = null;
    }
}
