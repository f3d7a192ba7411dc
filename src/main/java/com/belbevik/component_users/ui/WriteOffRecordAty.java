/*
 * Shows a paged list of write-off records and lets the user switch between two time ranges. init()
 * wraps the refresh layout in a LoadSir load service, attaches the list adapter, observes
 * sellerRecordData and then sends the first request. Every request goes through
 * usersViewModel.getSellerRecord(timeType, page, pageSize). The single observer reads the page
 * field when a result arrives to decide whether to replace the list or append to it, so page and
 * timeType must be set before each request is sent.
 */
package com.belbevik.component_users.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.component_users.adapter.WriteOffRecordAdapter;
import com.belbevik.component_users.entity.WriteOffRecordEntity;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.callback.EmptyCallback;
import com.belbevik.core.callback.ErrorCallback;
import com.belbevik.core.callback.LoadingCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class WriteOffRecordAty extends BaseAty implements OnRefreshLoadMoreListener{

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.txt_month_record_hint)
    TextView txtMonthRecordHint;

    @BindView(R2.id.txt_record_num)
    TextView txtRecordNum;

    private UsersViewModel usersViewModel;
    private LoadService loadService;
    private WriteOffRecordAdapter adapter;

    /**
     * The page number is 1-based, and the value 1 is what the observer treats as a fresh list
     * rather than an appended page.
     */
    private int page = 1;
    private int pageSize = 10;
    //1.本月核销  2.累计核销
    private int timeType = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_write_off_record;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.blue).statusBarDarkFont(true, 0.2f).init();
        // The load service overlays the refresh layout with the loading, error or empty states; a
        // reload from the error state repeats the request with the current timeType and page,
        // which may be above 1.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                usersViewModel.getSellerRecord(timeType,page,pageSize);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new WriteOffRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The observer is attached before the first request at the end of init(), so the response
        // to that request reaches this handler.
        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        usersViewModel.sellerRecordData.observe(this, new Observer<WriteOffRecordEntity>() {
            @Override
            public void onChanged(WriteOffRecordEntity entity) {
                // A null entity shows the error state over the whole list, whether or not it was
                // the first page.
                if (entity == null){
                    loadService.showCallback(ErrorCallback.class);
                }else{
                    // The total is updated even when the returned list is empty or missing.
                    txtRecordNum.setText(""+entity.getTotal());
                    // On page 1, the result replaces the adapter contents, for example after a
                    // range switch or a pull-to-refresh. An empty list shows the empty state, and
                    // a null list shows the error state.
                    if (page == 1){
                        if (entity.getInfos() == null){
                            loadService.showCallback(ErrorCallback.class);
                        }else{
                            if (entity.getInfos().isEmpty()){
                                loadService.showCallback(EmptyCallback.class);
                            }else{
                                loadService.showSuccess();
                                adapter.setNewInstance(entity.getInfos());

                            }
                        }
                    }else {
                        // On later pages the success state is restored first; an empty page ends
                        // paging, while a null list only shows a toast, leaves the loaded rows in
                        // place and lets the next load more ask for that page again.
                        loadService.showSuccess();
                        if (entity.getInfos() == null) {
                            page--;
                            ToastUtils.showShort("数据出错了");
                        }else{
                            if (entity.getInfos().isEmpty()){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else{
                                adapter.addData(entity.getInfos());
                            }
                        }
                    }
                }
            }
        });
        // The first request is for timeType 1, page 1 and 10 rows.
        usersViewModel.getSellerRecord(timeType,page,pageSize);
    }

    @OnClick(R2.id.img_back)
    void imgBack(){
        finish();
    }

    @OnClick(R2.id.txt_month_record_hint)
    void txtMonthRecordHint(){
        // Both options in the bottom sheet restart from page 1 and clear the no-more-data flag, so
        // load-more works again even if the previous range had run out. The header copies the
        // chosen option's text, and the loading state is shown until the observer handles the
        // reply.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_writeoff_record_type, null);
        dialog.setContentView(view);
        TextView txtCurrentMonth = view.findViewById(R.id.txt_current_month);
        TextView txtAll = view.findViewById(R.id.txt_all);
        txtCurrentMonth.setOnClickListener(v->{
            timeType = 1;
            page = 1;
            refreshLayout.setNoMoreData(false);
            txtMonthRecordHint.setText(txtCurrentMonth.getText());
            dialog.dismiss();
            loadService.showCallback(LoadingCallback.class);
            usersViewModel.getSellerRecord(timeType,page,pageSize);
        });
        txtAll.setOnClickListener(v->{
            timeType = 2;
            page = 1;
            refreshLayout.setNoMoreData(false);
            txtMonthRecordHint.setText(txtAll.getText());
            dialog.dismiss();
            loadService.showCallback(LoadingCallback.class);
            usersViewModel.getSellerRecord(timeType,page,pageSize);
        });
        dialog.show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request so the observer appends. For example,
        // after page 1 the next load-more asks for page 2. The loading indicator is closed
        // straight away, without waiting for the response.
        page++;
        usersViewModel.getSellerRecord(timeType,page,pageSize);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 so the observer replaces the list instead of appending to it, and
        // closes the refresh indicator without waiting for the response.
        page = 1;
        usersViewModel.getSellerRecord(timeType,page,pageSize);
        refreshLayout.finishRefresh();
    }


}
