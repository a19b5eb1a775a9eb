/*
 * The status block of a reply, with code, message and method as strings. Check the code with
 * "1000".equals(code), which also copes with a null code.
 */
package com.synerel.sibi.entity;

/**
 * Result of a request: code "1000" is success, "1003" an expired login.
 */
public class ResMsg {
    private String code;
    private String message;
    private String method;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
