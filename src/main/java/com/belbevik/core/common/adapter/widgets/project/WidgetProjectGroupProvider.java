/*
 * Binds one project-group row. It turns the bean's project info into a list of common news items
 * shown in a vertical nested list, and sets the header title, the "more" link, an optional banner
 * and the colours. All of this runs in convert on every bind, with a new layout manager and
 * adapter each time. Clicks on the banner and on "more" go through AtyIntent. A double-click guard
 * is applied to both.
 */
package com.belbevik.core.common.adapter.widgets.project;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.common.adapter.widgets.news.NewsBean;
import com.belbevik.core.util.AnalyUtils;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.GlideRoundTransform;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.util.SDTypeFaces;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetProjectGroupProvider extends BaseWidgetProvider<ProjectGroupBean> {

    /**
     * Holds only the adapter of the row bound most recently, because convert replaces it on every
     * bind.
     */
    CommonNewsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_project_group;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ProjectGroupBean bean) {
        // An empty colour leaves the background unchanged. A non-empty one must be parseable by
        // Color.parseColor, which throws IllegalArgumentException otherwise.
        if (! TextUtils.isEmpty(bean.getBg_color())) {
            baseViewHolder.itemView.setBackgroundColor(Color.parseColor(bean.getBg_color()));
        }
        ArrayList<CommonNewsBean> newsBeans = new ArrayList<CommonNewsBean>();
        // The project info goes through Gson into a JSONArray and is wrapped as {"infos": [...]},
        // and that string is handed to AnalyUtils.analysisList. If the JSON step fails, the stack
        // trace is printed and the empty object "{}" is passed on instead.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray result = new JSONArray(GsonUtils.toJson(bean.getProjectInfo()));
            jsonObject.put("infos", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // newsBeans is empty until this call, and the nested adapter below shows whatever the call
        // puts into it.
        AnalyUtils.analysisList(jsonObject.toString(), newsBeans);

        baseViewHolder.setText(R.id.tv_name, bean.getCatename());
        String position = bean.getMore_position();
        // Only the exact value "none" hides the "more" label. Null, empty or any other value shows
        // it with the bean's more text.
        if (! TextUtils.isEmpty(position) && "none".equals(position)) {
            baseViewHolder.setGone(R.id.tv_more, true);
        } else{
            baseViewHolder.setGone(R.id.tv_more, false);
            baseViewHolder.setText(R.id.tv_more, bean.getMore());
        }
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        SDTypeFaces.setTitleTypeface(tvName);
        if (! TextUtils.isEmpty(bean.getCatename_color())) {
            tvName.setTextColor(Color.parseColor(bean.getCatename_color()));
        }
        // The nested list gets a new vertical, non-reversed layout manager on every bind, so a
        // recycled row never keeps an old one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        RecyclerView recycleView = baseViewHolder.getView(R.id.recycle);

        recycleView.setLayoutManager(layoutManager);
        adapter = new CommonNewsAdapter();
        adapter.setNewInstance(newsBeans);
        recycleView.setAdapter(adapter);

        ProjectGroupBean.Banner banner = bean.getBanner();
        // The banner and its divider line are shown only when a banner object exists and
        // show_banner is exactly "1". For example, show_banner "0" hides both, even if a banner is
        // present.
        if (banner != null &&  "1".equals(bean.getShow_banner())){
            baseViewHolder.getView(R.id.iv_banner).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.iv_line).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(banner.getImg())
                    .transform(new GlideRoundTransform(3))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_banner));

            baseViewHolder.getView(R.id.iv_banner).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The listener captures the banner from this bind, so a recycled row opens the
                    // target of its current bean.
                    AtyIntent.to(banner.getOpentype(), banner.getParam());
                }
            });
        }else{
            baseViewHolder.getView(R.id.iv_banner).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.iv_line).setVisibility(View.GONE);
        }

        // The listener is attached even when tv_more is gone. It passes the whole group bean to
        // AtyIntent.jumpTo.
        baseViewHolder.getView(R.id.tv_more).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AtyIntent.jumpTo(bean);
            }
        });

        // The header container ll is visible only when show_catename is exactly "1". Null or any
        // other value hides it.
        if ("1".equals(bean.getShow_catename())) {
            baseViewHolder.setGone(R.id.ll, false);
        } else {
            baseViewHolder.setGone(R.id.ll, true);
        }
    }

    @Override
    public int getItemViewType() {
        return 21;
    }

    /**
     * Binds a NewsBean card: it loads a center-cropped, rounded image and uses the short title, or
     * the full title when the short one is empty. A click opens the item through AtyIntent. Tip
     * items go to setNewsFoot with the layout position only when the list is non-null and
     * non-empty.
     */
    private class PoliticsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder>{
        PoliticsAdapter(final int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final NewsBean item) {
            Glide.with(getContext()).load(item.getImage())
                    .transform(new CenterCrop(), new GlideRoundTransform(3))
                    .into((ImageView) helper.getView(R.id.big_image));

            helper.setText(R.id.txt_title, TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title());
            helper.getView(R.id.parent).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    AtyIntent.to(item.getOpentype(), item.getParam());
                }
            });
            if (null != item.getTips() && item.getTips().getItems() != null && item.getTips().getItems().size() > 0){
                setNewsFoot(helper.getView(R.id.layout_ll), item, helper.getLayoutPosition(), item.getTips().getItems());
            }
        }
    }

    @Override
    protected void initWidget(BaseViewHolder helper, ProjectGroupBean item) {

    }
}
