/*
 * Data holder for one leverage lending record, read from either the borrowing or the lending side,
 * mirroring the parentRecord keys of the sample response in the class comment plus borrower and
 * lender identities. Amounts, rates, interest and dates stay as strings as received, codes such as
 * fundType, status, tstatus and rateForm are ints, and flags are booleans. Every field has a
 * default (0, empty string or false), so an absent value cannot be told apart from a real zero or
 * empty one. Accessors do no validation or conversion.
 */
package com.synerel.sibi.entity;

/**
 * @description： "lendInfo": {
 * "createDate": "2021-03-25 08:06:48",			借款时间
 * "repayDate": "2021-03-25 08:30:00",			计息日
 * "tstatus": 0,								用于判断借入借出
 * "transferStartDate": "2021-03-25 10:06:48",	带息转账时间
 * "outUserFees": 0.2							服务费比例
 * },
 * "rateInfo": {
 * "rate": "0.0100000000",						借款利率
 * "rateForm": 1,
 * "rateAddVal": "1"
 * },
 * "parentRecord": {
 * "id": 10001165,
 * "loanId": 61,
 * "isIn": false,								借出
 * "fundType": 1,								1法币2数字资产
 * "amount": "1",
 * "status": 1,
 * "statusShow": "使用中",
 * "statusColor": "#40A9FF",					背影颜色
 * "createTime": "2021-03-25 08:06:48",		借款时间
 * "reward": "0.01195904",
 * "balanceAmount": "1.2000000000",
 * "rate": "0.0100000000",
 * "hasRepay": "0",
 * "freezId": "2-1-61",
 * "hasLx": "0.13404720",						已产生利息
 * "dikouLx": "0.00000000",						抵扣金额
 * "zheLx": "-99.65777424",					当日预计相差利息
 * "arrearsLx": "0.000000",					欠息
 * "nextRepayDate": "2021-04-26",
 * "riskManage": 0,
 * "inUserLock": false,
 * "withoutLxAmount": "0.00",
 * "withoutLxDays": 0,
 * "balanceWithoutLxDays": 0,
 * "rateForm": 1,
 * "rateAddVal": "1",
 * "repayDate": "2021-04-26 08:30:00",			最迟还款日期
 * "tstatus": 0,
 * "transferStartDate": "2021-03-25 10:06:48",	带息转
 * "outUserFees": "0.20",
 * "coinName": "ETAI",
 * "marketName": "ETAI_USDT",
 * "fwfScale": "0",
 * "investMark": false,
 * "sourceType": 0
 * }
 */
public class LeverLoanRecord {
    /**
     * Both id and loanId default to 0, so a record whose ids were never filled reads as id 0.
     */
    private int id = 0;
    private int loanId = 0;
    /**
     * isIn tells which side of the loan this record is read from; the sample comment marks false
     * as the lending side.
     */
    private boolean isIn = false;
    /**
     * Borrower (in) and lender (out) identity; unless the payload carries them, these four keep
     * their 0 and empty-string defaults.
     */
    private int inUserId = 0;
    private String inUserName = "";
    private int outUserId = 0;
    private String outUserName = "";
    //资产类型1/法币 2/币
    private int fundType = 0;
    //借入数量/出借数量
    private String amount = "";
    //出借状态
    private int status = 0;
    //状态 "statusShow": "使用中"
    private String statusShow = "";
    //颜色 "statusColor": "#40A9FF",					背影颜色
    private String statusColor = "";
    //借款时间/出借时间
    private String createTime = "";
    //已获收益
    private String reward = "";
    //剩余待归还
    private String balanceAmount = "";
    //利率
    private String rate = "";
    /**
     * hasRepay holds a numeric string, "0" in the sample, rather than a boolean.
     */
    private String hasRepay = "";

    /**
     * freezId is text made of several numbers joined by hyphens in the sample; it is stored and
     * returned as one opaque string.
     */
    private String freezId = "";
    //已产生利息
    private String hasLx = "";
    //抵扣金额
    private String dikouLx = "";
    //	当日预计差利息
    private String zheLx = "";
    //欠息
    private String arrearsLx = "";
    //下次还款日
    private String nextRepayDate = "";

