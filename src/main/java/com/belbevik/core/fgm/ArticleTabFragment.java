/*
 * Shows a paged news list in a RecyclerView inside a pull-to-refresh layout, with pages fetched
 * through TopViewModel and delivered back through its liveData. Each request takes one of two
 * forms: by page, type and param when source is empty, otherwise by source and page. The shared
 * page field links the three paths: refresh resets it to 1, load-more raises it, and the observer
 * lowers it again when a load fails. The observer uses loadService and newsAdapter from initView,
 * and the first request reads type, param and source, which the ARouter injection in initView
 * fills in. On pause, players in visible rows are muted and released, then VideoModel and
 * stateChangeData are told 1; resume tells them 0.
 */
package com.belbevik.core.fgm;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.R;
import com.belbevik.core.R2;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.callback.EmptyCallback;
import com.belbevik.core.callback.ErrorCallback;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.widgets.banner.VideoModel;
import com.belbevik.core.player.SuperPlayerDef;
import com.belbevik.core.player.ui.sdplayer.SDBasePlayer;
import com.belbevik.core.util.PlayerUT;
import com.belbevik.core.vm.TopViewModel;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class ArticleTabFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    /**
     * ButterKnife fills these two views from the R2 ids; they are used in initView.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CommonNewsAdapter newsAdapter;

    /**
     * One-based number of the page last asked for; the observer compares it with 1 to tell a first
     * page from an appended one.
     */
    private int page = 1;
    private LoadService loadService;
    private TopViewModel newListViewModel;
    /**
     * type and param are sent only when source is empty; source switches to the other request
     * form.
     */
    @Autowired
    String type;
    @Autowired
    String param;
    @Autowired
    String source;

    VideoModel         videoModel;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_single;
    }

    @Override
    protected void initView() {
        // Must run before any request, since every request reads the injected type, param and
        // source.
        ARouter.getInstance().inject(this);
        // Tapping the error or empty view re-requests the current page.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (TextUtils.isEmpty(source)) {
                    newListViewModel.request(page, type, param);
                } else {
                    newListViewModel.request(source, page);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        newsAdapter = new CommonNewsAdapter();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        PlayerUT.smoothScrollForRecycle(recyclerView,this);
        videoModel = getAppScopeVM(VideoModel.class);

    }

    @Override
    protected void initViewModel() {
        newListViewModel = getFragmentScopeVM(TopViewModel.class);
        // A null list stands for a failed request and an empty list for no data, on both branches
        // below.
        newListViewModel.liveData.observe(this, list -> {
            if (page == 1) {
                if (list == null) {
                    //NetWork Error
                    loadService.showCallback(ErrorCallback.class);
                } else if (list.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                    newsAdapter.addData(list);
                }
                newsAdapter.setNewInstance(list);
            } else {
                // On later pages the success view is always shown, so items already loaded stay
                // visible whatever the result.
                loadService.showSuccess();
                if (list == null) {
                    //NetWork Error
                    page--;
                    refreshLayout.finishLoadMore(false);
                } else if (list.isEmpty()) {
                    // An empty later page ends paging, and no further load-more fires.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    newsAdapter.addData(list);
                }
            }
        });
        // First load, with page still 1.
        if (TextUtils.isEmpty(source)) {
            newListViewModel.request(page, type, param);
        } else {
            newListViewModel.request(source, page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the observer handle the reply as a first page and replace the list.
        page = 1;
        if (TextUtils.isEmpty(source)) {
            newListViewModel.request(page, type, param);
        } else {
            newListViewModel.request(source, page);
        }
        // Refresh is finished as soon as the request is sent, before any data arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so that the observer sees the new number; it is undone there
        // on failure.
        page++;
        if (TextUtils.isEmpty(source)) {
            newListViewModel.request(page, type, param);
        } else {
            newListViewModel.request(source, page);
        }
        refreshLayout.finishLoadMore();
    }


    /**
     * Recomputed on each onPause from the layout manager.
     */
    int firstVisibleItem = 0;
    int lastVisibleItem = 0;
    int visibleCount = 0;
    @Override
    public void onResume() {

        // 0 here pairs with 1 in onPause.
        videoModel.dataBannerChange(0);
        stateChangeData.postValue(0);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        // The loop bound is inclusive: first 3 and last 5 give a count of 2, and i = 0..2 visits
        // 3, 4 and 5. With no items both positions are -1, so one position is checked, no holder
        // is found and it is skipped.
        visibleCount = lastVisibleItem - firstVisibleItem;

        for (int i = 0; i <= visibleCount; i++){
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem + i);
            if (viewHolder==null){
                // A missing holder is skipped, so the banner and video notices below still go out.
                continue;
            }
            // Rows with no sd_player view give null and are passed over.
            SDBasePlayer player = viewHolder.itemView.findViewById(R.id.sd_player);

            if (player != null){
                player.setMute(true);
            }

            // A player already in END is only muted, not reset or released.
            if (player != null && player.getPlayerState() != SuperPlayerDef.PlayerState.END){
                player.resetPlayer();
                player.release();
            }

        }


        videoModel.dataBannerChange(1);
        stateChangeData.postValue(1);
        videoModel.dataVideoChange(1);
    }
}
