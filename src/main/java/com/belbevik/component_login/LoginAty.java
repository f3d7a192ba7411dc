/*
 * A single screen runs five modes, and setMode switches between them by showing and hiding groups
 * and taking the title and button text from arrays indexed by mode. submit() checks the fields
 * each mode needs, builds one form map and picks the repository call for that mode. Code login,
 * password login, phone binding and one-key login share loginCallBack, which ends in loggedIn.
 * Register and reset fall back to password mode. A third-party login with no user in its answer
 * stores the account and switches to bind mode, so the next submit sends the account together with
 * the phone and code.
 */
package com.belbevik.component_login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.EncryptUtil;
import com.belbevik.stub.SignInSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：验证码登录、密码登录、注册、找回密码，第三方账号和本机号码一键登录；第三方账号首次登录时先绑定手机号。
 */
@Route(path = "/login/login")
public class LoginAty extends BaseAty {
    /**
     * These values index TITLES and ACTIONS, so both arrays must keep this order and grow with any
     * new mode.
     */
    private static final int MODE_CODE = 0, MODE_PASSWD = 1, MODE_REGISTER = 2, MODE_FORGET = 3, MODE_BIND = 4;
    private static final String[] TITLES = {"验证码登录", "密码登录", "注册", "找回密码", "绑定手机号"};
    private static final String[] ACTIONS = {"登录", "登录", "注册", "重置密码", "绑定并登录"};

    TextView txtLoginTitle;
    TextView txtPhoneHint;
    EditText txtUsername;
    EditText txtCode;
    TextView txtGetCode;
    Button btLogin;
    ImageView imgUsernameClear;
    Group groupCode;
    ImageView imgCodeClear;
    EditText txtPasswd;
    Group groupPasswd;
    TextView txtPasswdHint;
    TextView txtForgetPasswd;
    TextView btPasswdLogin;
    TextView btRegister;
    TextView btPhoneLogin;
    Group groupThirdLogin;
    Guideline guidelineCode;
    Guideline guidelinePasswd;
    CheckBox checkAgree;
    TextView txtProtocol;
    Group groupProtocol;

    private final LoginRepository repository = LoginRepository.getInstance();
    /**
     * The current mode, which txtCode, setMode and submit read.
     */
    private int mode;
    /** The third-party account that waits for a phone number to be bound to. */
    private Map<String, Object> thirdUser;
    /**
     * Kept so that onDestroy can cancel a running count.
     */
    private CountDownTimer countDown;

    /**
     * Only success is handled here, and a failure takes BaseCallBack's default onFail.
     */
    private final BaseCallBack<ApiResponse<UserEntity>> loginCallBack = data -> loggedIn(data.getData());

    @Override
    protected int getContentViewId() {
        return R.layout.aty_login;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        setMode(MODE_CODE);
    }

    void txtUsername(CharSequence text) {
        imgUsernameClear.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    void txtCode(CharSequence text) {
        // In password mode the code group is hidden, so the clear icon stays gone even if old code
        // text remains.
        imgCodeClear.setVisibility(text.length() > 0 && mode != MODE_PASSWD ? View.VISIBLE : View.GONE);
    }

    void chkPasswdShow(boolean show) {
        txtPasswd.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing the transformation moves the cursor, so it is put back at the end of the text.
        txtPasswd.setSelection(txtPasswd.length());
    }

    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.txt_get_code) {
            getCode();
        } else if (id == R.id.bt_login) {
            submit();
        } else if (id == R.id.img_username_clear) {
            txtUsername.setText("");
        } else if (id == R.id.img_code_clear) {
            txtCode.setText("");
        } else if (id == R.id.txt_forget_passwd) {
            setMode(MODE_FORGET);
        } else if (id == R.id.bt_passwd_login) {
            setMode(MODE_PASSWD);
        } else if (id == R.id.bt_register) {
            setMode(MODE_REGISTER);
        } else if (id == R.id.bt_phone_login) {
            setMode(MODE_CODE);
        } else if (agreed()) {
            SignInSdk.Listener listener = new SignInSdk.Listener() {
                @Override
                public void onResult(Map<String, Object> result) {
                    // The clicked id is captured, so the SDK's result goes to oneKeyLogin for the
                    // one-key button and to thirdLogin for the others.
                    if (id == R.id.img_onekey_login) {
                        repository.oneKeyLogin(result, loginCallBack);
                    } else {
                        thirdLogin(result);
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(msg);
                }
            };
            if (id == R.id.img_onekey_login) {
                SignInSdk.oneKeyToken(this, listener);
            } else {
                // Any id other than img_wx, img_qq and img_weibo is sent as "douyin".
                SignInSdk.authorize(this, id == R.id.img_wx ? "wechat" : id == R.id.img_qq ? "qq" : id == R.id.img_weibo ? "weibo" : "douyin", listener);
            }
        }
    }

