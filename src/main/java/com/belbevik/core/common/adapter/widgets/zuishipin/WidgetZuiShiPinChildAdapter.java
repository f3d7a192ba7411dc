/*
 * Binds the video cards in a widget's nested list. Each card is sized to a share of the screen
 * width and shows a rounded poster, an optional title and a formatted play count. Items of type
 * "live" also show a status badge. A poster tap opens the item, and only the first card gets left
 * spacing. The provider sets the title flag before it sets the data.
 */
package com.belbevik.core.common.adapter.widgets.zuishipin;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetChildAdapter;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.util.NumberUtil;

public class WidgetZuiShiPinChildAdapter  extends BaseWidgetChildAdapter<WidgetZuiShiPinBean, BaseViewHolder> {
    /**
     * Read once when the adapter is created. For example, a 1080 px wide screen gives every card a
     * width of 324 px.
     */
    private final int mScreenWidth = ScreenUtils.getScreenWidth();
    /**
     * Only "0" hides the card titles. Null or any other value shows them.
     */
    private String showTitle;

    public WidgetZuiShiPinChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WidgetZuiShiPinBean item) {
        // The multiplication runs before the division, so 1080 * 3 / 10 gives 324. Computing 3 /
        // 10 first in integers would give 0.
        initWidgetSize(holder, mScreenWidth * 3 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        Glide.with(getContext()).load(item.getPoster())
                .transform(new CenterCrop(), new RoundedCorners(6))
                .into((ImageView) holder.getView(R.id.widget_zuishipin_jump_img));
        holder.setGone(R.id.widget_zuishipin_jump_title, "0".equals(showTitle));
        holder.setText(R.id.widget_zuishipin_jump_title,
                TextUtils.isEmpty(item.getShort_title()) ? item.getTitle() : item.getShort_title());

        holder.setText(R.id.widget_zuishipin_item_play_count, NumberUtil.formatNum(item.getPv()));

        // The badge appears only when the type equals "live" exactly. A null type or any other
        // string hides it.
        if (item.getType() == null || !item.getType().equals("live")) {
            holder.setGone(R.id.widget_zuishipin_status, true);
        } else {
            holder.setGone(R.id.widget_zuishipin_status, false);
            TextView status = holder.getView(R.id.widget_zuishipin_status);
            initLiveStatus(status, item.getLivestate());
        }
        holder.getView(R.id.widget_zuishipin_jump_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AtyIntent.jumpTo(item);
            }
        });
        View parent = holder.getView(R.id.parent);
        // Left spacing is applied only when the holder's binding position and the item's position
        // are both 0. Every other card is reset to no spacing, so a recycled holder loses any
        // spacing it had before.
        int itemPosition = getItemPosition(item);
        if (holder.getBindingAdapterPosition() == 0 && itemPosition == 0){
            setLeftSpace(parent);
        }else {
            setNoneSpace(parent);
        }
    }
    /**
     * Maps livestate 1 to 4 onto the upcoming, live, ended and replay labels, each with its
     * matching colour resource.
     */
    private void initLiveStatus(TextView status, int livestate){
        // The cast assumes the badge background in the layout is a GradientDrawable; it is
        // mutated first, so colouring it leaves the other badges' shared state alone.
        GradientDrawable background = (GradientDrawable) status.getBackground().mutate();
        switch (livestate){
            case 1:
                status.setText("预告");
                background.setColor(getContext().getResources().getColor(R.color.live_not_start_des));
                break;
            case 2:
                status.setText("直播中");
                background.setColor(getContext().getResources().getColor(R.color.live_ing_des));
                break;
            case 3:
                status.setText("结束");
                background.setColor(getContext().getResources().getColor(R.color.live_end_des));
                break;
            case 4:
                status.setText("回放");
                background.setColor(getContext().getResources().getColor(R.color.live_review_des));
                break;
            // For an unknown livestate, the badge is cleared and made transparent.
            default:
                status.setText("");
                background.setColor(getContext().getResources().getColor(R.color.transparent));
                break;
        }
    }
}
