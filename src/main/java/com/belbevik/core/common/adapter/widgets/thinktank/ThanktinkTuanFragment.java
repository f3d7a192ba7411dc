/*
 * Shows a think-tank card built from a WidgetThanktinkBean. The constructor that takes a bean
 * keeps it in a field and also stores it as JSON in the arguments, so initView can restore it
 * after the system recreates the fragment. initView fills four text views. A tap on the back
 * container opens the bean's target, with double clicks ignored.
 */
package com.belbevik.core.common.adapter.widgets.thinktank;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.belbevik.core.R;
import com.belbevik.core.R2;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickUtils;

public class ThanktinkTuanFragment extends BaseFragment {

    /**
     * These fields are filled through the R2 ids by the matching view binding class. They are set
     * to null again when it unbinds.
     */
    @BindView(R2.id.tuan_name)
    TextView tuanName;
    @BindView(R2.id.tuan_sub)
    TextView tuanSub;
    @BindView(R2.id.tuan_introduction)
    TextView tuanIntroduction;
    @BindView(R2.id.tuan_desc)
    TextView tuanDesc;
    @BindView(R2.id.tuan_back)
    RelativeLayout tuanBack;
    WidgetThanktinkBean bean;

    /**
     * The system recreates the fragment with the no-argument constructor, and initView takes the
     * bean back from the arguments. Without a bean there, bean stays null, so initView leaves the
     * views unfilled and clicks do nothing.
     */
    public ThanktinkTuanFragment(){}

    /**
     * The bean is kept in two places: the field serves this instance, and the JSON copy under
     * "bean" serves a recreated one.
     */
    public ThanktinkTuanFragment(WidgetThanktinkBean bean){
        this.bean = bean;
        Bundle arguments = new Bundle();
        arguments.putString("bean", GsonUtils.toJson(bean));
        setArguments(arguments);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.core_layout_fragment_thinktank_tuan;
    }

    @Override
    protected void initView() {
        // The field takes priority. The arguments are parsed only when the field is null, as after
        // a recreation through the no-argument constructor.
        if (bean == null && getArguments() != null) {
            bean = GsonUtils.fromJson(getArguments().getString("bean"), WidgetThanktinkBean.class);
        }
        if (bean == null){
            return;
        }
        tuanName.setText(bean.getTitle());
        // The mapping crosses the names: sub_title fills tuanIntroduction and btn_text fills
        // tuanSub.
        tuanIntroduction.setText(bean.getSub_title());
        tuanDesc.setText(bean.getDesc());
        tuanSub.setText(bean.getBtn_text());
    }

    @Override
    protected void initViewModel() {

    }

    @OnClick(R2.id.tuan_back)
    public void Jump2Aty(){
        // A click that NoDoubleClickUtils reports as a double click is dropped before the bean is
        // checked.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (bean == null){
            return;
        }
        AtyIntent.to(bean.getOpentype(), bean.getParam());
    }
}
