/*
 * Plain container, not a Realm object, for one financing response: coin, loan, record and
 * repayment lists, two totals and a single Financing entry. The four lists start as empty
 * ArrayLists, so their getters return a non-null list unless a setter was given null. Setters keep
 * the list object they receive rather than copying it, so later changes by the caller show
 * through.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回返回结果
 */

public class FinancingResult {
    private int pageIndex = 1;
    private int pageSize = 20;
    private List<FinancingCoin> currencyDatas = new ArrayList<FinancingCoin>();
    private List<Financing> loanList = new ArrayList<Financing>();
    private List<FinancingRecord> recordList = new ArrayList<FinancingRecord>();
    private List<FinancingRepay> repayList = new ArrayList<FinancingRepay>();
    /**
     * Both totals are doubles and read as 0 until set.
     */
    private double totalLoan;
    private double totalLiXi;
    private Financing loanRecord;

    public List<Financing> getLoanList() {
        return loanList;
    }

    public void setLoanList(List<Financing> loanList) {
        this.loanList = loanList;
    }

    public List<FinancingCoin> getCurrencyDatas() {
        return currencyDatas;
    }

    public void setCurrencyDatas(List<FinancingCoin> currencyDatas) {
        this.currencyDatas = currencyDatas;
    }

    public List<FinancingRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<FinancingRecord> recordList) {
        this.recordList = recordList;
    }

    public List<FinancingRepay> getRepayList() {
        return repayList;
    }

    public void setRepayList(List<FinancingRepay> repayList) {
        this.repayList = repayList;
    }

    public double getTotalLoan() {
        return totalLoan;
    }

    public void setTotalLoan(double totalLoan) {
        this.totalLoan = totalLoan;
    }

    public double getTotalLiXi() {
        return totalLiXi;
    }

    public void setTotalLiXi(double totalLiXi) {
        this.totalLiXi = totalLiXi;
    }

    public Financing getLoanRecord() {
        return loanRecord;
    }

    public void setLoanRecord(Financing loanRecord) {
        this.loanRecord = loanRecord;
    }
}
