/*
 * Groups five nested static classes, each declaring no members.
 */
package com.synerel.sibi.entity;

public class CapitalFlow {
    public static class Kline {
    }
    public static class FundDistribute {
    }
    public static class BigRecord {
    }
    public static class HistoryFunds {
    }
    public static class Netfund {
    }
}
