/*
 * Drives AtyIntent's entry points (to, toAty, toDiscuss, jumpTo) and checks where each request
 * lands: a Postcard recorded in LostRoutes.lost, an Intent read from the Robolectric application
 * shadow, an MMKV value or a toast. assertRouted takes out one recorded Postcard per call, so the
 * list holds exactly one entry at each check, and any call not followed by a check must record
 * nothing. Login state is shared through BaseApp's user entity, which logIn sets. Until then the
 * pages that need a user open LoginAty instead of routing.
 */
package com.belbevik.core.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.belbevik.AppTest;
import com.belbevik.LostRoutes;
import com.belbevik.component_login.LoginAty;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.bean.GalleryImage;
import com.belbevik.core.bigdata.BigDataUtils;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.entity.UserEntity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AtyIntentTest extends AppTest {

    /** Checks that exactly one page outside this part was asked for, with these string extras. */
    private static Postcard assertRouted(String path, String... extras) {
        // The size check also shows that an earlier unchecked call routed nothing, because an
        // extra Postcard would make this count 2.
        assertEquals(path, 1, LostRoutes.lost.size());
        // Removing the entry leaves the list empty for the next check. The path also serves as the
        // assertion message.
        Postcard postcard = LostRoutes.lost.remove(0);
        assertEquals(path, postcard.getPath());
        // Extras come as key, value pairs, so i steps by 2. For ("param", "p1") the Postcard's
        // param extra is compared with p1.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(path + " " + extras[i], extras[i + 1], postcard.getExtras().getString(extras[i]));
        }
        // Returned so callers can check extras that are not strings, such as a serializable type
        // or an int index.
        return postcard;
    }

    /** Checks that the login page of this project opened, with these string extras. */
    private static void assertLoginOpened(String... extras) {
        // Takes the next Intent from the application shadow's queue of started activities, so each
        // call uses up one start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    /**
     * Any non-null user entity, even an empty one, is enough for AtyIntent to route instead of
     * opening login.
     */
    private static void logIn() {
        BaseApp.getInstance().setUserEntity(new UserEntity());
    }

    @Test
    public void eachTypeOpensItsPageWithTheParam() {
        // Each case is "path type", split on the space: index 1 goes to AtyIntent.to and index 0
        // is the page expected. "/my/commonAty /my/message" shows a type that is itself a path.
        String[] cases = {"/news/NewsAty news", "/politics/PoliticsAty govAsk", "/my/score my_scores", "/my/commonAty /my/message",
                "/qrcode/scan scan_code", "/live/LiveAty live_detail", "/otherslive/PaikeLiveAty snapshot_detailv2", "/common/gallery full_image"};
        for (String c : cases) {
            AtyIntent.to(c.split(" ")[1], "p1");
            assertRouted(c.split(" ")[0], "param", "p1");
        }
        // snapshot_detail1 is checked only with snapshot_type stored as 1 in the default MMKV,
        // where it opens PaikeDetailAty.
        MMKV.defaultMMKV().encode("snapshot_type", 1);
        AtyIntent.to("snapshot_detail1", "p2");
        assertRouted("/othersdetail/PaikeDetailAty", "param", "p2");
        // An unknown or null type records nothing, which the size check in the next assertRouted
        // confirms.
        AtyIntent.to("unknown", "p");
        AtyIntent.to(null, "p");
        // The overload without a param sends an empty string under param.
        AtyIntent.to("news");
        assertRouted("/news/NewsAty", "param", "");
    }

    @Test
    public void pagesThatNeedAUserSendToLoginWhileNobodyIsLoggedIn() {
        // Pairs of a type and the page it opens once a user is logged in.
        String[][] cases = {{"ga_accounts", "/subscibe/AddSubscibeAty"}, {"ga_myfollows", "/subscibe/MySubscibeAty"},
                {"govask_simple_form", "/askpoliticsiwill/PoliticsIWillAty"}, {"Suggest", "/my/feedback"}};
        for (String[] c : cases) {
            // With no user, each call starts LoginAty and records no Postcard; otherwise the first
            // assertRouted after logIn would find more than one.
            AtyIntent.to(c[0], "p");
            assertLoginOpened();
        }
        logIn();
        for (String[] c : cases) {
            AtyIntent.to(c[0], "p");
            assertRouted(c[1], "param", "p");
        }
    }

    @Test
    public void typesThatNavigateThemselvesOpenOnePageWithTheirExtras() {
        // Each type is paired with the TVColumnType constant expected under the serializable extra
        // type.
        String[][] tvRadio = {{"radiolive", "RADIO"}, {"tv", "TV"}};
        for (String[] c : tvRadio) {
            AtyIntent.to(c[0], "7");
            Postcard postcard = assertRouted("/common/tvradio", "param", "7");
            assertEquals(TVColumnType.valueOf(c[1]), postcard.getExtras().getSerializable("type"));
        }
        // The article variants carry the value under param and the plain ones under catid, and all
        // four go to /tv_radio/detail.
        String[][] detail = {{"tv_detail_article", "TV", "param"}, {"radio_cate_article", "RADIO", "param"},
                {"tv_detail", "TV", "catid"}, {"radio_cate", "RADIO", "catid"}};
        for (String[] c : detail) {
            AtyIntent.to(c[0], "8");
            Postcard postcard = assertRouted("/tv_radio/detail", c[2], "8");
            assertEquals(TVColumnType.valueOf(c[1]), postcard.getExtras().getSerializable("type"));
        }
        AtyIntent.to("department", "9");
        // department also adds TYPE holding its own name.
        assertRouted("/askpoliticsdepart/PoliticsDepartmentAty", "param", "9", "TYPE", "department");
        // These three put their own type name in ColumnAty's type extra.
        for (String type : new String[]{"articlecates", "articlecate", "thinktank_index"}) {
            AtyIntent.to(type, "10");
            assertRouted("/sd/component/main/ColumnAty", "param", "10", "type", type);
        }
    }

    @Test
    public void linkingOpensTheParamInAnyAppAndShandongBindsTheUser() {
        // linking starts an ACTION_VIEW Intent on the URL rather than routing.
        AtyIntent.to("linking", "https://example.org/a");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/a", intent.getDataString());
        // Only the NEW_TASK bit is masked out, so other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A null link must return without throwing. Nothing else about it is checked.
        AtyIntent.to("linking", null);

        // BigDataUtils is initialised first. shandong then stores the param under
        // bigdata_user_message in the default MMKV.
        BigDataUtils.init(RuntimeEnvironment.getApplication());
        AtyIntent.to("shandong", "user-1");
        assertEquals("user-1", MMKV.defaultMMKV().decodeString("bigdata_user_message"));
        // Neither linking nor shandong goes through the router.
        assertTrue(LostRoutes.lost.isEmpty());
    }

    @Test
    public void forResultAndTheOtherEntries() {
        // A set-up Activity serves as the caller for the for-result overload, with request code 3.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Some types are full paths that route as they are, while others, such as konck_cate_list
        // and PaikeThemeAty, name a page.
        String[][] cases = {{"/askpoliticslocation/PoliticsLocationAty", "/askpoliticslocation/PoliticsLocationAty"},
                {"department", "/askpoliticsdepart/PoliticsDepartmentAty"}, {"konck_cate_list", "/otherstopic/TopicListAty"},
                {"/otherslocation/PaikeLocationAty", "/otherslocation/PaikeLocationAty"},
                {"PaikeThemeAty", "/otherstheme/PaikeThemeAty"}};
        for (String[] c : cases) {
            AtyIntent.to(c[0], "r", activity, 3);
            assertRouted(c[1], "param", "r");
        }
        // Unknown types route nothing here too, and the overload without a param that follows
        // sends an empty param.
        AtyIntent.to("unknown", "r", activity, 3);
        AtyIntent.to("department", activity, 3);
        assertRouted("/askpoliticsdepart/PoliticsDepartmentAty", "param", "");

        // toAty opens a path with no extras, and assertRouted with no pairs checks only the path.
        AtyIntent.toAty("/my/mine");
        assertRouted("/my/mine");
        // toDiscuss puts its first argument under id and the second under classifyKey.
        AtyIntent.toDiscuss("11", "news");
        assertRouted("/common/DiscussAty", "id", "11", "classifyKey", "news");

        ArrayList<GalleryImage> images = new ArrayList<>(Collections.singletonList(new GalleryImage("a.png", "a")));
        // With isBase64 true, only index and the flag travel, and the image list is left out of
        // the extras.
        AtyIntent.to(2, images, true);
        Bundle extras = assertRouted("/common/gallery").getExtras();
        assertEquals(2, extras.getInt("index"));
        assertTrue(extras.getBoolean("isBase64"));
        assertFalse(extras.containsKey("images"));
        // With false, the one-image list goes under images, as it also does with the two-argument
        // overload below.
        AtyIntent.to(1, images, false);
        assertEquals(1, assertRouted("/common/gallery").getExtras().getParcelableArrayList("images").size());
        AtyIntent.to(0, images);
        assertEquals(1, assertRouted("/common/gallery").getExtras().getParcelableArrayList("images").size());
    }

    @Test
    public void jumpToReadsTheJsonAndHandlesItsSpecialTypes() {
        // article_list goes to ColumnAty as type articlecate and passes the whole JSON text as
        // param, not the "5" inside it.
        String data = "{\"opentype\":\"article_list\",\"param\":\"5\"}";
        AtyIntent.jumpTo(data);
        assertRouted("/sd/component/main/ColumnAty", "type", "articlecate", "param", data);
        // article_tabs takes its title from open_name, so "Tabs" is used and "T" is ignored.
        AtyIntent.jumpTo("{\"opentype\":\"article_tabs\",\"param\":\"5\",\"open_name\":\"Tabs\",\"title\":\"T\"}");
        assertRouted("/core/article/tabs", "title", "Tabs", "param", "5");
        // articlecate and articlecates also pass the whole JSON, but to different pages.
        data = "{\"opentype\":\"articlecate\"}";
        AtyIntent.jumpTo(data);
        assertRouted("/article/cate", "param", data);
        data = "{\"opentype\":\"articlecates\"}";
        AtyIntent.jumpTo(data);
        assertRouted("/sd/component/main/ColumnAty", "type", "articlecates", "param", data);
        // message and coupon_my both open /my/commonAty, with the inner path /my/message or
        // /my/card as param.
        AtyIntent.jumpTo("{\"opentype\":\"message\"}");
        assertRouted("/my/commonAty", "param", "/my/message");
        AtyIntent.jumpTo("{\"opentype\":\"coupon_my\"}");
        assertRouted("/my/commonAty", "param", "/my/card");
        AtyIntent.jumpTo("{\"opentype\":\"ga_index\",\"title\":\"R\"}");
        assertRouted("/subscibe/RankSubscibeAty", "title", "R");
        // media and article_video send title under the upper-case key TITLE.
        AtyIntent.jumpTo("{\"opentype\":\"media\",\"param\":\"3\",\"title\":\"M\"}");
        assertRouted("/politics/MediaRankAty", "param", "3", "TITLE", "M");
        AtyIntent.jumpTo("{\"opentype\":\"article_video\",\"param\":\"3\",\"title\":\"V\"}");
        assertRouted("/shortvideo/ShortVideoAty", "param", "3", "TITLE", "V");
        // govask_my puts title under param, and osps_list renames param to departmentId.
        AtyIntent.jumpTo("{\"opentype\":\"govask_my\",\"title\":\"G\"}");
        assertRouted("/my/askgov", "param", "G");
        AtyIntent.jumpTo("{\"opentype\":\"osps_list\",\"param\":\"4\",\"title\":\"O\"}");
        assertRouted("/askpoliticsreply/PoliticsReplyAty", "departmentId", "4", "title", "O");
        // govask_detail maps id to ID, param to safeID and body to TITLE.
        AtyIntent.jumpTo("{\"opentype\":\"govask_detail\",\"id\":\"1\",\"param\":\"2\",\"body\":\"B\"}");
        assertRouted("/askpoliticsnet/PoliticsNetDetailAty", "ID", "1", "safeID", "2", "TITLE", "B");
        AtyIntent.jumpTo("{\"opentype\":\"search_result\"}");
        assertRouted("/search/SearchResultAty");
        // Without a user this opens LoginAty with TYPE govAsk, the param as MOLD, and cateId "0"
        // because cate_id is absent.
        AtyIntent.jumpTo("{\"opentype\":\"govask_simple_form\",\"param\":\"m\"}");
        assertLoginOpened("TYPE", "govAsk", "MOLD", "m", "cateId", "0");
        logIn();
        // Once logged in, the same type routes and passes cate_id "6" as cateId.
        AtyIntent.jumpTo("{\"opentype\":\"govask_simple_form\",\"param\":\"m\",\"cate_id\":\"6\"}");
        assertRouted("/askpoliticsiwill/PoliticsIWillAty", "cateId", "6");
        AtyIntent.jumpTo("{\"opentype\":\"news\",\"param\":\"12\",\"title\":\"N\"}");
        assertRouted("/news/NewsAty", "param", "12");
        // The Map overload reads opentype the same way as the JSON string does.
        AtyIntent.jumpTo(Collections.singletonMap("opentype", "search"));
        assertRouted("/search/SearchAty");

        // A JSON with no opentype, an empty string, and a miniprogram request without userName all
        // leave no route and no toast.
        AtyIntent.jumpTo("{\"param\":\"12\"}");
        AtyIntent.jumpTo("");
        AtyIntent.jumpTo("{\"opentype\":\"launchminiprogram\",\"path\":\"/x\"}");
        assertTrue(LostRoutes.lost.isEmpty());
        assertNull(toast());
        // With userName present, the call shows this toast instead.
        AtyIntent.jumpTo("{\"opentype\":\"launchminiprogram\",\"userName\":\"gh_1\",\"path\":\"/x\"}");
        assertEquals("您还未安装微信客户端", toast());
    }
}
