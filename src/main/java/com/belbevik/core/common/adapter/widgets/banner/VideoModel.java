package com.belbevik.core.common.adapter.widgets.banner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * App-wide state of the banners and videos: 0 playing may go on, 1 they must stop.
 */
public class VideoModel extends ViewModel {
    public final MutableLiveData<Integer> bannerState = new MutableLiveData<>();
    public final MutableLiveData<Integer> videoState = new MutableLiveData<>();

    public void dataBannerChange(int state) {
        // setValue must run on the main thread, and new observers receive the latest state.
        bannerState.setValue(state);
    }

    public void dataVideoChange(int state) {
        videoState.setValue(state);
    }
}
