/*
 * Shows cash-out records in a paged list with pull-to-refresh and load-more. It requests page 1 of
 * 10 items once its view model is set up. Loading more increments the page before the request, and
 * refreshing resets it to 1. The LiveData observer replaces the adapter's data when the page is 1
 * and appends otherwise, so the page field decides how each response is merged.
 */
package com.belbevik.component_users.redpacket;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.core.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/***
 * 红包记录
 */
public class CashOutRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CashOutRecordAdapter recordAdapter;
    private UsersViewModel usersViewModel;

    /**
     * Current page number, starting at 1; num is the page size sent with every request.
     */
    private int page = 1;
    private int num = 10;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recordAdapter = new CashOutRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recordAdapter);
        // The empty view appears whenever the adapter has no items, for example when page 1
        // returns an empty list.
        recordAdapter.setEmptyView(R.layout.core_layout_common_empty);
    }

    @Override
    protected void initViewModel() {
        usersViewModel = getFragmentScopeVM(UsersViewModel.class);
        usersViewModel.cashOutLiveData.observe(this, new Observer<ArrayList<RedPacketCashOutEntity>>() {
            @Override
            public void onChanged(ArrayList<RedPacketCashOutEntity> packetCashOutEntities) {
                if (page == 1) {
                    recordAdapter.setNewInstance(packetCashOutEntities);
                } else {
                    recordAdapter.addData(packetCashOutEntities);
                }
            }
        });
        usersViewModel.getCashOutRecord(page, num);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment makes the first load-more request page 2. The load-more indicator closes
        // after a fixed 1000 ms delay rather than when data arrives.
        usersViewModel.getCashOutRecord(++page, num);
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        usersViewModel.getCashOutRecord(page, num);
        // The refresh indicator closes immediately, before the response is observed.
        refreshLayout.finishRefresh();
    }
}
