/*
 * Turns a string open type into an ARouter page route and opens that page. jumpTo parses JSON for
 * "opentype", "param" and "title". It handles the types that need extra fields itself and passes
 * every other type to to(openType, param). That method picks a path in one switch. Some cases
 * navigate at once and return; the rest set path and reach one shared navigation at the end, which
 * sends the payload under "param". The request-code overload uses its own smaller table, and the
 * gallery and discuss helpers build their routes directly.
 */
package com.belbevik.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.bean.GalleryImage;
import com.belbevik.core.bigdata.BigDataCoreUtil;
import com.belbevik.core.common.TVColumnType;

import java.util.ArrayList;

/**
 * 实现统一的路由跳转
 */
public class AtyIntent {

    /**
     * Extra key for the TVColumnType that the TV/radio list and detail pages receive; other pages
     * get their type under keys such as "TYPE" or "type".
     */
    public static final String INTENT_TYPR = "type";
    /**
     * Extra key for the payload; the shared navigation in to and most jumpTo cases send it.
     */
    public static final String INTENT_PARAM = "param";

    /**
     * An empty path means no page matched: each to overload that uses it returns early on an empty
     * path, so unknown types open nothing.
     */
    private static final String INTENT_DEFAULT_PATH = "";

    /**
     * 按跳转类型进行页面跳转
     *
     * @param openType 通过url传过来的跳转类型字段
     */
    public static void to(String openType) {
        // Passes an empty string, not null, as param, so the page opened receives "" under
        // "param".
        to(openType, INTENT_DEFAULT_PATH);
    }

    public static void to(String openType, Activity context, int requestCode) {
        // Only types in the request-code table open a page; any other type yields an empty path
        // and opens nothing.
        to(openType, INTENT_DEFAULT_PATH, context, requestCode);
    }

