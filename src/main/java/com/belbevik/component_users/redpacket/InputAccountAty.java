/*
 * Form where the user enters a name and an account to bind for cash-out. btFinish requires both
 * fields to be non-empty, checking the name first, then passes account and name to the view model.
 * When the view model posts a message on accountLiveData, the message is shown as a toast and the
 * screen closes.
 */
package com.belbevik.component_users.redpacket;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.view.TitleBar;

public class InputAccountAty extends BaseAty {
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.txt_zfb_account)
    EditText txtZfbAccount;
    @BindView(R2.id.txt_name)
    EditText txtName;

    private UsersViewModel usersViewModel;


    @Override
    protected int getContentViewId() {
        return R.layout.aty_input_account;
    }

    @Override
    protected void init() {
        super.init();
        titleBar.setMiddleTitle("填写提现账号");
        usersViewModel = getAtyScopeVM(UsersViewModel.class);

        usersViewModel.accountLiveData.observe(this, message -> {
            ToastUtils.showShort(message);
            finish();
        });
    }

    @OnClick(R2.id.bt_finish)
    void btFinish() {
        if (TextUtils.isEmpty(txtName.getText())) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(txtZfbAccount.getText())) {
            ToastUtils.showShort("请输入账号");
            return;
        }

        // Argument order is account first, then name.
        usersViewModel.bindAccount(txtZfbAccount.getText().toString(), txtName.getText().toString());
    }
}
