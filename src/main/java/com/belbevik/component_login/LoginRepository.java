/*
 * Gives the login screens one shared entry point for their account requests. Each method builds a
 * call through ApiLogin's instance and hands it, with the caller's callback, to requestData from
 * BaseRepository. Only the two send-code methods and logoutPhoneCode assemble the request body
 * here. The other methods pass caller-built bodies through unchanged, or send none.
 */
package com.belbevik.component_login;

import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRepository extends BaseRepository {
  /**
   * Built eagerly when the class loads, and the private constructor keeps it the only instance.
   */
  private static final LoginRepository LOGIN_REPOSITORY = new LoginRepository();

  private LoginRepository() {
  }

  public static LoginRepository getInstance() {
    return LOGIN_REPOSITORY;
  }

  public void sendCode(String phone, BaseCallBack<JsonObject> callBack) {
    final Map<String, String> map = new HashMap<>();
    // Only the phone is sent here, while sendCodeNew adds tokenCode, codeKey and senderName.
    map.put("phone", phone);
    requestData(ApiLogin.getInstance().sendCode(map), callBack);
  }
  public void sendCodeNew(String phone,String tokenCode,String codeKey, BaseCallBack<JsonObject> callBack) {
    final Map<String, String> map = new HashMap<>();
    map.put("phone", phone);
    map.put("tokenCode",tokenCode);
    map.put("senderName", EncryptUtil.aesPassword(""));
    map.put("codeKey",codeKey);
    requestData(ApiLogin.getInstance().sendCodeNew(map), callBack);
  }

  public void login(Map<String, String> body, BaseCallBack<ApiResponse<UserEntity>> callBack) {
    requestData(ApiLogin.getInstance().login(body), callBack);
  }

  public void forgotPasswd(Map<String, String> body, BaseCallBack<JsonObject> callBack) {
    requestData(ApiLogin.getInstance().forgotPasswd(body), callBack);
  }

  public void setPasswd(Map<String, String> body, BaseCallBack<ApiResponse<String>> callBack) {
    requestData(ApiLogin.getInstance().setPasswd(body), callBack);
  }

  /**
   * Object values let callers put non-string fields in the body, and oneKeyLogin does the same.
   */
  public void thirdAppLogin(Map<String, Object> body, BaseCallBack<JsonObject> callBack) {
    requestData(ApiLogin.getInstance().thirdAppLogin(body), callBack);
  }

  public void bindPhone(Map<String, String> body, BaseCallBack<ApiResponse<UserEntity>> callBack) {
    requestData(ApiLogin.getInstance().bindPhone(body), callBack);
  }

  public void logoutPhoneCode(BaseCallBack<JsonObject> callBack) {
    // Gson serializes an empty JsonObject as {}, so the request carries an empty JSON object typed
    // application/json.
    RequestBody body = RequestBody.create(new JsonObject().toString(), MediaType.parse("application/json"));
    requestData(ApiLogin.getInstance().logoutPhoneCode(body), callBack);
  }

  /**
   * The caller builds the whole body, including its media type.
   */
  public void logout(RequestBody body, BaseCallBack<ApiResponse<String>> callBack) {
    requestData(ApiLogin.getInstance().logout(body), callBack);
  }

  /**
   * Takes no parameters, so only the callback is passed through.
   */
  public void getServiceTime(BaseCallBack<JsonObject> callBack) {
    requestData(ApiLogin.getInstance().getServiceTime(), callBack);
  }

  public void oneKeyLogin(Map<String, Object> body, BaseCallBack<ApiResponse<UserEntity>> callBack) {
    requestData(ApiLogin.getInstance().oneKeyLogin(body), callBack);
  }

}
