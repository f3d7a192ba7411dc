/*
 * Drives ChannelView through a small style adapter and a listener that logs its callbacks into
 * events. The view lays out each group's title followed by its channels as children in map order,
 * so child indexes match what the asserts expect. shown() renders them as text, with a star for
 * the edit colour. Tapping the first group title toggles edit mode, and while editing, tapping a
 * channel moves it to the other group unless it is fixed.
 */
package com.belbevik.sd.channel;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevik.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ChannelViewTest extends AppTest {

    /** The README's example. */
    static class TabStyle extends BaseStyleAdapter<TabStyle.Holder> {
        /**
         * Holds the single TextView that is both the item view and the target of the style
         * methods.
         */
        static class Holder extends ViewHolder {
            final TextView text;

            Holder(TextView text) {
                super(text);
                this.text = text;
            }
        }

        @Override
        public Holder createStyleView(ViewGroup parent, String name) {
            TextView text = new TextView(parent.getContext());
            text.setText(name);
            return new Holder(text);
        }

        @Override
        public void setFixedStyle(Holder holder) {
            // Gray marks the normal style, and shown() treats only red as the edit style.
            holder.text.setTextColor(Color.GRAY);
        }

        @Override
        public void setEditStyle(Holder holder) {
            holder.text.setTextColor(Color.RED);
        }

        @Override
        public LinkedHashMap<String, List<Channel>> getChannelData() {
            // A LinkedHashMap keeps insertion order, which is the order in which the groups
            // appear.
            LinkedHashMap<String, List<Channel>> groups = new LinkedHashMap<>();
            // Only 推荐 is built with true, and it is the channel that stays gray and in place while
            // editing.
            groups.put("我的频道", Arrays.asList(new Channel("推荐", true), new Channel("本地", false)));
            groups.put("更多频道", Arrays.asList(new Channel("体育", false), new Channel("科技", false)));
            return groups;
        }
    }

    private final List<String> events = new ArrayList<>();
    /**
     * Created with no attributes, outside any window.
     */
    private final ChannelView view = new ChannelView(RuntimeEnvironment.getApplication(), null);

    private TextView item(int index) {
        return (TextView) view.getChildAt(index);
    }

    /**
     * Joins each child's text, with * after red (edit-style) text, separated by spaces.
     */
    private String shown() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            s.append(item(i).getText()).append(item(i).getCurrentTextColor() == Color.RED ? "*" : "").append(' ');
        }
        return s.toString().trim();
    }

    private void start() {
        view.setStyleAdapter(new TabStyle());
        view.setOnChannelListener(new ChannelListenerAdapter() {
            @Override
            public void channelEditStart() {
                events.add("start");
            }

            @Override
            public void channelEditFinish(List<Channel> selectedChannelList) {
                selectedChannelList.forEach(c -> events.add(c.getChannelName()));
            }

            @Override
            public void channelItemClick(int position, Channel channel) {
                events.add(position + channel.getChannelName());
            }
        });
        // Measuring with 400 as the width spec lays out the children and fills in their
        // coordinates.
        view.measure(400, 0);
    }

    @Test
    public void groupsShowInOrderInAGridAndATapIsReported() {
        start();
        assertEquals("我的频道 推荐 本地 更多频道 体育 科技", shown());
        assertEquals(Color.GRAY, item(1).getCurrentTextColor());
        // 本地, the second channel in its group, sits at x 100 within the width of 400.
        assertEquals(100f, ((ChannelAttr) item(2).getTag()).coordinate.x, 0);
        item(2).performClick();
        // The tap reports position 1 rather than child index 2.
        assertEquals("[1本地]", events.toString());
    }

    @Test
    public void editingMovesChannelsBetweenTheGroupsButNotAFixedOne() {
        start();
        // Tapping the first title starts editing, and the movable channels in both groups turn
        // red.
        item(0).performClick();
        assertEquals("我的频道 推荐 本地* 更多频道 体育* 科技*", shown());
        // 本地 moves to the end of the other group, which shifts indexes: 更多频道 becomes child 2 and
        // 科技 child 4. 推荐 at index 1 is fixed, so tapping it changes nothing.
        item(2).performClick();
        item(1).performClick();
        item(4).performClick();
        assertEquals("我的频道 推荐 科技* 更多频道 体育* 本地*", shown());
        // Tapping the title again ends editing and reports the channels left in the first group.
        // No item-click events were logged while editing.
        item(0).performClick();
        assertEquals("[start, 推荐, 科技]", events.toString());
    }
}
