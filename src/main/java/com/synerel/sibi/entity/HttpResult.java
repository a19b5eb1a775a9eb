/*
 * A generic reply wrapper whose type parameter T fixes what datas holds for each call, so one
 * class serves every reply shape. All six fields are objects and stay null when a reply omits
 * them, so a reader must test which group is present before using it.
 */
package com.synerel.sibi.entity;

/**
 * Reply envelope: resMsg {code, message, method} and datas; the ybb replies carry status/message or code/info instead.
 */
public class HttpResult<T> {
    private ResMsg resMsg;
    /**
     * Typed by T; null when the reply carries no datas.
     */
    private T datas;
    /**
     * Codes are strings, so compare them with equals, not ==.
     */
    private String status;
    private String message;
    private String code;
    private String info;

    public ResMsg getResMsg() {
        return resMsg;
    }

    public void setResMsg(ResMsg resMsg) {
        this.resMsg = resMsg;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