    /**
     * riskManage is an int code, 0 in the sample; no value of it is interpreted in this class.
     */
    private int riskManage = 0;
    //借款用户是否被封 false
    private boolean inUserLock = false;
    //无息周期借出总额-借币出币周期内借出的总额 "0.00"
    private String withoutLxAmount = "";
    //无息周期天数
    private int withoutLxDays = 0;
    //无息周期剩余天数
    private int balanceWithoutLxDays = 0;
    //上浮部分总单位计算方式0/数量 1/百分比 2/固定金额
    private int rateForm = 0;
    //上浮值 1
    private String rateAddVal = "";
    //最迟还款日期  "2021-04-26 08:30:00",
    private String repayDate = "";
    //用于判断借入借出  0/未进行转账 1/部分转账 2/转完不带息 3/转完带息 4/提前转
    private int tstatus = 0;
    //"transferStartDate": "2021-03-25 10:06:48",	带息转账时间
    private String transferStartDate = "";
    //服务费比例 0.20
    private String outUserFees = "";
    //币name ETAI
    private String coinName = "";
    //市场 ETAI_USDT
    private String marketName = "";
    /**
     * fwfScale is kept as a decimal string, "0" in the sample, in the same way as outUserFees.
     */
    private String fwfScale = "";
    //投资标志0/否1/是 false
    private boolean investMark = false;
    // 资产来源type ,0/投资1/运营
    private int sourceType = 0;
    // 资产类型 1/法币 2/币
    public int fundsType = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLoanId() {
        return loanId;
    }

    public void setLoanId(int loanId) {
        this.loanId = loanId;
    }

    /**
     * The getter keeps the field name isIn but the setter is setIn, so tools that infer properties
     * from accessors see a property called in rather than isIn.
     */
    public boolean isIn() {
        return isIn;
    }

    public void setIn(boolean in) {
        isIn = in;
    }

    public int getInUserId() {
        return inUserId;
    }

    public void setInUserId(int inUserId) {
        this.inUserId = inUserId;
    }

    public String getInUserName() {
        return inUserName;
    }

    public void setInUserName(String inUserName) {
        this.inUserName = inUserName;
    }

    public int getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(int outUserId) {
        this.outUserId = outUserId;
    }

    public String getOutUserName() {
        return outUserName;
    }

    public void setOutUserName(String outUserName) {
        this.outUserName = outUserName;
    }

    /**
     * fundType carries the 1 = fiat, 2 = coin code. The public fundsType field declared last has
     * the same documented meaning but no accessors and is left out of toString, so code reading
     * getFundType never sees a value written to fundsType.
     */
    public int getFundType() {
        return fundType;
    }

    public void setFundType(int fundType) {
        this.fundType = fundType;
    }

    /**
     * amount is the borrowed or lent quantity as text, and balanceAmount is kept separately. In
     * the sample an amount of "1" sits beside a balance of "1.2000000000", so neither can be taken
     * from the other.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * status is the numeric state code, and statusShow and statusColor carry its display label and
     * a hex colour string as sent, for example "#40A9FF" in the sample.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }


    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    /**
     * rate is the base rate as a decimal string such as "0.0100000000". Nothing in this class
     * combines rate, rateForm and rateAddVal, so any effective rate has to be computed by the
     * caller.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getHasRepay() {
        return hasRepay;
    }

    public void setHasRepay(String hasRepay) {
        this.hasRepay = hasRepay;
    }

    public String getFreezId() {
        return freezId;
    }

    public void setFreezId(String freezId) {
        this.freezId = freezId;
    }

    /**
     * The interest fields hasLx, dikouLx, zheLx and arrearsLx are decimal strings. zheLx is
     * negative in the sample, so parsing must accept a leading minus.
     */
    public String getHasLx() {
        return hasLx;
    }

    public void setHasLx(String hasLx) {
        this.hasLx = hasLx;
    }

    public String getDikouLx() {
        return dikouLx;
    }

    public void setDikouLx(String dikouLx) {
        this.dikouLx = dikouLx;
    }

    public String getZheLx() {
        return zheLx;
    }

    public void setZheLx(String zheLx) {
        this.zheLx = zheLx;
    }

    public String getArrearsLx() {
        return arrearsLx;
    }

    public void setArrearsLx(String arrearsLx) {
        this.arrearsLx = arrearsLx;
    }


    /**
     * nextRepayDate holds only a date, while repayDate and transferStartDate also carry a time, so
     * code comparing them must parse each with its own format.
     */
    public String getNextRepayDate() {
        return nextRepayDate;
    }

    public void setNextRepayDate(String nextRepayDate) {
        this.nextRepayDate = nextRepayDate;
    }

