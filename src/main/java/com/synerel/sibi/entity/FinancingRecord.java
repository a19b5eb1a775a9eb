/*
 * Holds one financing record as a Realm object and derives the text and color a list row shows
 * from its raw fields. Amounts, interest and rate are kept as decimal strings, so the display
 * methods parse them with BigDecimal and fall back to the unparsed text when parsing fails. The
 * int status is mapped separately by hasDetail, initStatus2 and getStateColor, while a non-empty
 * statusColor string overrides the status-based color. realmUserId and realmCreateTime are extra
 * columns stored next to the record's own fields.
 */
package com.synerel.sibi.entity;

import android.text.TextUtils;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ZBColor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 融资借币记录
 */

public class FinancingRecord extends RealmObject {

    /**
     * Realm primary key, so a stored FinancingRecord is unique per id value.
     */
    @PrimaryKey
    private int id;

    private boolean isIn;
    private int inUserId;
    private String arrearsLx;
    private String hasLx;
    private long nextRepayDate;
    private boolean investMark;
    private String rate;
    private String amount;
    private String hasRepay;
    private String coinName;
    private int status;
    private String statusShow;
    private String statusColor;
    private long createTime;
    private int loanId;
    private String marketName;
    private long repayDate;
    private int status2;

    private String realmUserId;
    private long realmCreateTime;

    /**
     * 累计已还
     */
    public String getLJ_YH(){
        // Adds hasLx and arrearsLx exactly and formats "sum/arrearsLx coinName", each number
        // passed through Tools.handleZeroString; for example "1.5" and "0.5" give the sum string
        // "2.0" before that call.
        try {
            BigDecimal itemHasLxValue = new BigDecimal(getHasLx());
            BigDecimal itemArrearsLxValue = new BigDecimal(getArrearsLx());
            String totalStr = String.format("%s/%s %s",
                                            Tools.handleZeroString((itemHasLxValue.add(itemArrearsLxValue)).toString()),
                                            Tools.handleZeroString(getArrearsLx()),getCoinName());
            return totalStr;
        } catch (Exception e) {
            // Any parse failure, including a null or non-numeric string, ends up here, and the
            // method then returns the unparsed values in the same layout.
            Tools.printStackTrace(this,e);
        }
        return String.format("%s/%s %s",getHasLx(),getArrearsLx(),getCoinName());
    }

    /**
     * 应还已还
     */
    public String getYZ_YH(){
        try {
            // Same pattern as getLJ_YH but over amount and hasRepay: the first figure is their
            // exact sum, the second is hasRepay alone, and a parse failure falls back to the raw
            // strings.
            BigDecimal amountValue = new BigDecimal(getAmount());
            BigDecimal hasRepayValue = new BigDecimal(getHasRepay());
            String totalStr = String.format("%s/%s %s",
                                            Tools.handleZeroString((amountValue.add(hasRepayValue)).toString()),
                                            Tools.handleZeroString(getHasRepay()),getCoinName());
            return totalStr;
        } catch (Exception e) {
            Tools.printStackTrace(this,e);
        }
        return String.format("%s/%s %s",getAmount(),getHasRepay(),getCoinName());
    }

    public String getLoadedStr(){
        return Tools.getString(isInvestMark() ?
                        R.string.lever_asset_borrow_sfzdxj_yes :
                        R.string.lever_asset_borrow_sfzdxj_no);
    }

    //获取利率
    public String getRateStr(){
        try {
            // Multiplies the rate by 100 and rounds to three decimals half-even, so "0.0012345"
            // becomes 0.12345 and then 0.123.
            BigDecimal mBigDecimal = new BigDecimal(getRate())
                    .multiply(new BigDecimal(100))
                    .setScale(3, BigDecimal.ROUND_HALF_EVEN);

            // The 0.### pattern drops trailing zeros, so a rate of "0.05" (5.000 after scaling)
            // shows as "5%" and 0.123 as "0.123%".
            return new DecimalFormat("0.###").format(mBigDecimal.doubleValue())+"%";
        } catch (Exception e) {
            // An unparsable rate is shown as its raw text with a percent sign appended.
            return getRate()+"%";
        }
    }

    /**
     * True for status 2, 4 or 6, or when hasLx parses to a value above zero; the status checks
     * short-circuit, so hasLx is only parsed for other statuses.
     */
    public boolean hasDetail(){
        if(getStatus()==2||
                getStatus()==4||
                getStatus()==6||
                new BigDecimal(getHasLx()).doubleValue() > 0){
            return true;
        }
        return false;
    }

    public String getStateStr(){
        return getStatusShow();
    }

    public int getStatus2(){
        return status2;
    }
    public void setStatus2(final int status2){
        this.status2 = status2;
    }

    /**
     * Copies status into status2 only for codes 1, 3 and 5 and sets 0 for every other code; call
     * it after status is set, because it reads the current status.
     */
    public void initStatus2(){
        if(getStatus()==5||getStatus()==3||getStatus()==1){
            setStatus2(getStatus());
        }else{
            setStatus2(0);
        }
    }

    /**
     * A non-empty statusColor string wins and is resolved through ZBColor; only when it is null or
     * empty does the status code pick an index for Financing.getColor.
     */
    public int getStateColor(){
        if(!TextUtils.isEmpty(getStatusColor())){
            return ZBColor.INSTANCE.getColor(Tools.getApp(), getStatusColor());
        }
        // Status 1 maps to index 3, 2 to index 2, 3 through 5 to index 1, and any other code,
        // including 0, to index 4.
        switch (getStatus()){
            case 1:
                return Financing.getColor(3);
            case 2:
                return Financing.getColor(2);
            case 3:
            case 4:
            case 5:
                return Financing.getColor(1);
            default:
                return Financing.getColor(4);
        }
    }

    public long getRealmCreateTime() {
        return realmCreateTime;
    }

    public void setRealmCreateTime(long realmCreateTime) {
        this.realmCreateTime = realmCreateTime;
    }

    public String getRealmUserId() {//按用户区分数据
        return realmUserId;
    }

    public void setRealmUserId(String realmUserId) {
        this.realmUserId = realmUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getArrearsLx() {
        return arrearsLx;
    }

    public void setArrearsLx(String arrearsLx) {
        this.arrearsLx = arrearsLx;
    }

    public boolean isInvestMark() {
        return investMark;
    }

    public void setInvestMark(boolean investMark) {
        this.investMark = investMark;
    }

    public String getHasRepay() {
        return hasRepay;
    }

    public void setHasRepay(String hasRepay) {
        this.hasRepay = hasRepay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHasLx() {
        return hasLx;
    }

    public void setHasLx(String hasLx) {
        this.hasLx = hasLx;
    }

    public boolean isIsIn() {
        return isIn;
    }

    public void setIsIn(boolean in) {
        isIn = in;
    }

    public int getInUserId() {
        return inUserId;
    }

    public void setInUserId(int inUserId) {
        this.inUserId = inUserId;
    }

    public long getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(long repayDate) {
        this.repayDate = repayDate;
    }

    public int getLoanId() {
        return loanId;
    }

    public void setLoanId(int loanId) {
        this.loanId = loanId;
    }

    public long getNextRepayDate() {
        return nextRepayDate;
    }

    public void setNextRepayDate(long nextRepayDate) {
        this.nextRepayDate = nextRepayDate;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }
}
