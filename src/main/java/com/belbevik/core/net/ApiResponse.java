package com.belbevik.core.net;

/**
 * The server's answer: code 200 and data on success, another code and msg on an error.
 */
public class ApiResponse<T> {
    /**
     * 200 means success and data holds the answer; any other code comes with msg instead of data.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
