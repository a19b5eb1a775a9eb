/*
 * Carries two strings, tips and secret, through plain accessors, with no logic of its own.
 */
package com.synerel.sibi.entity;

public class GoogleResult {
    private String tips;
    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
