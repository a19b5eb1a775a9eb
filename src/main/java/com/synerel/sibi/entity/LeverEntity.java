/*
 * Realm-persisted snapshot of one margin (lever) account. It is a flat record of balances, loan
 * totals, leverage levels, unit display details and converted totals, held as plain fields with
 * matching getters and setters and no logic between them. The no-argument constructor fills almost
 * every field with a neutral default, so a fresh instance can be shown or parsed before real
 * values arrive. Callers then set the fields and store the object, and key_userId identifies its
 * row; toString dumps every field for logging.
 */
package com.synerel.sibi.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 杠杆
 */
public class LeverEntity extends RealmObject {
    /**
     * Realm primary key: each stored row needs a distinct value, and writes such as
     * copyToRealmOrUpdate match existing rows by it. The constructor gives every new instance the
     * same empty string here, so it must be assigned before storing, or separate records would
     * land on one row.
     */
    @PrimaryKey
    private String key_userId;
    /**
     * Stored apart from key_userId, and nothing in this class keeps the two in step, so callers
     * must set both.
     */
    private String userId;
    private String key;//链接的key
    /**
     * Amounts are held as strings rather than numbers, so callers must parse them, for example
     * with BigDecimal, before any arithmetic. The "0" defaults keep such parsing from failing on a
     * record that has not been filled yet.
     */
    private String fLoanIn;//总借入 money
    private String fLoanOut;//总待还 money
    /**
     * Unlike level below, this multiplier is an int, so it defaults to 0 and is read without
     * parsing.
     */
    private int repayLevel;//还款杠杆倍数
    private String unwindPrice;//预估强平保证金率
    private String repayLock;//还款上锁数
    private String cLoanIn;//总借入 coin
    private String cLoanOut;//总待还 coin
    /**
     * Held as a string although repayLevel is an int, so comparing the two needs a conversion
     * first.
     */
    private String level;//杠杆倍数
    private String repayLeverShow;//待还 杠杆显示；
    private String cAvailable;//可用
    private String fAvailable;//资产
    private String cFreeze;
    private String fFreeze;
    private String cUnitTag;
    private String cEnName;
    /**
     * The precision counts here and in fUnitDecimal are ints defaulting to 0, while the matching
     * tags and names default to empty strings.
     */
    private int cUnitDecimal;
    private String fUnitTag;
    private String fEnName;
    private int fUnitDecimal;
    /**
     * The c and f fields form matching pairs: loan in, loan out, available, freeze and
     * can-loan-in. The constructor gives both sides of each pair the same default, so neither side
     * reads differently when empty.
     */
    private String cCanLoanIn;//币可借
    private String fCanLoanIn;//钱可借
    private String cOverdraft;//币计息
    /**
     * These two are the only fields the constructor does not assign, so their getters return null
     * until a setter is called, and toString prints null for them.
     */
    private String couldTransferOutCoin;
    private String couldTransferOutFiat;
    /**
     * Converted totals are kept in two currencies side by side. Each of net, total, loanIn and
     * loanOut has a CNY and a USD field, and all of them start at "0".
     */
    private String netConvertUSD;
    private String netConvertCNY;
    private String totalConvertCNY;
    private String totalConvertUSD;
    private String loanInConvertCNY;
    private String loanInConvertUSD;
    private String loanOutConvertCNY;
    private String loanOutConvertUSD;

    /**
     * Public no-argument constructor, which Realm requires to create instances. It gives
     * identifiers and text labels "" and amount strings "0", so a record built here reads as an
     * empty account; for example, getcAvailable() returns "0" rather than null.
     */
    public LeverEntity() {
        this.key_userId = "";
        this.userId = "";
        this.key = "";
        this.fLoanIn = "0";
        this.fLoanOut = "0";
        this.repayLevel = 0;
        this.unwindPrice = "0";
        this.repayLock = "0";
        this.cLoanIn = "0";
        this.cLoanOut = "0";
        this.level = "0";
        this.repayLeverShow = "0";
        this.cAvailable = "0";
        this.fAvailable = "0";
        this.cFreeze = "0";
        this.fFreeze = "0";
        this.cUnitTag = "";
        this.cEnName = "";
        this.cUnitDecimal = 0;
        this.fUnitTag = "";
        this.fEnName = "";
        this.fUnitDecimal = 0;
        this.cCanLoanIn = "0";
        this.fCanLoanIn = "0";
        this.cOverdraft = "0";

        this.netConvertUSD = "0";
        this.netConvertCNY = "0";
        this.totalConvertCNY = "0";
        this.totalConvertUSD = "0";

        this.loanInConvertCNY = "0";
        this.loanInConvertUSD = "0";
        this.loanOutConvertCNY = "0";
        this.loanOutConvertUSD = "0";
    }

