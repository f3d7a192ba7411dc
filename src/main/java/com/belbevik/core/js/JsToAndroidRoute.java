/*
 * Collects the string names of messages exchanged with web page JavaScript, mostly marked by a
 * "c2s_" or "s2c_" prefix, plus getActionPath for mapping short action names to paths. Apart from
 * the READY_JS check in JsToAppInterface, nothing here handles or sends messages; the constants
 * only give each api name a single spelling.
 */
package com.belbevik.core.js;

public class JsToAndroidRoute {

    //    JS提供来回调的函数


    public static final String REQUEST_JS = "c2s_request";
    /**
     * JsToAppInterface drops any message whose api equals this value, so it never reaches the
     * listener.
     */
    public static final String READY_JS = "c2s_ready";
    public static final String DEFINEREADY_JS = "c2s_defineReady";

    /**
     * Toast
     */
    public static final String SHOWTOAST_JS = "c2s_showToast";
    /**
     * It shares the accelerometer topic with SHAKE_TOC_JS below, which carries the s2c prefix.
     */
    public static final String SHAKE_JS = "c2s_accelerometer";
    // 摇一摇
    public static final String SHAKE_TOC_JS = "s2c_onAccelerometerChange";

    /**
     * 获取当前位置信息
     */
    public static final String GETLOCATIONINFO_JS = "c2s_getLoactionInfo";
    /**
     * 选择图片
     */
    public static final String C2S_CHOOSE_IMAGE = "c2s_chooseImage";
    /**
     * 图片浏览器
     */
    public static final String SHOWIMAGEVIEWER_JS = "c2s_showImageViewer";

    /**
     * JS 发起的请求
     */
    public static final String REQUEST_ANDROID = "s2c_request";

    /**
     * JS 返回本地的请求
     */
    public static final String READY_ANDROID = "s2c_ready";

    /**
     * 关键词搜索
     */
    public static final String KEYWORD_JS = "s2c_search";

    /**
     * Same suffix as SHOWIMAGEVIEWER_JS, but with the s2c prefix.
     */
    public static final String SHOWIMAGEVIEWER_ANDROID = "s2c_showImageViewer";
    /**
     * AUDIOPLAY_JS and NEW_AUDIO_PLAY_JS are two separate names, and a match on one does not cover
     * the other.
     */
    public static final String AUDIOPLAY_JS = "c2s_onPlaying";
    /**
     * 语音播放和录音
     */
    public static final String NEW_AUDIO_PLAY_JS = "c2s_audioPlay";
    public static final String C2S_AUDIORECORD_JS = "c2s_audioRecord";

    /**
     * 扫码
     */
    public static final String SCAN_CODE_JS = "c2s_scanCode";

    /**
     * 分享
     */
    public static final String SHARE_JS = "c2s_share";
    /**
     * 评论
     */
    public static final String COMMENT_JS = "c2s_comment";
    /**
     * 登录
     */
    public static final String AUTHORIZE_JS = "c2s_authorize";
    /**
     * The only name here with no c2s_ or s2c_ prefix; it sits beside AUTHORIZE_JS as a second name
     * for login.
     */
    public static final String AUTHORIZE_JS_OLD = "authorize";
    /**
     * 账户信息
     */
    public static final String GETUSERINFO_JS = "c2s_getUserInfo";

    /**
     * 关闭 loading
     */
    public static final String HIDELOADING_JS = "c2s_hideLoading";
    /**
     * 跳转导航
     */
    public static final String OPEN_NAV_JS = "c2s_openThirdNavigation";

    /**
     * 获取当前位置
     */
    public static final String GETCURRENTPOSITION_JS = "c2s_getCurrentPosition";

    /**
     * 扩展分享
     */
    public static final String EXTENDS_SHARE_JS = "c2s_extandsShareData";

    /**
     * 任务点
     */
    public static final String TASK_JS = "c2s_task";

    /**
     *新闻全屏播放
     */
    public static final String SHOWFULLVIDEOPLAYER_JS = "c2s_showFullVideoPlayer";

    public static final String NAVIGATOR_CONFIG_JS = "c2s_navigatorConfig";

    public static final String SYSINFO_JS = "c2s_sysinfo";

    /**
     * 打开轻应用
     */
    public static final String ROUTER_JS = "c2s_router";

    public static final String C2S_OSPS_STATISTICS_JS = "c2s_ospsStatistics";
    public static final String C2S_GO_BACK_JS = "c2s_goBack";

    public static final String FETCH_JS = "c2s_fetch";

    public static final String C2S_BACK_JS = "c2s_back";

    public static final String OPENLINK_JS = "c2s_openLink";

    public static final String CHECKPERMISSION_JS = "c2s_checkPermission";

    public static final String C2S_SEND_CODE = "c2s_sendVerifyCode";

    /**APP 事件注册、触发、取消触发*/
    public static final String C2S_APP_EVENT_REGISTER = "c2s_registerAppEvent";

    /**
     * These go with C2S_APP_EVENT_REGISTER above to form the register, trigger and unregister set.
     */
    public static final String C2S_APP_EVENT_TRIGGER = "c2s_triggerAppEvent";
    public static final String C2S_APP_EVENT_UNREGISTER = "c2s_unRegisterAppEvent";

    /**打开 vconsole调试*/
    public static final String C2S_OPEN_DEBUG_MODE = "c2s_openDebugMode";
    /**
     * This pairs with C2S_OPEN_DEBUG_MODE above.
     */
    public static final String C2S_CLOSE_DEBUG_MODE = "c2s_closeDebugMode";


    // 获得跳转地址  /abc/cde
    public static String getActionPath(String action) {
        // A switch on a String throws NullPointerException for a null action. Paths come in two
        // shapes, "/v1/osps/app/accept/..." and "/appaccept/..."; for example, "activity_record"
        // gives "/v1/osps/app/accept/activity/record".
        switch (action) {
            case "team":
                return "/v1/osps/app/accept/team";
            case "team_join":
                return "/appaccept/team/join";
            case "volunteer":
                return "/v1/osps/app/accept/volunteer";
            case "activity":
                return "/v1/osps/app/accept/activity";
            case "activity_record":
                return "/v1/osps/app/accept/activity/record";
            case "activity_signup":
                return "/appaccept/activity/signup";
            case "team_join_team":
                return "/appaccept/team/joinTeam";
            // Unknown actions give an empty string rather than null, so callers can test with
            // isEmpty.
            default:
                return "";
        }
    }

}
