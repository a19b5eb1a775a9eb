package io.realm;

/**
 * Accessor pairs for the FinancingState Realm model. Unlike the String amounts in the other
 * financing models, totalLoan and totalLiXi are doubles and can't be null.
 */
public interface FinancingStateRealmProxyInterface {
    public double realmGet$totalLoan();
    public void realmSet$totalLoan(double value);
    public double realmGet$totalLiXi();
    public void realmSet$totalLiXi(double value);
    public String realmGet$coinName();
    public void realmSet$coinName(String value);
    public long realmGet$realmCreateTime();
    public void realmSet$realmCreateTime(long value);
    public String realmGet$realmUserId();
    public void realmSet$realmUserId(String value);
}
