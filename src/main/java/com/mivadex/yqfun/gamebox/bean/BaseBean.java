package com.mivadex.yqfun.gamebox.bean;

/**
 * Envelope of a JSON answer: code, message and the data it carries.
 */
public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
