package com.fentera.zbt.bean;

/**
 * Reply envelope of the mining ("YBB") API: {"status": 200, "data": ...}.
 */
public class HttpResult3<T> {
    /**
     * data stays null unless the reply sets it.
     */
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