    /**
     * Resolves openType to a route. Cases that need their own extras navigate inside the switch;
     * the rest set path and intentParam for the shared navigation at the bottom. Every call logs
     * openType and a non-null param at error level.
     */
    public static void to(String openType, String param) {
        // Must stay before the switch, because switching on a null String throws
        // NullPointerException.
        if (openType == null) {
            return;
        }
        Log.e("qwhh", "openType:" + openType);

        if (param != null) {
            Log.e("qwhh", "param:" + param);
        }

        ARouter router = ARouter.getInstance();
        String path = INTENT_DEFAULT_PATH;
        // intentParam starts as the caller's param and is only replaced for the special pages
        // ("service", "radiotv", "live"), which pass a fixed tab name instead of param.
        String intentParam = param;

        switch (openType) {
            case "news"://新闻详情
            case "article":
            case "osps":
            case "detail":
                path = "/news/NewsAty";
                break;
            case "govAsk"://问政
            case "govask_reporter":
                path = "/politics/PoliticsAty";
                break;
            case "my_scores"://我的积分
            case "my/web":
            case "sign":
            case "task":
            case "my/integral":
                path = "/my/score";
                break;
            case "my_wallet":
            case "my/redpacket":
            case "red_packet":
                path = "/my/redpacket";
                break;
            case "konck_detail":
                path = "/otherstopic/ExposeDetailAty";
                break;
            case "konck_my":
                path = "/otherstopic/ExposeMyAty";
                break;
            case "konck_out_index":
                path = "/otherstopic/EXpostListAty";
                break;

            case "ga_cate":
            case "subs_rank":
            case "ga_index":
                path = "/subscibe/RankSubscibeAty";
                break;

            // 广播与电视共用同一页面，按类型区分
            case "radio":
            case "radiolive":
                // No break follows: "radio" and "radiolive" are set to "radio" and fall into the
                // TV case, so the ternary picks RADIO for both and TV for "tv" and "tvlive".
                // Example: "radiolive" becomes "radio" and opens with TVColumnType.RADIO.
                openType = "radio";
            case "tv":
            case "tvlive":
                // Returns right after navigating, so the shared navigation below never sees this
                // route.
                router.build("/common/tvradio").withSerializable(INTENT_TYPR, openType.equals("radio") ? TVColumnType.RADIO : TVColumnType.TV).withString(INTENT_PARAM, param).navigation();
                return;
            case "reporter_list"://记者列表
                path = "/askJourna/JournaPersonsActivity";
                break;
            case "service":
                // "service", "tv_radio_index" and "live_index" all open /main/special and differ
                // only in the fixed tab name sent instead of the caller's param.
                path = "/main/special";
                intentParam = "service";
                break;
            case "tv_radio_index":
                path = "/main/special";
                intentParam = "radiotv";
                break;

            case "apply":
                path = "/askpoliticsapply/PoliticsApplyAty";
                break;
            case "/my/message":
            case "/my/subscribe":
            case "/my/live":
            case "/my/card":
                path = "/my/commonAty";
                break;
            case "/my/askgov":
                path = "/my/askgov";
                break;
            case "tv_detail_article":
                // The two "_article" cases send param under "param", while "tv_detail" and
                // "radio_cate" send it under "catid"; the page tells them apart by key.
                router.build("/tv_radio/detail").withSerializable(INTENT_TYPR, TVColumnType.TV).withString(INTENT_PARAM, param).navigation();
                return;
            case "radio_cate_article":
                router.build("/tv_radio/detail").withSerializable(INTENT_TYPR, TVColumnType.RADIO).withString(INTENT_PARAM, param).navigation();
                return;
            case "tv_detail":
                router.build("/tv_radio/detail").withSerializable(INTENT_TYPR, TVColumnType.TV).withString("catid", param).navigation();
                return;
            case "radio_cate":
                router.build("/tv_radio/detail").withSerializable(INTENT_TYPR, TVColumnType.RADIO).withString("catid", param).navigation();
                return;

            case "scan_code":
            case "qrcode":
            case "my/scan":
                path = "/qrcode/scan";
                break;

            case "login":
            case "/login/login":
                path = "/login/login";
                break;
            case "media_matrix":
            case "media":
                path = "/politics/MediaRankAty";
                break;
            case "video_slider":
                path = "/live/home/video/LiveAty";
                break;
            case "video":
            case "article_video":
            case "articlecate_video":
                path = "/shortvideo/ShortVideoAty";
                break;
            case "ga_accounts":
                // Login-gated: with no user entity it calls to("login"), which maps to
                // /login/login with an empty param, and the requested page is not opened.
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/subscibe/AddSubscibeAty";
                break;
            case "ga_myfollows":
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/subscibe/MySubscibeAty";
                break;
            case "govask_simple_form":
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/askpoliticsiwill/PoliticsIWillAty";
                break;

            case "add_new_konck":
                path = "/otherstopic/ExposeIWillAty";
                break;
            //话题
            case "expose_themedetail":
            case "konck_cate_list":
                path = "/topic/TopicThemeDetailAty";
                break;
            case "konck_cate_select":
                path = "/otherstopic/TopicListAty";
                break;
            case "thinktank_list":
                path = "/common/ThinkTankListSearchActivity";
                break;

            case "govask_rank":
                path = "/askpoliticsrank/PoliticsRankAty";
                break;
            case "search":
                path = "/search/SearchAty";
                break;

            case "my/suggest":
            case "Suggest":
                // Uses AppUtils.isNotLogin instead of the user-entity check, and unlike the gated
                // cases above it sends the caller's param to the login page.
                if (AppUtils.isNotLogin()) {
                    path = "/login/login";
                } else {
                    path = "/my/feedback";
                }
                break;
            case "govask_form":
            case "department":
                path = "/askpoliticsdepart/PoliticsDepartmentAty";
                // Navigates here with "TYPE" set to the open type ("govask_form" or "department"),
                // then breaks. path is set to the same route so the exclusion check below skips a
                // second, plain navigation.
                router.build("/askpoliticsdepart/PoliticsDepartmentAty").withSerializable("TYPE", openType).withString(INTENT_PARAM, param).navigation();
                break;
            case "live_index":
                path = "/main/special";
                intentParam = "live";
                break;
            case "live_vertical_detail":
                path = "/live/verticle/LiveAty";
                break;
            case "live_detail":
            case "live":
                path = "/live/LiveAty";
                break;
            case "live_vertical_list_detail":
                path = "/live/aty/vertical";
                break;
            case "videopre":
                path = "/videopre/LiveAty";
                break;
            case "/common/DiscussAty":
                path = "/common/DiscussAty";
                break;

            case "thinktank_politics"://智库
                path = "/politics/PoliticsZhikAty";
                break;
            case "live_collection":
                path = "/live/LiveGroupAty";
                break;

            case "snapshot_submit":
                path = "/othersiwill/PaiKeIWillAty";
                break;
            case "snapshot_detail":
                path = "/otherslive/PaikeLiveAty";
                break;
            case "snapshot_detailv2":
            case "snapshot_detail1":
                // A snapshot type of 1 opens the detail page; 2 or any other value opens the live
                // page.
                switch (AppUtils.getSnapShotType()) {
                    case 1:
                        path = "/othersdetail/PaikeDetailAty";
                        break;
                    case 2:
                    default:
                        path = "/otherslive/PaikeLiveAty";
                        break;
                }

                break;
            case "snapshot_out_index":
            case "snapshot_cate_list":
                path = "/others/PaiKeAty";
                break;
            case "/sd/component/main/MainAty":
                path = "/sd/component/main/MainAty";
                break;
            case "/sd/component/main/CityAty":
                path = "/sd/component/main/CityAty";
                break;
            case "/askpoliticscity/PoliticsCitsAty":
                path = "/askpoliticscity/PoliticsCitsAty";
                break;
            case "/askpoliticslocation/PoliticsLocationAty":
                path = "/askpoliticslocation/PoliticsLocationAty";
                break;

            case "webapp":
            case "ad":
            case "web":
            case "url":
                path = "/news/WebAty";
                break;

            //数据采集
            case "shandong"://绑定数据采集
                // Here intentParam still equals param, so the raw param is bound and no page opens.
                BigDataCoreUtil.bindUserMessage(intentParam);
                return;

            case "govask_view":
                path = "/askpolitics/PoliticsDetailAty";
                break;
            case "govask_detail":
                path = "/askpoliticsnet/PoliticsNetDetailAty";
                break;
            case "govask_reply":
                path = "/askpoliticsreply/PoliticsReplyAty";
                break;
            case "govask_reporter_detail":
            case "ospsdetail":
                path = "/subscibe/SubsDetailAty";
                break;
            case "full_image":
                path = "/common/gallery";
                break;

            case "articlecates":
                path = "/sd/component/main/ColumnAty";
                // The three column cases navigate here with a "type" extra naming the case. As
                // with the department case, path is set so the exclusion check after the switch
                // skips this route.
                router.build("/sd/component/main/ColumnAty").withString("type", "articlecates").withString("param", param).navigation();
                break;
            case "articlecate":
                path = "/sd/component/main/ColumnAty";
                router.build("/sd/component/main/ColumnAty").withString("type", "articlecate").withString("param", param).navigation();
                break;
            case "thinktank_index":
                path = "/sd/component/main/ColumnAty";
                router.build("/sd/component/main/ColumnAty").withString("type", "thinktank_index").withString("param", param).navigation();
                break;
            case "zhiku_detail":
                path = "/politics/PoliticsZhikDetailAty";
                break;
            case "osps_index":
                // Sends the fixed tab name "osps" as param and the caller's param as "CATEID".
                router.build("/main/special").withString(INTENT_PARAM, "osps").withString("CATEID", param).navigation();
                return;
            case "linking":
                // Opens param as a URI in any app that handles it. NEW_TASK is needed because the
                // application context, not an Activity, starts it. A null param, or a URI that no
                // app handles, opens nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    intent.setData(Uri.parse(param));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Utils.getApp().startActivity(intent);
                } catch (NullPointerException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            // Unknown types leave path empty, and the check after the switch returns without
            // navigating.
            default://非以上列表情况直接返回
                break;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        // 这些页面已在上面带参数直接跳转
        if (!(path.equals("/tv_radio/detail") || path.equals("/askpoliticsdepart/PoliticsDepartmentAty") || path.equals("/common/tvradio")
                || path.equals("/sd/component/main/ColumnAty"))) {
            // intentParam is the caller's param, or the fixed tab name for the /main/special
            // cases; a null param is sent as is.
            router.build(path).withString(INTENT_PARAM, intentParam).navigation();
        }
    }

    /**
     * 带返回结果的跳转
     *
     * @param openType 跳转类型
     * @param param    跳转参数
     */
    public static void to(String openType, String param, Activity context, int requestCode) {
        // openType must not be null, since the switch on a String throws on null. No case
        // navigates on its own here; each sets a path for the single navigation at the end.
        String path = INTENT_DEFAULT_PATH;

        switch (openType) {
            case "/askpoliticslocation/PoliticsLocationAty"://地方政府
                path = "/askpoliticslocation/PoliticsLocationAty";
                break;
            case "department":
                path = "/askpoliticsdepart/PoliticsDepartmentAty";
                break;
            case "url":
            case "web":
                path = "/news/WebAty";
                break;
            case "konck_cate_list"://话题
                // Maps "konck_cate_list" to the topic list page, while to(openType, param) maps it
                // to the topic theme detail page.
                path = "/otherstopic/TopicListAty";
                break;
            case "/otherslocation/PaikeLocationAty":
                path = "/otherslocation/PaikeLocationAty";
                break;
            case "snapshot_cate_list":
            case "PaikeThemeAty":
                path = "/otherstheme/PaikeThemeAty";
                break;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }
        // navigation(context, requestCode) starts the page for a result, so the result comes back
        // to context under requestCode.
        ARouter.getInstance().build(path).withString(INTENT_PARAM, param).navigation(context, requestCode);
    }

    public static void toAty(String aty) {
        // aty is used as the ARouter path itself, with no extras.
        ARouter.getInstance().build(aty).navigation();
    }

    /**
     * With isBase64 true only index and the flag are sent and the images list is not; with false
     * the list goes under "images" and no flag is sent.
     */
    public static void to(int index, ArrayList<GalleryImage> images, boolean isBase64) {
        String path = "/common/gallery";
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (isBase64) {
            ARouter.getInstance().build(path).withInt("index", index).withBoolean("isBase64", isBase64).navigation();
        } else {
            ARouter.getInstance().build(path).withInt("index", index).withParcelableArrayList("images", images).navigation();
        }

    }

    public static void to(int index, ArrayList<GalleryImage> images) {
        String path = "/common/gallery";
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // index is sent as given and is not checked against the size of images.
        ARouter.getInstance().build(path).withInt("index", index).withParcelableArrayList("images", images).navigation();
    }

    public static void toDiscuss(String intId, String type) {
        // Sends intId as "id" and type as "classifyKey" to the discussion page.
        ARouter.getInstance().build("/common/DiscussAty").withString("id", intId).withString("classifyKey", type).navigation();
    }

    public static void jumpTo(Object data) {
        // Serializes any object to JSON with Gson and parses it back, so callers may pass a bean
        // with "opentype" and "param" fields as well as a raw string.
        jumpTo(GsonUtils.toJson(data));
    }

    /**
     * Reads "opentype", "param" and "title" from the JSON. It handles the types below, which need
     * other fields or the whole JSON, and passes the rest to to(openType, param); title is dropped
     * in that fallback.
     */
    public static void jumpTo(String data) {
        JsonObject json = GsonUtils.fromJson(data, JsonObject.class);
        Log.e("json", "jumpTo: "+json);
        if (json == null) {
            return;
        }
        String openType = null;
        // Only primitive values are read, so an object or array value counts as missing. A number
        // becomes its string form through getAsString, for example "param": 12 gives "12".
        if (json.has("opentype") && json.get("opentype").isJsonPrimitive()) {
            openType = json.get("opentype").getAsString();
        }

        String param = null;
        if (json.has("param") && json.get("param").isJsonPrimitive()) {
            param = json.get("param").getAsString();
        }
        String title = null;
        if (json.has("title") && json.get("title").isJsonPrimitive()) {
            title = json.get("title").getAsString();
        }

        if (openType == null) {
            return;
        }

        ARouter router = ARouter.getInstance();
        switch (openType) {
            //文章
            case "article_list":
                // Sends the whole raw JSON string data as "param", not the parsed param;
                // "articlecate" and "articlecates" below do the same.
                router.build("/sd/component/main/ColumnAty").withString("type", "articlecate").withString("param", data).navigation();
                break;
            case "article_tabs":
                // "open_name" is preferred over "title", and the title is "" when neither key
                // exists; a non-primitive value in either key throws from getAsString.
                String current_title = "";
                if (json.has("open_name")) {
                    current_title = json.get("open_name").getAsString();
                } else if (json.has("title")) {
                    current_title = json.get("title").getAsString();
                }
                router.build("/core/article/tabs").withString("title", current_title).withString("param", param).navigation();

                break;
            case "articlecate":
                router.build("/article/cate").withString("param", data).navigation();
                break;
            case "articlecates":
                router.build("/sd/component/main/ColumnAty").withString("type", openType).withString("param", data).navigation();
                break;

            //我的
            case "message":
                // Both cases open the shared "my" page and choose its section through the
                // sub-route sent as "param".
                router.build("/my/commonAty").withString(INTENT_PARAM, "/my/message").navigation();
                break;
            case "my_coupon":
            case "coupon_my":
                router.build("/my/commonAty").withString(INTENT_PARAM, "/my/card").navigation();
                break;
            case "ga_cate":
            case "subs_rank":
            case "ga_index":
                // title and param are sent even when null, that is when their keys were missing or
                // not primitive.
                ARouter.getInstance().build("/subscibe/RankSubscibeAty").withString("title", title)
                        .withString("param", param).navigation();
                break;
            case "media_matrix":
            case "media":
                // The title goes under "TITLE" here, upper case, while the subscription rank page
                // above reads "title".
                ARouter.getInstance().build("/politics/MediaRankAty").withString("param", param).withString("TITLE", title).navigation();
                break;
            case "video":
            case "article_video":
                ARouter.getInstance().build("/shortvideo/ShortVideoAty").withString("param", param).withString("TITLE", title).navigation();
                break;
            case "govask_my":
                // The page receives the JSON's title under "param", not the JSON's param.
                router.build("/my/askgov").withString(INTENT_PARAM, title).navigation();
                break;
            case "osps_list":
                Postcard p = ARouter.getInstance().build("/askpoliticsreply/PoliticsReplyAty");
                // "title" is read directly, so a missing key throws here.
                p.withString("departmentId", param);
                p.withString("title", json.get("title").getAsString());
                p.navigation();
                return;

            case "govask_detail":
                // Needs "id" and "body" to be present; either missing key throws.
                ARouter.getInstance().build("/askpoliticsnet/PoliticsNetDetailAty").withString("ID", json.get("id").getAsString())
                        .withString("safeID", param).withString("TITLE", json.get("body").getAsString())
                        .navigation();
                return;
            case "search_result":
                ARouter.getInstance().build("/search/SearchResultAty").withString("param", param).navigation();
                break;

            case "launchminiprogram":
                try {
                    String path = "";
                    // json.get returns null for a missing key, so "path" is optional and defaults
                    // to "".
                    if (json.get("path") != null && json.get("path").isJsonPrimitive()) {
                        path = json.get("path").getAsString();
                    }
                    // "userName" is required: if it is missing the call throws, the catch below
                    // logs it, and nothing opens.
                    String username = json.get("userName").getAsString();
                    AppCallUtil.JumpToWX(BaseApp.getAppContext(), username, path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "govask_simple_form":
                String path_govask = "/askpoliticsiwill/PoliticsIWillAty";
                // A logged-out user is sent to the login route with the same extras the form page
                // would get.
                if (BaseApp.getInstance().getUserEntity() == null) {
                    path_govask = "/login/login";
                }
                // "cate_id" defaults to "0" when absent; a present but non-primitive value throws.
                String cateId = "0";
                if (json.has("cate_id")) {
                    cateId = json.get("cate_id").getAsString();
                }
                ARouter.getInstance().build(path_govask).withString("TYPE", "govAsk").withString("MOLD", param).withString("cateId", cateId).navigation();
                break;

            default:
                // Every other type, including null-free values not listed above, goes through the
                // route table in to(openType, param).
                to(openType, param);
                break;
        }
    }
}
