package com.synerel.sibi.http;

public class HttpParam {

    /**
     * Result code the server returns on success.
     */
    public final static String SUCCESS="1000";
    public final static String AUTHFAIL="1003";

}
