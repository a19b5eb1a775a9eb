/*
 * Plain, non-persisted holder for a currency's deposit QR code string and its list of deposit
 * addresses, each address being a string-keyed map.
 */
package com.synerel.sibi.entity;

import java.util.List;
import java.util.Map;

public class CurrencyAddress {

    private String rechargeQRCode; //币种地址二维码
    private List<Map<String,String>> rechargeAddrs; //充币地址

    /**
     * Both fields stay null until set, so the getters may return null and toString then prints
     * "null" for them.
     */
    public CurrencyAddress() {

    }

    public String getRechargeQRCode() {
        return rechargeQRCode;
    }

    public void setRechargeQRCode(String rechargeQRCode) {
        this.rechargeQRCode = rechargeQRCode;
    }

    public List<Map<String, String>> getRechargeAddrs() {
        return rechargeAddrs;
    }

    public void setRechargeAddrs(List<Map<String, String>> rechargeAddrs) {
        this.rechargeAddrs = rechargeAddrs;
    }

    @Override
    public String toString() {
        String str = "";
        str += "rechargeQRCode=" + this.getRechargeQRCode() + " ";
        str += "rechargeAddrs=" + this.getRechargeAddrs() + " ";
        str += "| ";
        return str;
    }
}
