package io.realm;

/**
 * Accessor pairs for the LeverFund Realm model, all String: key fields, CNY and USD totals, and
 * transfer-out and loan-in amounts for fiat and coin.
 */
public interface LeverFundRealmProxyInterface {
    /**
     * key_userId is its own stored field, not derived from key and userId, so it changes only when
     * set directly.
     */
    public String realmGet$key_userId();
    public void realmSet$key_userId(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$totalConvertCNY();
    public void realmSet$totalConvertCNY(String value);
    public String realmGet$totalConvertUSD();
    public void realmSet$totalConvertUSD(String value);
    public String realmGet$netConvertCNY();
    public void realmSet$netConvertCNY(String value);
    public String realmGet$netConvertUSD();
    public void realmSet$netConvertUSD(String value);
    public String realmGet$fiatCanTransferOut();
    public void realmSet$fiatCanTransferOut(String value);
    public String realmGet$fiatCanLoanIn();
    public void realmSet$fiatCanLoanIn(String value);
    public String realmGet$coinCanTransferOut();
    public void realmSet$coinCanTransferOut(String value);
    public String realmGet$coinCanLoanIn();
    public void realmSet$coinCanLoanIn(String value);
}
