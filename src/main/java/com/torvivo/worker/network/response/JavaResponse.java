package com.torvivo.worker.network.response;

/**
 * The Java server's answer, in the same form: code 0 is success, msg is readable text, data is the payload.
 */
public class JavaResponse<T> {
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
