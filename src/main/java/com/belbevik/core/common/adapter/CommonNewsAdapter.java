/*
 * The news list adapter picks a provider from each item's item_type. NewsProvider serves type 1
 * with core_layout_news_item and type 2 with core_layout_news_video, and the zuishipin and
 * project-group providers report their own types. Binding then flows from the adapter to the
 * matching provider's convert, and taps lead on through AtyIntent with the item's opentype and
 * param.
 */
package com.belbevik.core.common.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.widgets.news.NewsBean;
import com.belbevik.core.common.adapter.widgets.project.WidgetProjectGroupProvider;
import com.belbevik.core.common.adapter.widgets.zuishipin.WidgetZuiShiPinProvider;
import com.belbevik.core.player.ui.sdplayer.SDBasePlayer;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.GlideRoundTransform;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.List;

/**
 * The news list: articles, video articles and the widgets, each item by its item_type.
 */
public class CommonNewsAdapter extends BaseProviderMultiAdapter<CommonNewsBean> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CommonNewsAdapter() {
        // The raw casts let providers typed on subclasses of CommonNewsBean join this adapter,
        // which is typed on CommonNewsBean. Each item must really be of its provider's class, for
        // example every type 1 or 2 item a NewsBean, or convert fails with ClassCastException.
        addItemProvider((BaseItemProvider) new NewsProvider(1, R.layout.core_layout_news_item));
        addItemProvider((BaseItemProvider) new NewsProvider(2, R.layout.core_layout_news_video));
        addItemProvider((BaseItemProvider) new WidgetZuiShiPinProvider());
        addItemProvider((BaseItemProvider) new WidgetProjectGroupProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends CommonNewsBean> data, int position) {
        // A bean without item_type keeps its default of 1 and shows as an article.
        return data.get(position).getItem_type();
    }

    /**
     * An article: picture, title and foot; a video article plays its video in place.
     */
    static class NewsProvider extends BaseWidgetProvider<NewsBean> {
        private final int type;
        private final int layout;

        NewsProvider(int type, int layout) {
            this.type = type;
            this.layout = layout;
        }

        @Override
        public int getItemViewType() {
            return type;
        }

        @Override
        public int getLayoutId() {
            return layout;
        }

        /**
         * Left empty because convert below does all the binding, so the base class's widget frame
         * is never used here.
         */
        @Override
        protected void initWidget(BaseViewHolder helper, NewsBean item) {
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, NewsBean item) {
            // A non-empty short title wins: title "Long headline" with short_title "Short" shows
            // "Short".
            helper.setText(R.id.txt_title, TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title());
            // Type 2 hands the video address to the player; type 1 loads the picture with corners
            // rounded by GlideRoundTransform(3).
            if (type == 2) {
                ((SDBasePlayer) helper.getView(R.id.sd_player)).setUrl(item.getVideo());
            } else {
                Glide.with(getContext()).load(item.getImage()).transform(new GlideRoundTransform(3)).into((ImageView) helper.getView(R.id.big_image));
            }
            // An article with no tips, or no tip items, leaves the foot layout as it is.
            if (item.getTips() != null && item.getTips().getItems() != null) {
                setNewsFoot(helper.getView(R.id.layout_ll), item, helper.getLayoutPosition(), item.getTips().getItems());
            }
            helper.getView(R.id.parent).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    AtyIntent.to(item.getOpentype(), item.getParam());
                }
            });
        }
    }
}
