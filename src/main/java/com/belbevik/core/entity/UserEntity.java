/*
 * Gson fills these fields from the server's login answer and from the JSON that BaseApp stores.
 * There are no setters, so a change means storing a new object.
 */
package com.belbevik.core.entity;

/**
 * The logged-in user as the server returns it; BaseApp keeps it in MMKV.
 */
public class UserEntity {
    private String id;
    private String phone;
    private String nickname;
    /**
     * BaseRepository's interceptor sends this as the "token" header whenever it is not null.
     */
    private String token;
    private String avatar;
    private String sex;
    private String birthday;
    private String sign;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSign() {
        return sign;
    }
}