    private void setMode(int mode) {
        this.mode = mode;
        boolean login = mode == MODE_CODE || mode == MODE_PASSWD;
        // Example: MODE_BIND shows the code group, hides the password group, register and
        // third-party login, and keeps the agreement; MODE_FORGET shows both code and password and
        // hides the agreement.
        groupCode.setVisibility(mode != MODE_PASSWD ? View.VISIBLE : View.GONE);
        groupPasswd.setVisibility(mode != MODE_CODE && mode != MODE_BIND ? View.VISIBLE : View.GONE);
        // The code clear icon depends on the mode, so it is checked again after each switch.
        txtCode(txtCode.getText());
        txtForgetPasswd.setVisibility(mode == MODE_PASSWD ? View.VISIBLE : View.GONE);
        btPasswdLogin.setVisibility(mode == MODE_CODE ? View.VISIBLE : View.GONE);
        btPhoneLogin.setVisibility(mode != MODE_CODE ? View.VISIBLE : View.GONE);
        btRegister.setVisibility(login ? View.VISIBLE : View.GONE);
        groupThirdLogin.setVisibility(login ? View.VISIBLE : View.GONE);
        groupProtocol.setVisibility(mode != MODE_FORGET ? View.VISIBLE : View.GONE);
        txtLoginTitle.setText(TITLES[mode]);
        txtPasswdHint.setText(login ? "密码" : "设置新密码");
        btLogin.setText(ACTIONS[mode]);
    }

    private String phone() {
        String phone = txtUsername.getText().toString().trim();
        // An empty or malformed number shows a toast and returns null, and every caller stops on
        // null.
        String error = TextUtils.isEmpty(phone) ? "请输入手机号" : RegexUtils.isMobileSimple(phone) ? null : "请输入正确的手机号";
        if (error != null) {
            ToastUtils.showShort(error);
        }
        return error == null ? phone : null;
    }

    private boolean agreed() {
        if (!checkAgree.isChecked()) {
            ToastUtils.showShort("请先阅读并同意用户协议和隐私政策");
        }
        return checkAgree.isChecked();
    }

    private void getCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // The button is disabled before the request so repeated taps send nothing more. It comes
        // back on failure or when the count ends.
        txtGetCode.setEnabled(false);
        repository.sendCode(phone, new BaseCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                ToastUtils.showShort(data.get("msg").getAsString());
                // Counts 60 s in steps of 1 s.
                countDown = new CountDownTimer(60_000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Adding 999 rounds up: 58 400 ms left gives (58 400 + 999) / 1000 = 59,
                        // shown as "59s", so "0s" is never shown before onFinish.
                        txtGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        txtGetCode.setText("重新获取");
                        txtGetCode.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void onFail(String msg) {
                txtGetCode.setEnabled(true);
                BaseCallBack.super.onFail(msg);
            }
        });
    }

    private void submit() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        String code = txtCode.getText().toString().trim();
        String passwd = txtPasswd.getText().toString();
        // The code is needed in every mode but password login, the password in password, register
        // and reset, and the agreement in every mode but reset.
        if (mode != MODE_PASSWD && code.isEmpty()) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (mode != MODE_CODE && mode != MODE_BIND && passwd.isEmpty()) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (mode != MODE_FORGET && !agreed()) {
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        // So password login sends phone and password, code login phone and code, bind phone and
        // code plus the account, and register and reset phone, code and password.
        if (mode != MODE_PASSWD) {
            body.put("code", code);
        }
        if (mode != MODE_CODE && mode != MODE_BIND) {
            // The password is passed through EncryptUtil.aesPassword before it is put in the body.
            body.put("password", EncryptUtil.aesPassword(passwd));
        }
        if (mode == MODE_CODE || mode == MODE_PASSWD) {
            repository.login(body, loginCallBack);
        } else if (mode == MODE_BIND) {
            // Each account value is turned into a string with String.valueOf. Because these puts
            // come last, an account key named phone or code replaces the typed value.
            for (Map.Entry<String, Object> e : thirdUser.entrySet()) {
                body.put(e.getKey(), String.valueOf(e.getValue()));
            }
            repository.bindPhone(body, loginCallBack);
        } else if (mode == MODE_REGISTER) {
            // setPasswd answers an ApiResponse with getMsg, while forgotPasswd answers a raw
            // object with a "msg" field.
            repository.setPasswd(body, data -> passwdSet(data.getMsg()));
        } else {
            repository.forgotPasswd(body, data -> passwdSet(data.get("msg").getAsString()));
        }
    }

    /** After a register or a reset the user logs in with the new password. */
    private void passwdSet(String msg) {
        ToastUtils.showShort(msg);
        // The phone field is kept, so the user can log in at once with the new password.
        txtCode.setText("");
        txtPasswd.setText("");
        setMode(MODE_PASSWD);
    }

    private void thirdLogin(Map<String, Object> account) {
        repository.thirdAppLogin(account, data -> {
            // A JSON object under "data" means the account already has a user. Anything else keeps
            // the account and asks for a phone to bind.
            if (data.has("data") && data.get("data").isJsonObject()) {
                loggedIn(GsonUtils.fromJson(data.get("data").toString(), UserEntity.class));
            } else {
                thirdUser = account;
                setMode(MODE_BIND);
                ToastUtils.showShort(data.get("msg").getAsString());
            }
        });
    }

    private void loggedIn(UserEntity user) {
        BaseApp.getInstance().setUserEntity(user);
        ToastUtils.showShort("登录成功");
        // RESULT_OK tells a caller that started this screen for a result that a login happened.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDown != null) {
            // Cancelling stops ticks from reaching views after the screen is gone.
            countDown.cancel();
        }
        super.onDestroy();
    }
}
