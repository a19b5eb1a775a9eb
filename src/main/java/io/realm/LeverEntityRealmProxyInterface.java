package io.realm;

/**
 * Getter and setter pairs for each stored field of the LeverEntity Realm model: key fields, an
 * f-prefixed and a c-prefixed group of balances, converted totals, and repay state. All amounts
 * are Strings and need parsing before arithmetic. Only fUnitDecimal, cUnitDecimal and repayLevel
 * are int, so only those three can't be null.
 */
public interface LeverEntityRealmProxyInterface {
    /**
     * key_userId is stored apart from key and userId, so it keeps its value when either of those
     * changes.
     */
    public String realmGet$key_userId();
    public void realmSet$key_userId(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$fEnName();
    public void realmSet$fEnName(String value);
    /**
     * The f group runs from fEnName to fCanLoanIn. The c group mirrors it from cEnName to
     * cCanLoanIn, with the same types: an int unit decimal among Strings.
     */
    public int realmGet$fUnitDecimal();
    public void realmSet$fUnitDecimal(int value);
    public String realmGet$fUnitTag();
    public void realmSet$fUnitTag(String value);
    public String realmGet$fAvailable();
    public void realmSet$fAvailable(String value);
    public String realmGet$fLoanIn();
    public void realmSet$fLoanIn(String value);
    public String realmGet$fLoanOut();
    public void realmSet$fLoanOut(String value);
    public String realmGet$fFreeze();
    public void realmSet$fFreeze(String value);
    public String realmGet$fCanLoanIn();
    public void realmSet$fCanLoanIn(String value);
    public String realmGet$cEnName();
    public void realmSet$cEnName(String value);
    public int realmGet$cUnitDecimal();
    public void realmSet$cUnitDecimal(int value);
    public String realmGet$cUnitTag();
    public void realmSet$cUnitTag(String value);
    public String realmGet$cAvailable();
    public void realmSet$cAvailable(String value);
    public String realmGet$cLoanIn();
    public void realmSet$cLoanIn(String value);
    public String realmGet$cLoanOut();
    public void realmSet$cLoanOut(String value);
    public String realmGet$cFreeze();
    public void realmSet$cFreeze(String value);
    public String realmGet$cCanLoanIn();
    public void realmSet$cCanLoanIn(String value);
    /**
     * cOverdraft has no f counterpart and sits only in the c group.
     */
    public String realmGet$cOverdraft();
    public void realmSet$cOverdraft(String value);
    /**
     * Each converted value comes as a CNY and a USD String pair: total, net, loanIn and loanOut.
     */
    public String realmGet$couldTransferOutFiat();
    public void realmSet$couldTransferOutFiat(String value);
    public String realmGet$couldTransferOutCoin();
    public void realmSet$couldTransferOutCoin(String value);
    public String realmGet$totalConvertCNY();
    public void realmSet$totalConvertCNY(String value);
    public String realmGet$totalConvertUSD();
    public void realmSet$totalConvertUSD(String value);
    public String realmGet$netConvertCNY();
    public void realmSet$netConvertCNY(String value);
    public String realmGet$netConvertUSD();
    public void realmSet$netConvertUSD(String value);
    public String realmGet$loanInConvertCNY();
    public void realmSet$loanInConvertCNY(String value);
    public String realmGet$loanInConvertUSD();
    public void realmSet$loanInConvertUSD(String value);
    public String realmGet$loanOutConvertCNY();
    public void realmSet$loanOutConvertCNY(String value);
    public String realmGet$loanOutConvertUSD();
    public void realmSet$loanOutConvertUSD(String value);
    public String realmGet$level();
    public void realmSet$level(String value);
    public String realmGet$unwindPrice();
    public void realmSet$unwindPrice(String value);
    /**
     * repayLevel is an int, while repayLock and repayLeverShow are Strings.
     */
    public int realmGet$repayLevel();
    public void realmSet$repayLevel(int value);
    public String realmGet$repayLock();
    public void realmSet$repayLock(String value);
    public String realmGet$repayLeverShow();
    public void realmSet$repayLeverShow(String value);
}
