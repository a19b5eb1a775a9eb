/*
 * Plain, unpersisted holder for one loan offer: coin, market, amount, repayment balance, repayment
 * day, daily rate and minimum retained amount, all kept as text.
 */
package com.synerel.sibi.entity;

/**
 * Every field starts as an empty string, so getters return non-null values unless a caller sets
 * null. Numeric fields such as interestRateOfDay must be parsed by the consumer, and a field that
 * was never filled reads as empty.
 */
public class LeverLoan {
    //币种
    private String coinName = "";
    //交易区域
    private String marketName = "";
    //借款数量
    private String amount = "";
    //还款金额-数字资产或法币借入资金
    private String balance = "";
    //还款日
    private String repaymentDay = "";
    //日利率
    private String interestRateOfDay = "";
    //最低留存
    private String lowestAmount = "";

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getInterestRateOfDay() {
        return interestRateOfDay;
    }

    public void setInterestRateOfDay(String interestRateOfDay) {
        this.interestRateOfDay = interestRateOfDay;
    }

    public String getLowestAmount() {
        return lowestAmount;
    }

    public void setLowestAmount(String lowestAmount) {
        this.lowestAmount = lowestAmount;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    /**
     * Lists all seven fields, which shows at a glance which ones stayed empty after parsing a
     * response.
     */
    @Override
    public String toString() {
        return "LeverLoan{" +
                "coinName='" + coinName + '\'' +
                ", marketName='" + marketName + '\'' +
                ", amount='" + amount + '\'' +
                ", balance='" + balance + '\'' +
                ", repaymentDay='" + repaymentDay + '\'' +
                ", interestRateOfDay='" + interestRateOfDay + '\'' +
                ", lowestAmount='" + lowestAmount + '\'' +
                '}';
    }
}
