/*
 * Connects LoginAty's views and handlers to its layout, and later disconnects them. The
 * constructor looks up each view by id under the root and stores it in the activity's field where
 * one exists. It then attaches listeners: text watchers for the username and code fields, a
 * checked-change listener for the password toggle, and debounced click listeners that all call the
 * activity's single onClick. Each view that gets a listener is also kept here, so unbind can clear
 * the activity's fields and detach every listener. unbind succeeds only once per binding.
 */
package com.belbevik.component_login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that state is what makes a second unbind throw.
   */
  private LoginAty target;

  /**
   * Kept together with its watcher, because removeTextChangedListener must be given the same
   * watcher object that was added.
   */
  private View usernameView;
  private TextWatcher usernameWatcher;
  private View codeView;
  private TextWatcher codeWatcher;
  private View getCodeView;
  private View loginView;
  private View usernameClearView;
  private View codeClearView;
  private View forgetPasswdView;
  private View passwdLoginView;
  private View registerView;
  private View phoneLoginView;
  private View passwdShowView;
  private View backView;
  private View wxView;
  private View qqView;
  private View weiboView;
  private View douyinView;
  private View onekeyLoginView;

  @UiThread
  public LoginAty_ViewBinding(LoginAty target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    // A missing id throws IllegalStateException carrying the quoted description, and a view of
    // another class fails the cast. The layout must therefore contain every id below with the
    // expected type.
    target.txtLoginTitle = Utils.findRequiredViewAsType(source, R.id.txt_login_title, "field 'txtLoginTitle'", TextView.class);
    target.txtPhoneHint = Utils.findRequiredViewAsType(source, R.id.txt_phone_hint, "field 'txtPhoneHint'", TextView.class);
    // Reused slot for the view currently being wired. It holds the view just long enough to copy
    // it into the activity field and the matching field here.
    View view;
    view = Utils.findRequiredView(source, R.id.txt_username, "field 'txtUsername' and method 'txtUsername'");
    target.txtUsername = Utils.castView(view, R.id.txt_username, "field 'txtUsername'", EditText.class);
    usernameView = view;
    usernameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Forwards the text on every change. The before and after callbacks do nothing.
        target.txtUsername(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameWatcher);
    view = Utils.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'txtCode'");
    target.txtCode = Utils.castView(view, R.id.txt_code, "field 'txtCode'", EditText.class);
    codeView = view;
    codeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same forwarding as the username watcher, but to the activity's txtCode method.
        target.txtCode(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onClick'");
    target.txtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'txtGetCode'", TextView.class);
    getCodeView = view;
    // ButterKnife's debouncer ignores a click on any bound view that arrives before the main
    // thread runs the re-enable posted by the last handled click. This guards against double taps
    // across all of these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares this handler, so onClick must tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_username_clear, "field 'imgUsernameClear' and method 'onClick'");
    target.imgUsernameClear = Utils.castView(view, R.id.img_username_clear, "field 'imgUsernameClear'", ImageView.class);
    usernameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Group and Guideline views are fetched only for the activity's fields and get no listeners.
    target.groupCode = Utils.findRequiredViewAsType(source, R.id.group_code, "field 'groupCode'", Group.class);
    view = Utils.findRequiredView(source, R.id.img_code_clear, "field 'imgCodeClear' and method 'onClick'");
    target.imgCodeClear = Utils.castView(view, R.id.img_code_clear, "field 'imgCodeClear'", ImageView.class);
    codeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password field gets no watcher, unlike the username and code fields.
    target.txtPasswd = Utils.findRequiredViewAsType(source, R.id.txt_passwd, "field 'txtPasswd'", EditText.class);
    target.groupPasswd = Utils.findRequiredViewAsType(source, R.id.group_passwd, "field 'groupPasswd'", Group.class);
    target.txtPasswdHint = Utils.findRequiredViewAsType(source, R.id.txt_passwd_hint, "field 'txtPasswdHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_forget_passwd, "field 'txtForgetPasswd' and method 'onClick'");
    target.txtForgetPasswd = Utils.castView(view, R.id.txt_forget_passwd, "field 'txtForgetPasswd'", TextView.class);
    forgetPasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_passwd_login, "field 'btPasswdLogin' and method 'onClick'");
    target.btPasswdLogin = Utils.castView(view, R.id.bt_passwd_login, "field 'btPasswdLogin'", TextView.class);
    passwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_phone_login, "field 'btPhoneLogin' and method 'onClick'");
    target.btPhoneLogin = Utils.castView(view, R.id.bt_phone_login, "field 'btPhoneLogin'", TextView.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupThirdLogin = Utils.findRequiredViewAsType(source, R.id.group_third_login, "field 'groupThirdLogin'", Group.class);
    target.guidelineCode = Utils.findRequiredViewAsType(source, R.id.guideline_code, "field 'guidelineCode'", Guideline.class);
    target.guidelinePasswd = Utils.findRequiredViewAsType(source, R.id.guideline_passwd, "field 'guidelinePasswd'", Guideline.class);
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'checkAgree'", CheckBox.class);
    target.txtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txtProtocol'", TextView.class);
    target.groupProtocol = Utils.findRequiredViewAsType(source, R.id.group_protocol, "field 'groupProtocol'", Group.class);
    // Bound for its listener only, since the activity has no field for this toggle.
    view = Utils.findRequiredView(source, R.id.chk_passwd_show, "method 'chkPasswdShow'");
    passwdShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the new checked state, not the button.
        target.chkPasswdShow(p1);
      }
    });
    // This view and the ones below are bound only for clicks, so the activity holds no references
    // to them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo, "method 'onClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_douyin, "method 'onClick'");
    douyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_onekey_login, "method 'onClick'");
    onekeyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAty target = this.target;
    // Clearing target first makes any later unbind throw before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout.
    target.txtLoginTitle = null;
    target.txtPhoneHint = null;
    target.txtUsername = null;
    target.txtCode = null;
    target.txtGetCode = null;
    target.btLogin = null;
    target.imgUsernameClear = null;
    target.groupCode = null;
    target.imgCodeClear = null;
    target.txtPasswd = null;
    target.groupPasswd = null;
    target.txtPasswdHint = null;
    target.txtForgetPasswd = null;
    target.btPasswdLogin = null;
    target.btRegister = null;
    target.btPhoneLogin = null;
    target.groupThirdLogin = null;
    target.guidelineCode = null;
    target.guidelinePasswd = null;
    target.checkAgree = null;
    target.txtProtocol = null;
    target.groupProtocol = null;

    ((TextView) usernameView).removeTextChangedListener(usernameWatcher);
    usernameWatcher = null;
    usernameView = null;
    ((TextView) codeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    codeView = null;
    // Each listener captured the activity, so clearing it keeps the views from holding on to the
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    usernameClearView.setOnClickListener(null);
    usernameClearView = null;
    codeClearView.setOnClickListener(null);
    codeClearView = null;
    forgetPasswdView.setOnClickListener(null);
    forgetPasswdView = null;
    passwdLoginView.setOnClickListener(null);
    passwdLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    ((CompoundButton) passwdShowView).setOnCheckedChangeListener(null);
    passwdShowView = null;
    backView.setOnClickListener(null);
    backView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    douyinView.setOnClickListener(null);
    douyinView = null;
    onekeyLoginView.setOnClickListener(null);
    onekeyLoginView = null;
  }
}
