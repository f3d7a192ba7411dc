/*
 * Application class that registers global SmartRefreshLayout header and footer factories once,
 * when the class loads. On create it forces light mode and then runs initConfig. initConfig starts
 * TCAgent and BigDataUtils only when a non-empty user_agreement string is stored in the default
 * MMKV. initConfig is also called from initMob.
 */
package com.belbevik.sd;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.bigdata.BigDataUtils;
import com.belbevik.core.view.CustomRefreshFooter;
import com.belbevik.core.view.CustomRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.tendcloud.tenddata.TCAgent;

public class App extends BaseApp {
    //设置项目的默认全局头置

    static {

        //设置项目全局默认Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // New headers move the list content along with them while pulling.
            layout.setEnableHeaderTranslationContent(true);
            return new CustomRefreshHeader(context);
        });
        //设置项目全局默认Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new CustomRefreshFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        initConfig();
    }

    public void initConfig() {
        // With the empty default, a missing key counts as not agreed, and no analytics or crash
        // reporting is started.
        String value = MMKV.defaultMMKV().decodeString("user_agreement", "");
        if (!TextUtils.isEmpty(value)) {

            TCAgent.LOG_ON = false;
            TCAgent.init(this);
            // 发生异常时自动上报
            TCAgent.setReportUncaughtExceptions(true);

            BigDataUtils.init(this);
        }
    }


    /**
     * 初始SDK
     */
    @Override
    public void initMob() {
        super.initMob();
        // Repeats the agreement check, so the SDKs start here if the flag has been stored by this
        // point.
        initConfig();
    }
}
