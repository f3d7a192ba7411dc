package com.belbevik.core.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.belbevik.core.entity.UserEntity;
import com.tencent.mmkv.MMKV;

/**
 * Base application: starts utilcode, MMKV and ARouter, keeps the logged-in user in MMKV and owns
 * the view models shared by the whole app.
 */
public class BaseApp extends Application implements ViewModelStoreOwner {
    /**
     * Gson's JSON for the logged-in user is stored under this key. Changing the key makes an
     * already logged-in user look logged out.
     */
    private static final String KEY_USER = "user";
    private static BaseApp instance;
    private final ViewModelStore viewModelStore = new ViewModelStore();

    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the SDKs start, so their setup may already call getInstance.
        instance = this;
        Utils.init(this);
        // MMKV must be initialized before any defaultMMKV() call, and getUserEntity depends on
        // that.
        MMKV.initialize(this);
        ARouter.init(this);
    }

    /**
     * The logged-in user, or null while nobody is logged in.
     */
    public UserEntity getUserEntity() {
        String json = MMKV.defaultMMKV().decodeString(KEY_USER);
        // A missing or empty stored value counts as logged out.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, UserEntity.class);
    }

    /**
     * Stores the user after a login or an edit; null logs out.
     */
    public void setUserEntity(UserEntity user) {
        if (user == null) {
            MMKV.defaultMMKV().removeValueForKey(KEY_USER);
        } else {
            MMKV.defaultMMKV().encode(KEY_USER, GsonUtils.toJson(user));
        }
    }

    /**
     * Called once the user has accepted the agreement; subclasses start their SDKs here.
     */
    public void initMob() {
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
