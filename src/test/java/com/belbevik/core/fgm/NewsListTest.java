/*
 * Tests ArticleTabFragment and the widget rows of CommonNewsAdapter. The fragment loads by type
 * and param arguments or by a source argument, ten items per page. The tests check refresh,
 * load-more, the empty and error views, and video release on pause. bind parses JSON items with
 * AnalyUtils into the adapter on a large RecyclerView so every row is laid out. Taps go through
 * ARouter, and because their targets have no route here, LostRoutes records them so the tests can
 * check paths.
 */
package com.belbevik.core.fgm;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.AppTest;
import com.belbevik.LostRoutes;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.common.adapter.widgets.banner.VideoModel;
import com.belbevik.core.common.adapter.widgets.thinktank.ThanktinkTuanFragment;
import com.belbevik.core.common.adapter.widgets.thinktank.WidgetThanktinkBean;
import com.belbevik.core.player.SuperPlayerDef;
import com.belbevik.core.player.ui.sdplayer.SDBasePlayer;
import com.belbevik.core.util.AnalyUtils;
import com.belbevik.core.vm.TopViewModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsListTest extends AppTest {
    /**
     * The latest host activity's controller, kept so tests can pause or recreate it.
     */
    private ActivityController<AppCompatActivity> host;

    /**
     * args are key/value pairs stored as string arguments. A fragment that already has arguments
     * keeps them, and every call builds a new host activity.
     */
    private <F extends Fragment> F show(F fragment, String... args) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        if (fragment.getArguments() == null) {
            fragment.setArguments(bundle);
        }
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int rows(ArticleTabFragment f) {
        return f.recyclerView.getAdapter().getItemCount();
    }

    private static String footer(ArticleTabFragment f) {
        return find(f.refreshLayout.getRefreshFooter().getView(), TextView.class).getText().toString();
    }

    @Test
    public void newsListPagesRefreshesAndEndsByTypeOrBySource() throws Exception {
        // Each loop runs once by type and param and once by source.
        for (String[] args : new String[][]{{"type", "news", "param", "1"}, {"source", "local"}}) {
            ArticleTabFragment f = show(new ArticleTabFragment(), args);
            await(() -> rows(f) == 10);
            String type = f.type, source = f.source;
            // With both type and source cleared, load-more leaves TopViewModel's liveData null.
            // Restoring them lets the next page load.
            f.type = f.source = null;
            f.onLoadMore(f.refreshLayout);
            await(() -> new ViewModelProvider(f).get(TopViewModel.class).liveData.getValue() == null);
            f.type = type;
            f.source = source;
            f.onLoadMore(f.refreshLayout);
            await(() -> rows(f) == 20);
            // Refresh goes back to 10, and two more load-mores reach 23, a last page of 3. The
            // next load-more only shows the no-more footer.
            f.onRefresh(f.refreshLayout);
            await(() -> rows(f) == 10);
            f.onLoadMore(f.refreshLayout);
            f.onLoadMore(f.refreshLayout);
            await(() -> rows(f) == 23);
            f.onLoadMore(f.refreshLayout);
            await(() -> "没有更多数据了".equals(footer(f)));
        }
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewAndAFailedOneTheErrorViewWhoseTapReloads() throws Exception {
        // param 2 gives an empty first page. A fragment with no arguments fails and shows the
        // error view.
        ArticleTabFragment empty = show(new ArticleTabFragment(), "type", "news", "param", "2");
        await(() -> empty.getView().findViewById(R.id.txt_empty) != null);
        ArticleTabFragment f = show(new ArticleTabFragment());
        await(() -> f.getView().findViewById(R.id.txt_error) != null);
        // The fields are set before the tap, so the retry from the error view uses them.
        f.type = "news";
        f.param = "1";
        click(f.getView().findViewById(R.id.txt_error));
        await(() -> rows(f) == 10 && f.refreshLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void onPauseTheVisiblePlayersAreReleasedAndTheVideoModelIsTold() throws Exception {
        ArticleTabFragment f = show(new ArticleTabFragment(), "type", "news", "param", "1");
        await(() -> rows(f) == 10);
        f.recyclerView.measure(0, 0);
        SDBasePlayer player = f.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sd_player);
        // Registers the video URL with ShadowMediaPlayer as 60000 ms long with no preparation
        // delay, so the player can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("api.core") + "video/1.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(player);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());
        // Pausing the host moves the playing player to END. After idle, the banner state, the
        // video state and the fragment's stateChangeData are all 1.
        host.pause();
        assertEquals(SuperPlayerDef.PlayerState.END, player.getPlayerState());
        VideoModel videoModel = new ViewModelProvider(BaseApp.getInstance()).get(VideoModel.class);
        idle();
        assertEquals("1 1 1", videoModel.bannerState.getValue() + " " + videoModel.videoState.getValue() + " " + f.stateChangeData.getValue());
    }

    private RecyclerView bind(String... items) {
        ArrayList<CommonNewsBean> list = new ArrayList<>();
        // The items are joined into an infos array, and AnalyUtils parses that array into beans.
        AnalyUtils.analysisList("{\"infos\":[" + String.join(",", items) + "]}", list);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        CommonNewsAdapter adapter = new CommonNewsAdapter();
        view.setAdapter(adapter);
        adapter.setNewInstance(list);
        // The 1080 x 5000 size lets every row be laid out, so a holder exists for each position.
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 5000));
        idle();
        return view;
    }

    private static View at(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void projectGroupShowsItsPartsByItsFlagsAndRoutesTaps() {
        // The %s slots are name color, more position, show banner and show name. The first row
        // turns every part on, and the second turns them off with an empty color.
        String group = "{'item_type':21,'catename':'专题','catename_color':'%s','more':'更多','more_position':'%s','show_banner':'%s',"
                + "'show_catename':'%s','opentype':'articlecate','param':'21','banner':{'img':'','opentype':'ga_index','param':'b'},"
                + "'projectInfo':[{'title':'a','opentype':'news','param':'7'}]}";
        RecyclerView list = bind(String.format(group, "#E53935", "right", "1", "1"), String.format(group, "", "none", "0", "0"));
        TextView name = (TextView) at(list, 0, R.id.tv_name);
        // The hex color is parsed, and getCurrentTextColor returns it as the int 0xFFE53935.
        assertEquals("专题 " + 0xFFE53935, name.getText() + " " + name.getCurrentTextColor());
        // Each of these parts is visible with the flags on and gone with them off.
        for (int id : new int[]{R.id.tv_more, R.id.ll, R.id.iv_banner, R.id.iv_line}) {
            assertEquals(View.VISIBLE, at(list, 0, id).getVisibility());
            assertEquals(View.GONE, at(list, 1, id).getVisibility());
        }
        RecyclerView rows = (RecyclerView) at(list, 0, R.id.recycle);
        assertEquals(1, rows.getAdapter().getItemCount());
        at(list, 0, R.id.tv_more).performClick();
        at(list, 0, R.id.iv_banner).performClick();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Taps on more, the banner and the inner row route by opentype, so articlecate, ga_index
        // and news give these three paths in order.
        assertEquals("[/article/cate, /subscibe/RankSubscibeAty, /news/NewsAty]", paths());
    }

    private static String paths() {
        ArrayList<String> paths = new ArrayList<>();
        LostRoutes.lost.forEach(p -> paths.add(p.getPath()));
        return paths.toString();
    }

    @Test
    public void zuishipinRowShowsPostersCountsAndLiveBadges() {
        // The items cover livestate 1 to 4 plus one video, and show_title switches the jump title
        // on or off.
        String row = "{'item_type':9,'title':'最视频','show_title':'%s','items':[{'title':'a','pv':12345,'type':'live','livestate':1,"
                + "'opentype':'live_detail','param':'1'},{'title':'b','type':'live','livestate':2},{'title':'c','type':'live','livestate':3},"
                + "{'title':'d','type':'live','livestate':4},{'title':'e','type':'video','pv':9}]}";
        RecyclerView list = bind(String.format(row, "1"), String.format(row, "0"));
        RecyclerView videos = (RecyclerView) at(list, 0, R.id.widget_recycle);
        // States 1 to 4 map in order to these labels and background colors, while the video item
        // shows no status.
        int[] colors = {R.color.live_not_start_des, R.color.live_ing_des, R.color.live_end_des, R.color.live_review_des};
        String[] texts = {"预告", "直播中", "结束", "回放"};
        for (int i = 0; i < 4; i++) {
            TextView status = (TextView) at(videos, i, R.id.widget_zuishipin_status);
            assertEquals(texts[i], status.getText().toString());
            assertEquals(list.getContext().getColor(colors[i]), ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
        }
        assertEquals(View.GONE, at(videos, 4, R.id.widget_zuishipin_status).getVisibility());
        // Play counts are shown in 万 with one decimal, so 12345 becomes 1.2万, while 9 stays 9.
        assertEquals("1.2万 9", text(at(videos, 0, R.id.parent), R.id.widget_zuishipin_item_play_count) + " "
                + text(at(videos, 4, R.id.parent), R.id.widget_zuishipin_item_play_count));
        assertEquals(View.VISIBLE, at(videos, 0, R.id.widget_zuishipin_jump_title).getVisibility());
        assertEquals(View.GONE, at((RecyclerView) at(list, 1, R.id.widget_recycle), 0, R.id.widget_zuishipin_jump_title).getVisibility());
        // Tapping a live item routes to the live page.
        at(videos, 0, R.id.widget_zuishipin_jump_img).performClick();
        assertEquals("/live/LiveAty", LostRoutes.last().getPath());
    }

    @Test
    public void thinkTankCardIsFilledFromItsBeanAndRoutesATap() {
        WidgetThanktinkBean bean = new Gson().fromJson("{'title':'智库','sub_title':'简介','desc':'说明','btn_text':'进入','opentype':'thinktank_list','param':'3'}",
                WidgetThanktinkBean.class);
        show(new ThanktinkTuanFragment(bean));
        // After recreate, the fragment is read back from the fragment manager, so the check covers
        // the restored instance.
        host.recreate();
        View view = host.get().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("智库 简介 说明 进入", String.join(" ", text(view, R.id.tuan_name), text(view, R.id.tuan_introduction),
                text(view, R.id.tuan_desc), text(view, R.id.tuan_sub)));
        click(view.findViewById(R.id.tuan_back));
        assertEquals("/common/ThinkTankListSearchActivity", LostRoutes.last().getPath());
        // A card without a bean shows empty text and its tap routes nowhere. lost is cleared first
        // so that can be checked.
        ThanktinkTuanFragment empty = show(new ThanktinkTuanFragment());
        assertEquals("", text(empty.getView(), R.id.tuan_name));
        LostRoutes.lost.clear();
        click(empty.getView().findViewById(R.id.tuan_back));
        assertTrue(LostRoutes.lost.isEmpty());
    }
}
