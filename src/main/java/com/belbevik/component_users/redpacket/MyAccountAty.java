/*
 * Shows the bound cash-out account passed in as the "account" intent extra, with actions to change
 * or delete it. Change opens InputAccountAty and closes this screen. Delete asks for confirmation
 * in a CommonDialog, and on the positive button asks the view model to unbind the account.
 * Messages posted on unbindAccountLiveData are only shown as toasts, so the screen stays open and
 * the displayed account text is not changed.
 */
package com.belbevik.component_users.redpacket;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.view.CommonDialog;
import com.belbevik.core.view.TitleBar;

/**
 * 我的账户
 */
public class MyAccountAty extends BaseAty {
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.txt_account)
    TextView txtAccount;

    private String account;
    private UsersViewModel usersViewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_my_account;
    }

    @Override
    protected void init() {
        super.init();
        titleBar.setMiddleTitle("提现账号");
        usersViewModel = getAtyScopeVM(UsersViewModel.class);

        // A missing extra gives null, which leaves the text view empty.
        account = getIntent().getStringExtra("account");
        txtAccount.setText(account);

        usersViewModel.unbindAccountLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @OnClick(R2.id.bt_change_account)
    void btChangeAccount() {
        // Because this screen finishes after starting the input screen, leaving that screen goes
        // back to whatever launched this one, not here.
        startActivity(new Intent(this, InputAccountAty.class));
        finish();
    }

    @OnClick(R2.id.bt_del_account)
    void btDelAccount() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确认删除提现账号吗？")
                .setNegtive("取消").setPositive("确定")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog is dismissed as soon as the request is made, without waiting
                        // for its result. The negative button does nothing beyond the dialog's own
                        // handling.
                        usersViewModel.unbindAccount();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                }).show();
    }
}
