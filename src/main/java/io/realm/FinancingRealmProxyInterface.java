package io.realm;

/**
 * Getter and setter pairs for each stored field of the Financing Realm model, a record that mixes
 * int ids and codes, long times, booleans, and amounts or rates typed String. Realm routes access
 * on managed objects through these accessors, so setters there need a write transaction, and the
 * primitive fields never hold null.
 */
public interface FinancingRealmProxyInterface {
    public String realmGet$fwf();
    public void realmSet$fwf(String value);
    public String realmGet$fwfBiLi();
    public void realmSet$fwfBiLi(String value);
    public String realmGet$znj();
    public void realmSet$znj(String value);
    public String realmGet$coinName();
    public void realmSet$coinName(String value);
    /**
     * userId is an int, while realmUserId further down is a String. They are separate fields, and
     * neither is filled from the other.
     */
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public int realmGet$loanRecordId();
    public void realmSet$loanRecordId(int value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$rateAddVal();
    public void realmSet$rateAddVal(String value);
    public int realmGet$repayment();
    public void realmSet$repayment(int value);
    /**
     * amount, highestAmount, lowestAmount, fees and totalRepayment are Strings, so checking an
     * amount against the highest and lowest bounds needs parsing first.
     */
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public String realmGet$highestAmount();
    public void realmSet$highestAmount(String value);
    public String realmGet$lowestAmount();
    public void realmSet$lowestAmount(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$interestRateOfDay();
    public void realmSet$interestRateOfDay(String value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * isLoop and canChangeLoop are separate booleans, and nothing in these accessors ties one to
     * the other.
     */
    public boolean realmGet$isLoop();
    public void realmSet$isLoop(boolean value);
    public String realmGet$hasAmount();
    public void realmSet$hasAmount(String value);
    public String realmGet$hasRepayment();
    public void realmSet$hasRepayment(String value);
    public int realmGet$sourceType();
    public void realmSet$sourceType(int value);
    public String realmGet$fees();
    public void realmSet$fees(String value);
    public boolean realmGet$canChangeLoop();
    public void realmSet$canChangeLoop(boolean value);
    public int realmGet$fundType();
    public void realmSet$fundType(int value);
    public int realmGet$rateForm();
    public void realmSet$rateForm(int value);
    public String realmGet$statusShow();
    public void realmSet$statusShow(String value);
    public int realmGet$riskManage();
    public void realmSet$riskManage(int value);
    public int realmGet$inTimes();
    public void realmSet$inTimes(int value);
    public int realmGet$repaymentDay();
    public void realmSet$repaymentDay(int value);
    public String realmGet$totalRepayment();
    public void realmSet$totalRepayment(String value);
    public boolean realmGet$withoutLx();
    public void realmSet$withoutLx(boolean value);
    public boolean realmGet$isIn();
    public void realmSet$isIn(boolean value);
    public int realmGet$investMark();
    public void realmSet$investMark(int value);
    /**
     * realmCreateTime and realmUserId are ordinary stored values like the others. The long time is
     * primitive and can't be null.
     */
    public long realmGet$realmCreateTime();
    public void realmSet$realmCreateTime(long value);
    public String realmGet$realmUserId();
    public void realmSet$realmUserId(String value);
}