    /**
     * Accessors only read or write their field. On objects managed by Realm, writes must happen
     * inside a write transaction, because Realm rejects changes to managed objects outside one.
     */
    public String getNetConvertUSD() {
        return netConvertUSD;
    }

    public void setNetConvertUSD(String netConvertUSD) {
        this.netConvertUSD = netConvertUSD;
    }

    public String getNetConvertCNY() {
        return netConvertCNY;
    }

    public void setNetConvertCNY(String netConvertCNY) {
        this.netConvertCNY = netConvertCNY;
    }

    public String getTotalConvertCNY() {
        return totalConvertCNY;
    }

    public void setTotalConvertCNY(String totalConvertCNY) {
        this.totalConvertCNY = totalConvertCNY;
    }

    public String getTotalConvertUSD() {
        return totalConvertUSD;
    }

    public void setTotalConvertUSD(String totalConvertUSD) {
        this.totalConvertUSD = totalConvertUSD;
    }

    /**
     * Realm does not allow changing the primary key of an object it already manages. Set this only
     * on an unmanaged instance, before the first store.
     */
    public String getKey_userId() {
        return key_userId;
    }

    public void setKey_userId(String key_userId) {
        this.key_userId = key_userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getfLoanIn() {
        return fLoanIn;
    }

    public void setfLoanIn(String fLoanIn) {
        this.fLoanIn = fLoanIn;
    }

    public String getfLoanOut() {
        return fLoanOut;
    }

    public void setfLoanOut(String fLoanOut) {
        this.fLoanOut = fLoanOut;
    }

    public int getRepayLevel() {
        return repayLevel;
    }

    public void setRepayLevel(int repayLevel) {
        this.repayLevel = repayLevel;
    }

    public String getUnwindPrice() {
        return unwindPrice;
    }

    public void setUnwindPrice(String unwindPrice) {
        this.unwindPrice = unwindPrice;
    }

    public String getRepayLock() {
        return repayLock;
    }

    public void setRepayLock(String repayLock) {
        this.repayLock = repayLock;
    }

    public String getcLoanIn() {
        return cLoanIn;
    }

    public void setcLoanIn(String cLoanIn) {
        this.cLoanIn = cLoanIn;
    }

    public String getcLoanOut() {
        return cLoanOut;
    }

    public void setcLoanOut(String cLoanOut) {
        this.cLoanOut = cLoanOut;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRepayLeverShow() {
        return repayLeverShow;
    }

    public void setRepayLeverShow(String repayLeverShow) {
        this.repayLeverShow = repayLeverShow;
    }

    public String getcAvailable() {
        return cAvailable;
    }

    public void setcAvailable(String cAvailable) {
        this.cAvailable = cAvailable;
    }

    public String getfAvailable() {
        return fAvailable;
    }

    public void setfAvailable(String fAvailable) {
        this.fAvailable = fAvailable;
    }

    public String getcFreeze() {
        return cFreeze;
    }

    public void setcFreeze(String cFreeze) {
        this.cFreeze = cFreeze;
    }

    public String getfFreeze() {
        return fFreeze;
    }

    public void setfFreeze(String fFreeze) {
        this.fFreeze = fFreeze;
    }

    public String getcUnitTag() {
        return cUnitTag;
    }

    public void setcUnitTag(String cUnitTag) {
        this.cUnitTag = cUnitTag;
    }

    public String getcEnName() {
        return cEnName;
    }

    public void setcEnName(String cEnName) {
        this.cEnName = cEnName;
    }

    public int getcUnitDecimal() {
        return cUnitDecimal;
    }

    public void setcUnitDecimal(int cUnitDecimal) {
        this.cUnitDecimal = cUnitDecimal;
    }

    public String getfUnitTag() {
        return fUnitTag;
    }

    public void setfUnitTag(String fUnitTag) {
        this.fUnitTag = fUnitTag;
    }

    public String getfEnName() {
        return fEnName;
    }

    public void setfEnName(String fEnName) {
        this.fEnName = fEnName;
    }

    public int getfUnitDecimal() {
        return fUnitDecimal;
    }

    public void setfUnitDecimal(int fUnitDecimal) {
        this.fUnitDecimal = fUnitDecimal;
    }

    public String getcCanLoanIn() {
        return cCanLoanIn;
    }

    public void setcCanLoanIn(String cCanLoanIn) {
        this.cCanLoanIn = cCanLoanIn;
    }

    public String getfCanLoanIn() {
        return fCanLoanIn;
    }

    public void setfCanLoanIn(String fCanLoanIn) {
        this.fCanLoanIn = fCanLoanIn;
    }

    public String getcOverdraft() {
        return cOverdraft;
    }

    public void setcOverdraft(String cOverdraft) {
        this.cOverdraft = cOverdraft;
    }

    public String getCouldTransferOutCoin() {
        return couldTransferOutCoin;
    }

    public void setCouldTransferOutCoin(String couldTransferOutCoin) {
        this.couldTransferOutCoin = couldTransferOutCoin;
    }

    public String getCouldTransferOutFiat() {
        return couldTransferOutFiat;
    }

    public void setCouldTransferOutFiat(String couldTransferOutFiat) {
        this.couldTransferOutFiat = couldTransferOutFiat;
    }

    public String getLoanInConvertCNY() {
        return loanInConvertCNY;
    }

    public void setLoanInConvertCNY(String loanInConvertCNY) {
        this.loanInConvertCNY = loanInConvertCNY;
    }

    public String getLoanInConvertUSD() {
        return loanInConvertUSD;
    }

    public void setLoanInConvertUSD(String loanInConvertUSD) {
        this.loanInConvertUSD = loanInConvertUSD;
    }

    public String getLoanOutConvertCNY() {
        return loanOutConvertCNY;
    }

    public void setLoanOutConvertCNY(String loanOutConvertCNY) {
        this.loanOutConvertCNY = loanOutConvertCNY;
    }

    public String getLoanOutConvertUSD() {
        return loanOutConvertUSD;
    }

    public void setLoanOutConvertUSD(String loanOutConvertUSD) {
        this.loanOutConvertUSD = loanOutConvertUSD;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the int fields (repayLevel, cUnitDecimal,
        // fUnitDecimal) are not. A fresh instance therefore begins LeverEntity{key_userId='',
        // userId='', key='', fLoanIn='0', fLoanOut='0', repayLevel=0, and the two transfer-out
        // fields appear as 'null'.
        return "LeverEntity{" +
                "key_userId='" + key_userId + '\'' +
                ", userId='" + userId + '\'' +
                ", key='" + key + '\'' +
                ", fLoanIn='" + fLoanIn + '\'' +
                ", fLoanOut='" + fLoanOut + '\'' +
                ", repayLevel=" + repayLevel +
                ", unwindPrice='" + unwindPrice + '\'' +
                ", repayLock='" + repayLock + '\'' +
                ", cLoanIn='" + cLoanIn + '\'' +
                ", cLoanOut='" + cLoanOut + '\'' +
                ", level='" + level + '\'' +
                ", repayLeverShow='" + repayLeverShow + '\'' +
                ", cAvailable='" + cAvailable + '\'' +
                ", fAvailable='" + fAvailable + '\'' +
                ", cFreeze='" + cFreeze + '\'' +
                ", fFreeze='" + fFreeze + '\'' +
                ", cUnitTag='" + cUnitTag + '\'' +
                ", cEnName='" + cEnName + '\'' +
                ", cUnitDecimal=" + cUnitDecimal +
                ", fUnitTag='" + fUnitTag + '\'' +
                ", fEnName='" + fEnName + '\'' +
                ", fUnitDecimal=" + fUnitDecimal +
                ", cCanLoanIn='" + cCanLoanIn + '\'' +
                ", fCanLoanIn='" + fCanLoanIn + '\'' +
                ", cOverdraft='" + cOverdraft + '\'' +
                ", couldTransferOutCoin='" + couldTransferOutCoin + '\'' +
                ", couldTransferOutFiat='" + couldTransferOutFiat + '\'' +
                ", netConvertUSD='" + netConvertUSD + '\'' +
                ", netConvertCNY='" + netConvertCNY + '\'' +
                ", totalConvertCNY='" + totalConvertCNY + '\'' +
                ", totalConvertUSD='" + totalConvertUSD + '\'' +
                ", loanInConvertCNY='" + loanInConvertCNY + '\'' +
                ", loanInConvertUSD='" + loanInConvertUSD + '\'' +
                ", loanOutConvertCNY='" + loanOutConvertCNY + '\'' +
                ", loanOutConvertUSD='" + loanOutConvertUSD + '\'' +
                '}';
    }
}
