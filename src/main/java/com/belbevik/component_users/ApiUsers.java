/*
 * Declares the user-centre endpoints as a Retrofit interface, whose proxy comes from
 * BaseRepository.createApi. Form calls send named fields, list calls page through query
 * parameters, and the avatar upload posts a raw body. Every call answers an ApiResponse whose data
 * is a message, a page of records or the updated user.
 */
package com.belbevik.component_users;

import com.belbevik.component_users.entity.WriteOffRecordEntity;
import com.belbevik.component_users.redpacket.RedPacketCashOutEntity;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user centre's calls of the app's server.
 */
public interface ApiUsers {

    static ApiUsers getInstance() {
        return BaseRepository.createApi(ApiUsers.class);
    }

    @FormUrlEncoded
    @POST("v1/app/redpacket/cashOut")
    Call<ApiResponse<String>> cashOut(@Field("money") int money);

    @GET("v1/app/redpacket/cashOutRecord")
    Call<ApiResponse<ArrayList<RedPacketCashOutEntity>>> cashOutRecord(@Query("page") int page, @Query("num") int num);

    @FormUrlEncoded
    @POST("v1/app/redpacket/bindAccount")
    Call<ApiResponse<String>> bindAccount(@Field("account") String account, @Field("name") String name);

    /**
     * A POST with no body at all.
     */
    @POST("v1/app/redpacket/unbindAccount")
    Call<ApiResponse<String>> unbindAccount();

    @GET("v1/app/seller/writeOffRecord")
    Call<ApiResponse<WriteOffRecordEntity>> sellerRecord(@Query("timeType") int timeType, @Query("page") int page, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("v1/app/user/update")
    Call<ApiResponse<UserEntity>> updateUserInfo(@FieldMap Map<String, String> info);

    /** Uploads an image; the answer is the address at which the server now serves it. */
    @POST("v1/app/user/avatar")
    Call<ApiResponse<String>> uploadAvatar(@Body RequestBody image);
}
