/*
 * Stand-in for the sign-in SDKs the login page uses (WeChat, QQ, Weibo and Douyin sign-in, and the
 * carriers' one-key login), none of which can run here. It hands the app what such an SDK hands
 * it: for a platform, the user's openid, nickname and avatar there; for one-key login, a carrier
 * token for the SIM's phone number, which the carrier (here the stub server) turns back into it.
 */
package com.belbevik.stub;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SignInSdk {

    public interface Listener {
        void onResult(Map<String, Object> result);

        void onError(String msg);
    }

    /**
     * This always succeeds at once, whereas a real platform sign-in waits for the user, who may
     * cancel.
     */
    public static void authorize(Context context, String platform, Listener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, Object> user = new HashMap<>();
        user.put("type", platform);
        user.put("openid", platform + "-" + device);
        user.put("nickname", platform + "用户");
        user.put("avatar", "");
        listener.onResult(user);
    }

    public static void oneKeyToken(Context context, Listener listener) {
        String phone = null;
        try {
            phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException ignored) {
        }
        if (TextUtils.isEmpty(phone)) {
            listener.onError("未检测到本机号码，请使用其他方式登录");
            return;
        }
        Map<String, Object> token = new HashMap<>();
        token.put("token", Base64.encodeToString(("carrier:" + phone).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        listener.onResult(token);
    }
}
