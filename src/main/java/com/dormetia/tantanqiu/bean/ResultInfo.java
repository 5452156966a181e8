package com.dormetia.tantanqiu.bean;

/**
 * What every reply carries: code 1 for success, and the server's message.
 */
public class ResultInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
