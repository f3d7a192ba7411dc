package com.belbevik;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every navigation to a page outside this part, so tests can check what ARouter received.
 */
@Route(path = "/test/lost")
public class LostRoutes implements DegradeService {
    /**
     * Static, so entries pile up across every page and test until something clears the list;
     * callers that check order or emptiness depend on that.
     */
    public static final List<Postcard> lost = new ArrayList<>();

    @Override
    public void onLost(Context context, Postcard postcard) {
        lost.add(postcard);
    }

    @Override
    public void init(Context context) {
    }

    public static Postcard last() {
        // Returns null when nothing has been lost yet, rather than throwing.
        return lost.isEmpty() ? null : lost.get(lost.size() - 1);
    }
}
