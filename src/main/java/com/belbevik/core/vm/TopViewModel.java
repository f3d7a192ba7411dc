/*
 * The two public request overloads build a Retrofit call from Api and pass it to the private
 * request, which runs it through BaseRepository. On success the "data" member is read as a news
 * list by AnalyUtils and published; on failure null is published. Each request sets liveData once,
 * so observers see one page at a time and must append pages themselves.
 */
package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.AnalyUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Pages of a news list, by type and param or by source; liveData gets each page, null when the
 * request failed.
 */
public class TopViewModel extends ViewModel {
    /**
     * Each value is a fresh list, possibly empty, on success, or null on failure.
     */
    public final MutableLiveData<ArrayList<CommonNewsBean>> liveData = new MutableLiveData<>();

    interface Api {
        @GET("v1/app/news/list")
        Call<JsonObject> list(@Query("page") int page, @Query("type") String type, @Query("param") String param);

        @GET("v1/app/news/source")
        Call<JsonObject> source(@Query("source") String source, @Query("page") int page);
    }

    public void request(int page, String type, String param) {
        request(BaseRepository.createApi(Api.class).list(page, type, param));
    }

    public void request(String source, int page) {
        request(BaseRepository.createApi(Api.class).source(source, page));
    }

    private void request(Call<JsonObject> call) {
        new BaseRepository().requestData(call, new BaseCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                ArrayList<CommonNewsBean> list = new ArrayList<>();
                // The member is serialised back to JSON text for analysisList, so the response
                // must contain "data".
                AnalyUtils.analysisList(data.get("data").toString(), list);
                // setValue may only run on the main thread; BaseCallBack delivers its results
                // there.
                liveData.setValue(list);
            }

            @Override
            public void onFail(String msg) {
                // Null rather than an empty list, so observers can tell a failed page from an
                // empty one.
                liveData.setValue(null);
            }
        });
    }
}
