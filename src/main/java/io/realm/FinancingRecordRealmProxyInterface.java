package io.realm;

/**
 * Getter and setter pairs for the FinancingRecord Realm model: int ids and status codes, long
 * dates, two booleans isIn and investMark, and String amounts, rates and display text.
 */
public interface FinancingRecordRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public long realmGet$nextRepayDate();
    public void realmSet$nextRepayDate(long value);
    public String realmGet$coinName();
    public void realmSet$coinName(String value);
    /**
     * status2 and status are two independent int fields, and setting one leaves the other
     * unchanged.
     */
    public int realmGet$status2();
    public void realmSet$status2(int value);
    public String realmGet$rate();
    public void realmSet$rate(String value);
    public boolean realmGet$isIn();
    public void realmSet$isIn(boolean value);
    public String realmGet$statusShow();
    public void realmSet$statusShow(String value);
    public String realmGet$statusColor();
    public void realmSet$statusColor(String value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public String realmGet$marketName();
    public void realmSet$marketName(String value);
    public int realmGet$loanId();
    public void realmSet$loanId(int value);
    public int realmGet$inUserId();
    public void realmSet$inUserId(int value);
    public String realmGet$arrearsLx();
    public void realmSet$arrearsLx(String value);
    public String realmGet$hasLx();
    public void realmSet$hasLx(String value);
    public long realmGet$repayDate();
    public void realmSet$repayDate(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$hasRepay();
    public void realmSet$hasRepay(String value);
    public long realmGet$realmCreateTime();
    public void realmSet$realmCreateTime(long value);
    /**
     * investMark is a boolean here but an int in Financing, so copying it between the two models
     * needs a conversion.
     */
    public boolean realmGet$investMark();
    public void realmSet$investMark(boolean value);
    /**
     * realmUserId is a String, while inUserId is an int.
     */
    public String realmGet$realmUserId();
    public void realmSet$realmUserId(String value);
}
