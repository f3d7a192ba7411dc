package com.belbevik.core.common.adapter.widgets.news;

import com.belbevik.core.common.adapter.CommonNewsBean;

import java.util.List;

/**
 * An article, or a video article when it has a video.
 */
public class NewsBean extends CommonNewsBean {
    private String image;
    private String short_title;
    /**
     * This is read only for items of item_type 2.
     */
    private String video;
    /**
     * tips or its items may be null, and CommonNewsAdapter checks both.
     */
    private Tips tips;

    public String getImage() {
        return image;
    }

    public String getShort_title() {
        return short_title;
    }

    public String getVideo() {
        return video;
    }

    public Tips getTips() {
        return tips;
    }

    /**
     * The small texts under an article: source, time, reads.
     */
    public static class Tips {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }
}
