/*
 * Container for a leverage response that bundles paging values, fiat and coin totals, and lists of
 * levers, loans, loan records, repayments and bills, plus agreement state, protocol text and a
 * single loan record. Every part has a default, so a response that fills only some of them leaves
 * the rest as empty lists, zeros, false or null.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description： 杠杆返回
 */
public class LeverResult {
    /**
     * Paging defaults to page 1 of 20 items until a setter overwrites it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    //    总借货量
    public double fiatLoanIn;
    /**
     * The fiat and coin totals are public doubles with no accessors and are read and written
     * directly as fields. As doubles they carry binary rounding, unlike the string amounts in the
     * entity classes.
     */
    public double coinLoanIn;
    //    总借货流动资金
    public int fiatLoanInCount;
    public int coinLoanInCount;
    //可借货流动资金
    public double fiatCanLoanIn;
    public double coinCanLoanIn;
    //可抵押(可用)资产
    public double fiatAvailable;
    public double coinAvailable;
    //待还本金
    public double fiatBenxi;
    public double coinBenxi;
    //    已产生利息
    public double fiatHasLx;
    public double coinHasLx;


    //    杠杆
    private List<LeverEntity> levers = new ArrayList<>();
    //借货信息 loan 对象
    private List<LeverLoan> loanList = new ArrayList<>();
    //     record 对象
    private List<LeverLoanRecord> recordList = new ArrayList<>();
    //还款
    private List<LeverRepay> repayList = new ArrayList<>();
    //    杠杆信息 bill 对象
    private List<LeveBillData> leverBill = new ArrayList<>();
    //    是否同意过协议
    private boolean hasAgree = false;
    //    协议内容
    private String protocol;
    //    record 对象
    private LeverLoanRecord loanRecord;


    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<LeverEntity> getLevers() {
        return levers;
    }

    /**
     * List setters store the given reference as is, so passing null replaces the empty default and
     * later getters return null.
     */
    public void setLevers(List<LeverEntity> levers) {
        this.levers = levers;
    }

    public List<LeverLoan> getLoanList() {
        return loanList;
    }

    public void setLoanList(List<LeverLoan> loanList) {
        this.loanList = loanList;
    }

    public List<LeverLoanRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<LeverLoanRecord> recordList) {
        this.recordList = recordList;
    }

    public List<LeverRepay> getRepayList() {
        return repayList;
    }

    public void setRepayList(List<LeverRepay> repayList) {
        this.repayList = repayList;
    }

    public List<LeveBillData> getLeverBill() {
        return leverBill;
    }

    public void setLeverBill(List<LeveBillData> leverBill) {
        this.leverBill = leverBill;
    }

    public boolean isHasAgree() {
        return hasAgree;
    }

    public void setHasAgree(boolean hasAgree) {
        this.hasAgree = hasAgree;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * loanRecord, like protocol, starts as null rather than an empty object, so callers check it
     * before use.
     */
    public LeverLoanRecord getLoanRecord() {
        return loanRecord;
    }

    public void setLoanRecord(LeverLoanRecord loanRecord) {
        this.loanRecord = loanRecord;
    }

    /**
     * Prints paging and the five lists only; the totals, hasAgree, protocol and loanRecord are
     * left out.
     */
    @Override
    public String toString() {
        return "LeverResult{" +
                "pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", levers=" + levers +
                ", loanList=" + loanList +
                ", recordList=" + recordList +
                ", repayList=" + repayList +
                ", leverBill=" + leverBill +
                '}';
    }
}
