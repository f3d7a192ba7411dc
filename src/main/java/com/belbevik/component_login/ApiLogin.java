/*
 * Declares the login endpoints as a Retrofit interface, whose proxy comes from
 * BaseRepository.createApi. Form-encoded calls send their map as fields. Body calls hand a map or
 * a prepared RequestBody to Retrofit as is. Some answers come back as a raw JsonObject and others
 * as an ApiResponse that wraps a UserEntity or a String.
 */
package com.belbevik.component_login;

import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The login calls of the app's server.
 */
public interface ApiLogin {

    /**
     * Callers get the proxy here and never build Retrofit themselves.
     */
    static ApiLogin getInstance() {
        return BaseRepository.createApi(ApiLogin.class);
    }

    @FormUrlEncoded
    @POST("v1/app/sms/send")
    Call<JsonObject> sendCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/app/sms/sendNew")
    Call<JsonObject> sendCodeNew(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/app/user/login")
    Call<ApiResponse<UserEntity>> login(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("v1/app/user/forgotPasswd")
    Call<JsonObject> forgotPasswd(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("v1/app/user/setPasswd")
    Call<ApiResponse<String>> setPasswd(@FieldMap Map<String, String> body);

    @POST("v1/app/user/thirdLogin")
    Call<JsonObject> thirdAppLogin(@Body Map<String, Object> body);

    @FormUrlEncoded
    @POST("v1/app/user/bindPhone")
    Call<ApiResponse<UserEntity>> bindPhone(@FieldMap Map<String, String> body);

    /**
     * The RequestBody is sent as given, so the caller picks its media type; UserInfoAty sends
     * JSON.
     */
    @POST("v1/app/user/logoutCode")
    Call<JsonObject> logoutPhoneCode(@Body RequestBody body);

    @POST("v1/app/user/logout")
    Call<ApiResponse<String>> logout(@Body RequestBody body);

    @GET("v1/app/time")
    Call<JsonObject> getServiceTime();

    @POST("v1/app/user/oneKeyLogin")
    Call<ApiResponse<UserEntity>> oneKeyLogin(@Body Map<String, Object> body);
}
