package com.vallanex.sniffing.bean;

/**
 * A reply of the videoserver: code 200 means success; data is a string, often JSON text.
 */
public class Result {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
