/*
 * Screen where the user enters an amount to cash out of a balance passed in through the launching
 * intent. A text watcher cleans up each edit of the amount field. It then checks the amount
 * against the time window, maximum and minimum from the stored rule JSON, and against the balance.
 * It shows a tip, and enables the transfer button only when every check passes. Tapping transfer
 * repeats the window and maximum checks and asks the view model to cash out the amount times 100.
 * When the view model's cash-out LiveData fires, the screen returns that same scaled amount as its
 * result and closes.
 */
package com.belbevik.component_users.redpacket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.component_users.entity.PayRulesEntity;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickUtils;
import com.belbevik.core.util.NumberUtil;
import com.belbevik.core.view.TitleBar;

/**
 * 兑换现金
 */
@SuppressLint("SetTextI18n")
public class CashExchangeAty extends BaseAty {
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.txt_min_cash_tip)
    TextView txtMinCashTip;
    @BindView(R2.id.txt_total_money)
    EditText txtTotalMoney;
    @BindView(R2.id.bt_transfer_out)
    Button btTransferOut;

    private UsersViewModel usersViewModel;

    /**
     * totalMoney is the raw balance from the "money" intent extra, or 0 when the extra is absent.
     * formatTotalMoney is its NumberUtil.formatRedPacketMoney form, and it is the value that typed
     * amounts are compared against.
     */
    private float totalMoney, formatTotalMoney;

    private PayRulesEntity payRules;
    /**
     * Default minimum of 10, kept when no rule JSON is stored; otherwise it is replaced by the
     * rule's least value after formatting.
     */
    private float minPayCount = 10;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_cash_exchange;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        titleBar.setMiddleTitle("兑换现金");
        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        titleBar.setRightIcon(R.drawable.ic_red_packet_rule);
        totalMoney = getIntent().getFloatExtra("money", 0);
        formatTotalMoney = NumberUtil.formatRedPacketMoney(totalMoney);
        txtTotalMoney.setHint("当前余额：" + formatTotalMoney + "元");
        // The result amount is read back from the field and multiplied by 100, matching the value
        // sent in btTransferOut; for example "12.5" gives 1250.0.
        usersViewModel.cashOutMoneyLiveData.observe(this, message -> {
            ToastUtils.showShort(message);
            Intent it = new Intent();
            it.putExtra("money", Float.parseFloat(txtTotalMoney.getText().toString()) * 100);
            setResult(Activity.RESULT_OK, it);
            finish();
        });
        AppUtils.setHintTextSize(txtTotalMoney, txtTotalMoney.getHint().toString(), 14);
        Log.i("rule-----------", "init: " + mmkv.decodeString("rule"));
        // Rule JSON is read from mmkv under the key "rule". payRules stays null when that value is
        // empty, and a null payRules turns off the time-window and maximum checks everywhere.
        if (!TextUtils.isEmpty(mmkv.decodeString("rule"))) {
            payRules = GsonUtils.fromJson(mmkv.decodeString("rule"), PayRulesEntity.class);
            minPayCount = NumberUtil.formatRedPacketMoney(payRules.getLeast());
            txtMinCashTip.setText(getString(R.string.min_pay_count, minPayCount));
        }

        txtTotalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                if (TextUtils.isEmpty(s)) {
                    setMoneyTips(View.GONE, false);
                } else {
                    // A leading dot replaces the whole text with "0.", so ".5" turns into "0.".
                    if (temp.startsWith(".")) {
                        temp = "0.";
                    }
                    // Drops one leading zero unless a dot follows it: "05" becomes "5", while
                    // "0.5" is kept.
                    if (temp.startsWith("0") && temp.length() > 1) {
                        if (!temp.substring(1, 2).equals(".")) {
                            temp = temp.substring(1);
                        }
                    }
                    // Truncates to two decimals: "3.456" has three digits after the dot at index
                    // 1, so it is cut to substring(0, 4), giving "3.45".
                    if (temp.contains(".")) {
                        int index = temp.indexOf(".");
                        if (temp.length() - 1 - index > 2) {
                            temp = temp.substring(0, index + 3);
                        }
                    }
                    // The listener is removed while the cleaned text is written back, so setText
                    // does not re-enter onTextChanged. It is then added again after the cursor
                    // moves to the end.
                    txtTotalMoney.removeTextChangedListener(this);
                    txtTotalMoney.setText(temp);
                    txtTotalMoney.setSelection(temp.length());
                    txtTotalMoney.addTextChangedListener(this);

                    // A trailing dot is stripped only from the local copy used for parsing, so
                    // "7." is checked as 7 while the field keeps showing "7.".
                    if (temp.endsWith(".")) {
                        temp = temp.substring(0, temp.indexOf("."));
                    }
                    // Compares seconds since the epoch with the rule's start and end times.
                    // Outside that window the tip shows the not-exchange-time text and the button
                    // is disabled, whatever the amount.
                    if (payRules != null && (System.currentTimeMillis() / 1000 < payRules.getStart_time() || System.currentTimeMillis() / 1000 > payRules.getEnd_time())) {
                        setMoneyTips(View.VISIBLE, false);
                        txtMinCashTip.setText(R.string.not_exchange_time);
                    } else {
                        // Checks run in the order maximum, minimum, balance, and the first one
                        // that fails sets the tip text. Only an amount that passes all three hides
                        // the tip and enables the button.
                        float currentMoney = Float.parseFloat(temp);
                        if (payRules != null && currentMoney > NumberUtil.formatRedPacketMoney(payRules.getMax())) {
                            setMoneyTips(View.VISIBLE, false);
                            txtMinCashTip.setText(R.string.max_pay_count);
                        } else if (currentMoney < minPayCount) {
                            txtMinCashTip.setVisibility(View.VISIBLE);
                            txtMinCashTip.setText(getString(R.string.min_pay_count, minPayCount));
                            btTransferOut.setEnabled(false);
                        } else if (currentMoney > formatTotalMoney) {
                            setMoneyTips(View.VISIBLE, false);
                            txtMinCashTip.setText("输入金额超过可用余额");
                        } else {
                            setMoneyTips(View.GONE, true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens the rules page in the "web" screen, unless NoDoubleClickUtils reports a repeated tap.
     */
    @OnClick(R2.id.img_right)
    void imgRight() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            //红包提现规则
            AtyIntent.to("web", ApiConstance.API_CORE + "v1/app/about/rules?_orgid_=" + AppUtils.getOrgId());
        }
    }

    /**
     * Sets the tip line's visibility and the transfer button's enabled state together.
     */
    private void setMoneyTips(int visibility, boolean enabled) {
        txtMinCashTip.setVisibility(visibility);
        btTransferOut.setEnabled(enabled);
    }

    @OnClick(R2.id.txt_total)
    void txtTotal() {
        // Fills the field with the whole formatted balance; the text watcher validates it like
        // typed input.
        txtTotalMoney.setText(NumberUtil.formatRedPacketMoney(totalMoney) + "");
    }

    @OnClick(R2.id.bt_transfer_out)
    void btTransferOut() {
        if (payRules != null) {
            // Repeats the window and maximum checks at tap time, because the window can close
            // after the last edit.
            if (System.currentTimeMillis() / 1000 < payRules.getStart_time() || System.currentTimeMillis() / 1000 > payRules.getEnd_time()) {
                ToastUtils.showShort("当前时间段不能提现");
                return;
            }

            float currentMoney = Float.parseFloat(txtTotalMoney.getText().toString());
            if (currentMoney > NumberUtil.formatRedPacketMoney(payRules.getMax())) {
                ToastUtils.showShort("输入金额超过最大提现余额");
                return;
            }
        }

        // The amount is sent multiplied by 100. With no stored rules, only the button state set by
        // the text watcher guards this call.
        usersViewModel.cashOutMoney(Float.parseFloat(txtTotalMoney.getText().toString()) * 100);
    }
}
