/*
 * Holds one investment record stored by Realm under its id, together with helpers that turn its
 * raw fields into values for the UI. getStateColor translates the status code into one of the
 * color constants, and getColor resolves that constant to a color through ZBColor. getRateStr
 * formats the daily rate as a percentage. getStatusShow, isDoCancel and isDoLoop work out the
 * label and the allowed actions from status and from whether hasAmount equals amount. These
 * helpers only read fields, so setters must run first for the results to match current data.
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

public class Financing extends RealmObject {
    /**
     * Selectors passed to getColor. Their values are not the status codes, so getStateColor has to
     * translate one into the other.
     */
    public static final int RED = 1, GREEN = 2, ORANGE = 3, DEFAULT = 4;
    /**
     * Starts as true from the constructor and changes only through setCanChangeLoop.
     */
    private boolean canChangeLoop;

    /**
     * Status code 1 gives ORANGE, 2 gives RED and 3 gives GREEN; any other code, 0 included, falls
     * to DEFAULT. For example, status 2 becomes getColor(RED), which looks up the name red.
     */
    public int getStateColor() {
        int i;

        i = this.status;

        switch (i) {
            case 1:
                return getColor(ORANGE);
            case 2:
                return getColor(RED);
            case 3:
                return getColor(GREEN);
            default:
                return getColor(DEFAULT);
        }
    }

    /**
     * Takes a color constant, not a status code. RED, GREEN and ORANGE pick a color name; DEFAULT
     * or any other value leaves the name empty, and ZBColor decides what that resolves to, using
     * the application context from Tools.
     */
    public static int getColor(int status) {
        String mColor = "";
        if (status == RED) {
            mColor = "red";
        } else if (status == GREEN) {
            mColor = "green";
        } else if (status == ORANGE) {
            mColor = "orange";
        }

        return ZBColor.INSTANCE.getColor(Tools.getApp(),mColor);
    }

    /**
     * Multiplies the daily rate by 100, rounds it half-even to three decimals, then drops trailing
     * zeros through the 0.### pattern. Example: 0.0012345 becomes 0.12345, scaled to 0.123, shown
     * as 0.123%; 0.05 becomes 5.000, shown as 5%.
     */
    public String getRateStr() {
        try {
            BigDecimal mBigDecimal=new BigDecimal(interestRateOfDay).multiply(new BigDecimal(100)).setScale(3, BigDecimal.ROUND_HALF_EVEN);
            DecimalFormat mDecimalFormat = new DecimalFormat("0.###");
            return mDecimalFormat.format(mBigDecimal.doubleValue())+"%";
        } catch (Exception e) {
            return interestRateOfDay + "%";
        }
    }

    /**
     * Returns the stored statusShow text, except when status is 3 and the invested amount differs
     * from the target amount, where a local string resource replaces it.
     */
    public String getStatusShow() {
        // 自定义按状态
        if (status == 3 && !TextUtils.equals(hasAmount, amount)) {
            return Tools.getString(R.string.asset_financing_ffcg)
                    ;
        }
        return statusShow;
    }

    // 是否能撤回
    public boolean isDoCancel() {
        // Only codes 0 and 1 return true; 2, 3 and any other code return false.
        return status == 0 || status == 1;
    }

    //是否能循环转入
    public boolean isDoLoop() {
        // False only when status is 2 or 3 and hasAmount equals amount. Status 3 with both at 100
        // gives false; status 3 with hasAmount 50 and amount 100 gives true, as does any other
        // status.
        return (status != 2 && status != 3) || !TextUtils.equals(hasAmount, amount);
    }

    public boolean isCanChangeLoop() {
        return canChangeLoop;
    }

    public void setCanChangeLoop(boolean canChangeLoop) {
        this.canChangeLoop = canChangeLoop;
    }

    /**
     * Realm needs a public no-argument constructor; this one also allows loop changes by default.
     */
    public Financing() {
        canChangeLoop = true;
    }

    private long realmCreateTime;
    private String realmUserId;
    private long createTime;

    public long getRealmCreateTime() {
        return realmCreateTime;
    }

    public void setRealmCreateTime(long realmCreateTime) {
        this.realmCreateTime = realmCreateTime;
    }

    public String getRealmUserId() {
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

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    /**
     * Label returned by getStatusShow in every case except the status-3 override.
     */
    private String statusShow;


    public String getTotalRepayment() {
        return totalRepayment;
    }

    public void setTotalRepayment(String totalRepayment) {
        this.totalRepayment = totalRepayment;
    }

    public int getInvestMark() {
        return investMark;
    }

    public void setInvestMark(int investMark) {
        this.investMark = investMark;
    }

    public int getRepaymentDay() {
        return repaymentDay;
    }

    public void setRepaymentDay(int repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public String getFwfBiLi() {
        return fwfBiLi;
    }

    public void setFwfBiLi(String fwfBiLi) {
        this.fwfBiLi = fwfBiLi;
    }

    public String getInterestRateOfDay() {
        return interestRateOfDay;
    }

    public void setInterestRateOfDay(String interestRateOfDay) {
        this.interestRateOfDay = interestRateOfDay;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsIn() {
        return isIn;
    }

    public void setIsIn(boolean isIn) {
        this.isIn = isIn;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFundType() {
        return fundType;
    }

    public void setFundType(int fundType) {
        this.fundType = fundType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLowestAmount() {
        return lowestAmount;
    }

    public void setLowestAmount(String lowestAmount) {
        this.lowestAmount = lowestAmount;
    }

    public String getHasAmount() {
        return hasAmount;
    }

    public void setHasAmount(String hasAmount) {
        this.hasAmount = hasAmount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLoanRecordId() {
        return loanRecordId;
    }

    public void setLoanRecordId(int loanRecordId) {
        this.loanRecordId = loanRecordId;
    }

    public int getRepayment() {
        return repayment;
    }

    public void setRepayment(int repayment) {
        this.repayment = repayment;
    }

    public boolean isWithoutLx() {
        return withoutLx;
    }

    public void setWithoutLx(boolean withoutLx) {
        this.withoutLx = withoutLx;
    }

    public String getHasRepayment() {
        return hasRepayment;
    }

    public void setHasRepayment(String hasRepayment) {
        this.hasRepayment = hasRepayment;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public int getRiskManage() {
        return riskManage;
    }

    public void setRiskManage(int riskManage) {
        this.riskManage = riskManage;
    }

    public String getRateAddVal() {
        return rateAddVal;
    }

    public void setRateAddVal(String rateAddVal) {
        this.rateAddVal = rateAddVal;
    }

    public String getHighestAmount() {
        return highestAmount;
    }

    public void setHighestAmount(String highestAmount) {
        this.highestAmount = highestAmount;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public boolean isIsLoop() {
        return isLoop;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public String getZnj() {
        return znj;
    }

    public void setZnj(String znj) {
        this.znj = znj;
    }

    public int getRateForm() {
        return rateForm;
    }

    public void setRateForm(int rateForm) {
        this.rateForm = rateForm;
    }

    public int getInTimes() {
        return inTimes;
    }

    public void setInTimes(int inTimes) {
        this.inTimes = inTimes;
    }

    private int rateForm;//利率形式
    /**
     * Primary key, so id values must be unique among stored Financing objects.
     */
    @PrimaryKey
    private int id;//投资记录id
    private boolean isIn;//是否转入
    private int userId;//用户ID
    private int fundType;//成员类型
    private String userName;//用户名称
    private String lowestAmount;//理财起始金额
    private String highestAmount;//理财截至金额
    /**
     * Compared as a string with amount by getStatusShow and isDoLoop.
     */
    private String hasAmount;//当前已投资
    private String amount;//理财金额
    private int sourceType;//理财金额来源类型
    private String coinName;//理财币种
    /**
     * Read by getStateColor, getStatusShow, isDoCancel and isDoLoop; those helpers tell apart
     * codes 0 to 3.
     */
    private int status;//状态
    private int loanRecordId;//使用编号
    private int repayment;//还款方式
    private boolean withoutLx;//是否无息宝
    private String hasRepayment;//已还款
    private String totalRepayment;//累计待返利
    private String fees;//已提款手续费
    private int riskManage;
    private String rateAddVal;
    private String fwf;//手续费
    private boolean isLoop;//是否加入复利宝
    private String znj;//滞纳金
    private int inTimes;

    /**
     * Decimal string; getRateStr multiplies it by 100 for display.
     */
    private String interestRateOfDay;
    private int investMark;//是否免费投资（0-否 1-是）
    private int repaymentDay;//还款日期
    private String fwfBiLi;//手续费比例


}
