package com.belbevik.core.util;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.core.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Calls into other apps.
 */
public class AppCallUtil {

    /**
     * Opens the WeChat mini program userName at path; without WeChat it only says so.
     */
    public static void JumpToWX(Context context, String userName, String path) {
        // The app id is read from the string resource wx_app_id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always opens the released mini program, never a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
