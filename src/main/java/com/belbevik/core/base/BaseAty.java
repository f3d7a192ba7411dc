/*
 * Base of the app's pages. onCreate keeps the default MMKV store in mmkv, sets the layout, binds
 * the views and only then calls init(), so subclasses find their views already bound there.
 * ButterKnife can bind only after setContentView has put the layout in place, and the binding is
 * released in onDestroy before the activity is torn down.
 */
package com.belbevik.core.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: sets the layout of getContentViewId(), binds ButterKnife and then calls init().
 */
public abstract class BaseAty extends AppCompatActivity {
    protected MMKV mmkv;
    private Unbinder unbinder;

    protected abstract int getContentViewId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmkv = MMKV.defaultMMKV();
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected void init() {
    }

    /**
     * White status bar with dark icons; the content starts below it.
     */
    protected void initStatusBar() {
        // onCreate never calls this, so a page that wants this bar calls it itself, for example
        // from init().
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * Models from here belong to this activity alone and last as long as it does, through
     * recreation on rotation.
     */
    protected <T extends ViewModel> T getAtyScopeVM(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
