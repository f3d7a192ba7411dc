/*
 * An ARouter route to a web page. init injects param from the launch extras and loads it as the
 * url. Each activity title is copied into the title bar. The back key and goBack both go through
 * goBackOrClose. share and finishAty are package-private hooks for the page's buttons.
 */
package com.belbevik.news.compent.newsdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.news.R;

/**
 * 网页：打开 param 给出的地址，标题跟随页面。
 */
@Route(path = "/news/WebAty")
public class WebAty extends BaseAty {
    LoadingX5WebView webView;
    TextView titleTv;
    ImageView imgBack;
    ImageView imgLeft;
    ImageView imgRight;
    RelativeLayout llTitle;
    View line;
    LinearLayout layoutTitleRight;

    @Autowired
    String param;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_web;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        // Injection must come before loadUrl, because param is null until ARouter fills it.
        ARouter.getInstance().inject(this);
        webView.loadUrl(param);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Activity.setTitle triggers this callback, so every title set on the activity also shows
        // in titleTv.
        titleTv.setText(title);
    }

    void goBack() {
        webView.goBackOrClose();
    }

    @Override
    public void onBackPressed() {
        // super is not called; goBackOrClose decides between going back in the web history and
        // closing.
        goBack();
    }

    void share() {
        webView.share();
    }

    void finishAty() {
        finish();
    }
}
