/*
 * Rebuilds every child view from titles and groups whenever the data, the edit mode or the focused
 * channel changes. Each child carries a ChannelAttr tag with its type, group, channel and
 * coordinate. onMeasure fills in the coordinate and onLayout reads it. groups are copies of the
 * adapter's lists, and home records the group a channel returns to when it leaves group 0. The
 * listener hears when editing starts and finishes, receiving a copy of group 0 at the finish, and
 * hears every channel click.
 */
package com.belbevik.sd.channel;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Channel editor: each group of the StyleAdapter under its title, its channels in a grid of four.
 * The first group holds the user's channels. A tap on the first title, or a long press on a
 * channel, starts editing; in edit mode a tap moves a channel out of the first group (back to
 * the group it came from) or into it, and a tap on the first title finishes.
 */
public class ChannelView extends ViewGroup {
    private static final int COLUMNS = 4;
    private StyleAdapter<ViewHolder> adapter;
    private OnChannelListener2 listener;
    private final List<String> titles = new ArrayList<>();
    private final List<List<Channel>> groups = new ArrayList<>();
    /**
     * Maps each channel to the group it goes back to. Math.max lifts group 0 to 1, so a channel
     * that started in the user's group goes to the second group when removed.
     */
    private final Map<Channel, Integer> home = new HashMap<>();
    private boolean editing;
    /**
     * The channel last tapped outside edit mode; add compares it by identity to pick the focused
     * style.
     */
    private Channel focused;

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnChannelListener2 {
        void channelEditStart();

        void channelEditFinish(List<Channel> selectedChannelList);

        void channelEditStateItemClick(int position, Channel channel);

        void channelItemClick(int position, Channel channel);
    }

    @SuppressWarnings("unchecked")
    public void setStyleAdapter(StyleAdapter<? extends ViewHolder> styleAdapter) {
        adapter = (StyleAdapter<ViewHolder>) styleAdapter;
        // Refilled in the adapter map's iteration order; the groups are copies, so moving channels
        // never changes the adapter's lists.
        titles.clear();
        groups.clear();
        adapter.getChannelData().forEach((title, channels) -> {
            titles.add(title);
            groups.add(new ArrayList<>(channels));
            // Runs after groups.add, so groups.size() - 1 is this group's index: 0, 1, 2 become 1,
            // 1, 2.
            channels.forEach(channel -> home.put(channel, Math.max(1, groups.size() - 1)));
        });
        build();
    }

    public void setOnChannelListener(OnChannelListener2 listener) {
        this.listener = listener;
    }

    private void build() {
        // Every change rebuilds all holders, so styles and click lambdas always match the current
        // mode, focus and groups.
        removeAllViews();
        for (int group = 0; group < groups.size(); group++) {
            add(ChannelAttr.TITLE, null, group, titles.get(group));
            for (Channel channel : groups.get(group)) {
                add(ChannelAttr.CHANNEL, channel, group, channel.getChannelName());
            }
        }
    }

    private void add(int type, Channel channel, int group, String text) {
        ViewHolder holder = adapter.createStyleView(this, text);
        ChannelAttr attr = new ChannelAttr();
        attr.type = type;
        attr.channel = channel;
        attr.groupIndex = group;
        attr.coordinate = new PointF();
        holder.itemView.setTag(attr);
        if (type == ChannelAttr.TITLE) {
            // Only the first title toggles editing; the other titles get no listener.
            holder.itemView.setOnClickListener(group == 0 ? v -> setEditing(!editing) : null);
        } else {
            // The style priority is fixed, then edit, then focused, then normal.
            if (channel.isFixed()) {
                adapter.setFixedStyle(holder);
            } else if (editing) {
                adapter.setEditStyle(holder);
            } else if (channel == focused) {
                adapter.setFocusedStyle(holder);
            } else {
                adapter.setNormalStyle(holder);
            }
            // group is captured at build time; this is valid because every move rebuilds the
            // views.
            holder.itemView.setOnClickListener(v -> onChannelClick(channel, group));
            holder.itemView.setOnLongClickListener(v -> {
                // A long press only enters edit mode; returning true consumes the press so no
                // click follows.
                setEditing(true);
                return true;
            });
        }
        addView(holder.itemView);
    }

    private void setEditing(boolean editing) {
        // No-op when the mode is unchanged, so the listener hears only real transitions.
        if (this.editing == editing) {
            return;
        }
        this.editing = editing;
        // The rebuild happens before the callback, so the views already show the new mode when the
        // listener runs.
        build();
        if (listener != null && editing) {
            listener.channelEditStart();
        } else if (listener != null) {
            listener.channelEditFinish(new ArrayList<>(groups.get(0)));
        }
    }

    private void onChannelClick(Channel channel, int group) {
        // Read before any move, so position is the index in the group where the tap happened.
        int position = groups.get(group).indexOf(channel);
        if (!editing) {
            focused = channel;
            build();
            if (listener != null) {
                listener.channelItemClick(position, channel);
            }
            return;
        }
        // A fixed channel stays put in edit mode, but the click is still reported.
        if (!channel.isFixed()) {
            groups.get(group).remove(channel);
            // A channel in group 0 goes to the end of its home group; a channel in any other group
            // goes to the end of group 0. For example, a channel with home 2 moves from group 2 to
            // group 0, and a second tap sends it back to group 2.
            groups.get(group == 0 ? home.get(channel) : 0).add(channel);
            build();
        }
        if (listener != null) {
            listener.channelEditStateItemClick(position, channel);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer cell width: a 1080 px width with 30 px padding on each side gives 1020 / 4 =
        // 255.
        int cell = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        float x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ChannelAttr attr = (ChannelAttr) child.getTag();
            boolean title = attr.type == ChannelAttr.TITLE;
            child.measure(MeasureSpec.makeMeasureSpec(title ? cell * COLUMNS : cell, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
            // A title always starts a row. It fills all four cells, so the channel after it also
            // wraps to a new row. A channel wraps when the next cell would pass the fourth column.
            if (title || x + cell > getPaddingLeft() + cell * COLUMNS) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            attr.coordinate.set(x, y);
            x += title ? cell * COLUMNS : cell;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Children are measured with an unspecified height; the total is the bottom of the last
        // row plus the bottom padding, resolved against the parent's spec.
        setMeasuredDimension(width, resolveSize((int) (y + rowHeight) + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PointF at = ((ChannelAttr) child.getTag()).coordinate;
            // Uses the coordinates from the last onMeasure, which must have run with the current
            // children.
            child.layout((int) at.x, (int) at.y, (int) at.x + child.getMeasuredWidth(), (int) at.y + child.getMeasuredHeight());
        }
    }
}
