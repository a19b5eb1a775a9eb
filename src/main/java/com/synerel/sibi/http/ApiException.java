/*
 * Unchecked exception that carries only a detail message string.
 */
package com.synerel.sibi.http;

public class ApiException extends RuntimeException {

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

}
