/*
 * Base of the data repositories: one shared Retrofit client and a requestData helper. The
 * interceptor reads the user from MMKV on every request, so a login or logout takes effect on the
 * next call without rebuilding the client, and the header is added only when a user with a token
 * exists. Callbacks run on the main thread through ThreadUtils, so callers may touch views in
 * onSuccess and onFail.
 */
package com.belbevik.core.base;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the repositories: one Retrofit client for the app's server that sends the logged-in
 * user's token, and requestData, which hands each answer to its callback on the main thread.
 */
public class BaseRepository {
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(ApiConstance.API_CORE)
            .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                UserEntity user = BaseApp.getInstance().getUserEntity();
                Request request = chain.request();
                if (user != null && user.getToken() != null) {
                    request = request.newBuilder().header("token", user.getToken()).build();
                }
                return chain.proceed(request);
            }).build())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ThreadUtils::runOnUiThread)
            .build();

    public static <S> S createApi(Class<S> api) {
        return RETROFIT.create(api);
    }

    public <T> void requestData(Call<T> call, BaseCallBack<T> callBack) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // A null body comes, for instance, from a status outside 2xx; a 500 gives the
                // server-error text ending in "(500)".
                if (body == null) {
                    callBack.onFail("服务器错误(" + response.code() + ")");
                    return;
                }
                // The code starts at 200, so a body that is neither an ApiResponse nor a
                // JsonObject with "code" counts as a success.
                int code = 200;
                String msg = null;
                if (body instanceof ApiResponse) {
                    code = ((ApiResponse<?>) body).getCode();
                    msg = ((ApiResponse<?>) body).getMsg();
                } else if (body instanceof JsonObject && ((JsonObject) body).has("code")) {
                    code = ((JsonObject) body).get("code").getAsInt();
                    msg = ((JsonObject) body).has("msg") ? ((JsonObject) body).get("msg").getAsString() : null;
                }
                // For example {"code":401,"msg":"expired"} leads to onFail("expired"), and without
                // "msg" onFail receives null.
                if (code == 200) {
                    callBack.onSuccess(body);
                } else {
                    callBack.onFail(msg);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Connection errors and bodies the Gson converter cannot parse both end up here.
                callBack.onFail("网络连接失败，请稍后重试");
            }
        });
    }
}
