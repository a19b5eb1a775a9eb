/*
 * Carries one string, useZBPayTransFee, the same field name UserInfo uses, with a getter and
 * setter.
 */
package com.synerel.sibi.entity;

public class ZBPayTransFeeResult {
    private String useZBPayTransFee;

    public String getUseZBPayTransFee() {
        return useZBPayTransFee;
    }

    public void setUseZBPayTransFee(String useZBPayTransFee) {
        this.useZBPayTransFee = useZBPayTransFee;
    }
}
