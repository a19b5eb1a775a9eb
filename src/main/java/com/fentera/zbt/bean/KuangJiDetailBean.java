package com.fentera.zbt.bean;

/**
 * A miner, or a transfer of the mutual-aid and flash-exchange lists: the miner fields of YBBDetail
 * plus the coin balance and the transfer's accounts and amount.
 */
public class KuangJiDetailBean extends YBBDetail {
    /**
     * Amounts and balance are kept as strings; parse them before any arithmetic. Any field may be
     * null until set.
     */
    private String coiName;
    private String balance;
    private String pay;
    private String payee;
    private String amount;
    private String jingDu;

    public String getCoiName() {
        return coiName;
    }

    public String getBalance() {
        return balance;
    }

    public String getPay() {
        return pay;
    }

    public String getPayee() {
        return payee;
    }

    public String getAmount() {
        return amount;
    }

    public String getJingDu() {
        return jingDu;
    }
}