    public int getRiskManage() {
        return riskManage;
    }

    public void setRiskManage(int riskManage) {
        this.riskManage = riskManage;
    }

    public boolean isInUserLock() {
        return inUserLock;
    }

    public void setInUserLock(boolean inUserLock) {
        this.inUserLock = inUserLock;
    }

    public String getWithoutLxAmount() {
        return withoutLxAmount;
    }

    public void setWithoutLxAmount(String withoutLxAmount) {
        this.withoutLxAmount = withoutLxAmount;
    }

    /**
     * withoutLxDays and balanceWithoutLxDays are whole-day counts defaulting to 0; the remaining
     * count is stored as received, not derived here from the total.
     */
    public int getWithoutLxDays() {
        return withoutLxDays;
    }

    public void setWithoutLxDays(int withoutLxDays) {
        this.withoutLxDays = withoutLxDays;
    }

    public int getBalanceWithoutLxDays() {
        return balanceWithoutLxDays;
    }

    public void setBalanceWithoutLxDays(int balanceWithoutLxDays) {
        this.balanceWithoutLxDays = balanceWithoutLxDays;
    }

    public int getRateForm() {
        return rateForm;
    }

    public void setRateForm(int rateForm) {
        this.rateForm = rateForm;
    }

    public String getRateAddVal() {
        return rateAddVal;
    }

    public void setRateAddVal(String rateAddVal) {
        this.rateAddVal = rateAddVal;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    /**
     * tstatus is returned exactly as set; values outside the documented 0 to 4 codes are not
     * rejected.
     */
    public int getTstatus() {
        return tstatus;
    }

    public void setTstatus(int tstatus) {
        this.tstatus = tstatus;
    }

    public String getTransferStartDate() {
        return transferStartDate;
    }

    public void setTransferStartDate(String transferStartDate) {
        this.transferStartDate = transferStartDate;
    }

    public String getOutUserFees() {
        return outUserFees;
    }

    public void setOutUserFees(String outUserFees) {
        this.outUserFees = outUserFees;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getFwfScale() {
        return fwfScale;
    }

    public void setFwfScale(String fwfScale) {
        this.fwfScale = fwfScale;
    }

    public boolean isInvestMark() {
        return investMark;
    }

    public void setInvestMark(boolean investMark) {
        this.investMark = investMark;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * Builds a one-line dump of every field except fundsType; statusShow and statusColor are
     * written without the quotes used around the other strings.
     */
    @Override
    public String toString() {
        return "LeverLoanRecord{" +
                "id=" + id +
                ", loanId=" + loanId +
                ", isIn=" + isIn +
                ", inUserId=" + inUserId +
                ", inUserName='" + inUserName + '\'' +
                ", outUserId=" + outUserId +
                ", outUserName='" + outUserName + '\'' +
                ", fundType=" + fundType +
                ", amount='" + amount + '\'' +
                ", status=" + status +
                ", statusShow=" + statusShow +
                ", statusColor=" + statusColor +
                ", createTime='" + createTime + '\'' +
                ", reward='" + reward + '\'' +
                ", balanceAmount='" + balanceAmount + '\'' +
                ", rate='" + rate + '\'' +
                ", hasRepay='" + hasRepay + '\'' +
                ", freezId='" + freezId + '\'' +
                ", hasLx='" + hasLx + '\'' +
                ", dikouLx='" + dikouLx + '\'' +
                ", zheLx='" + zheLx + '\'' +
                ", arrearsLx='" + arrearsLx + '\'' +
                ", nextRepayDate='" + nextRepayDate + '\'' +
                ", riskManage=" + riskManage +
                ", inUserLock=" + inUserLock +
                ", withoutLxAmount='" + withoutLxAmount + '\'' +
                ", withoutLxDays=" + withoutLxDays +
                ", balanceWithoutLxDays=" + balanceWithoutLxDays +
                ", rateForm=" + rateForm +
                ", rateAddVal='" + rateAddVal + '\'' +
                ", repayDate='" + repayDate + '\'' +
                ", tstatus=" + tstatus +
                ", transferStartDate='" + transferStartDate + '\'' +
                ", outUserFees='" + outUserFees + '\'' +
                ", coinName='" + coinName + '\'' +
                ", marketName='" + marketName + '\'' +
                ", fwfScale='" + fwfScale + '\'' +
                ", investMark=" + investMark +
                ", sourceType=" + sourceType +
                '}';
    }
}
