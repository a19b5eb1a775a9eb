/*
 * Mutable Serializable holder of people counts, amounts, five profit figures, a String list and a
 * list of TeamPageData rows. Values are only stored and returned; nothing is computed or checked,
 * and unset numbers stay 0 while unset lists stay null. Some accessor pairs mix types: int fields
 * come back through double getters, and double fields are filled through int setters, so callers
 * must match each signature exactly. Each TeamPageData row is an inner, non-static instance tied
 * to an enclosing TeamPageBean.
 */
package com.fentera.zbt.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamPageBean implements Serializable {


    /**
     * validPeople is a double, although the other people counts here are ints, so it can carry
     * fractions; a caller showing it as a count must round or truncate.
     */
    private double validPeople;
    private double myAmount;
    private double teamAmount;
    private int validStraightPeople;
    private int validTeamPeople;

    public double getValidPeople() {
        return validPeople;
    }

    public void setValidPeople(double validPeople) {
        this.validPeople = validPeople;
    }

    public double getMyAmount() {
        return myAmount;
    }

    public void setMyAmount(double myAmount) {
        this.myAmount = myAmount;
    }

    public double getTeamAmount() {
        return teamAmount;
    }

    public void setTeamAmount(double teamAmount) {
        this.teamAmount = teamAmount;
    }

    /**
     * The int field widens to double on return, so 12 comes back as 12.0; a caller concatenating
     * it into text sees the ".0".
     */
    public double getValidStraightPeople() {
        return validStraightPeople;
    }

    public void setValidStraightPeople(int validStraightPeople) {
        this.validStraightPeople = validStraightPeople;
    }

    /**
     * Same widening as getValidStraightPeople: the value is stored as an int and returned as a
     * double.
     */
    public double getValidTeamPeople() {
        return validTeamPeople;
    }

    public void setValidTeamPeople(int validTeamPeople) {
        this.validTeamPeople = validTeamPeople;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * the list is null until setCountList runs.
     */
    public ArrayList<String> getCountList() {
        return countList;
    }

    public void setCountList(ArrayList<String> countList) {
        this.countList = countList;
    }

    public int getStraightBuyPeople() {
        return straightBuyPeople;
    }

    public void setStraightBuyPeople(int straightBuyPeople) {
        this.straightBuyPeople = straightBuyPeople;
    }

    public int getStraightPeople() {
        return straightPeople;
    }

    public void setStraightPeople(int straightPeople) {
        this.straightPeople = straightPeople;
    }

    public int getTeamBuyPeople() {
        return teamBuyPeople;
    }

    public void setTeamBuyPeople(int teamBuyPeople) {
        this.teamBuyPeople = teamBuyPeople;
    }

    public double getTeamOrder() {
        return teamOrder;
    }

    public void setTeamOrder(double teamOrder) {
        this.teamOrder = teamOrder;
    }

    public int getTeamPeople() {
        return teamPeople;
    }

    public void setTeamPeople(int teamPeople) {
        this.teamPeople = teamPeople;
    }

    public int getTeamSum() {
        return teamSum;
    }

    public void setTeamSum(int teamSum) {
        this.teamSum = teamSum;
    }

    public int getTeamSumOutMax() {
        return teamSumOutMax;
    }

    public void setTeamSumOutMax(int teamSumOutMax) {
        this.teamSumOutMax = teamSumOutMax;
    }

    public List<TeamPageData> getStraightList() {
        return straightList;
    }

    public void setStraightList(List<TeamPageData> straightList) {
        this.straightList = straightList;
    }

    /**
     * These fields default to 0 or null until set, so a missing count reads as 0 and a missing
     * straightList as null, which callers must check before iterating.
     */
    private ArrayList<String> countList;

    private int straightBuyPeople;
    private int straightPeople;
    private int teamBuyPeople;
    private double teamOrder;
    private int teamPeople;
    private int teamSum;
    private int teamSumOutMax;
    private List<TeamPageData> straightList;

    /**
     * All five profit fields are doubles, but the tuandui and fenxiang profits are filled through
     * int setters, while the other three take doubles.
     */
    private double shequProfit;
    private double staticProfit;
    private double tuanduiProfit;
    private double fenxiangProfit;
    private double hehuorenProfit;

    public double getShequProfit() {
        return shequProfit;
    }

    public void setShequProfit(double shequProfit) {
        this.shequProfit = shequProfit;
    }

    public double getStaticProfit() {
        return staticProfit;
    }

    public void setStaticProfit(double staticProfit) {
        this.staticProfit = staticProfit;
    }

    public double getTuanduiProfit() {
        return tuanduiProfit;
    }

    /**
     * The int argument widens into the double field, so no fractional value can be stored through
     * this setter; passing 2.75 needs a cast, which stores 2.0.
     */
    public void setTuanduiProfit(int tuanduiProfit) {
        this.tuanduiProfit = tuanduiProfit;
    }

    public double getFenxiangProfit() {
        return fenxiangProfit;
    }

    /**
     * Same int-to-double setter: (int) 0.9 stores 0.0.
     */
    public void setFenxiangProfit(int fenxiangProfit) {
        this.fenxiangProfit = fenxiangProfit;
    }

    public double getHehuorenProfit() {
        return hehuorenProfit;
    }

    public void setHehuorenProfit(double hehuorenProfit) {
        this.hehuorenProfit = hehuorenProfit;
    }

    /**
     * quAmount is an int, unlike the double myAmount and teamAmount, so it holds whole values
     * only.
     */
    private int quAmount;

    public int getQuAmount() {
        return quAmount;
    }

    public void setQuAmount(int quAmount) {
        this.quAmount = quAmount;
    }

    /**
     * Non-static inner class: an instance can be made only from an enclosing TeamPageBean, as in
     * outer.new TeamPageData(). Java serialization writes that enclosing bean along with each row.
     */
    public class TeamPageData implements Serializable{

        private String levelName;
        /**
         * myAmount and teamAmount repeat the outer bean's field names per row; they are separate
         * fields and are not kept in step with the outer totals.
         */
        private double myAmount;
        private double teamAmount;
        private int userId;
        private String userName;
        private int teamSum;
        private double mySum;
        private int myBuySum;
        /**
         * validStatus here is an int code whose values the class never interprets, so callers must
         * agree on their meaning.
         */
        private int validStatus;
        private int teamBuyPeople;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTeamBuyPeople() {
            return teamBuyPeople;
        }

        public void setTeamBuyPeople(int teamBuyPeople) {
            this.teamBuyPeople = teamBuyPeople;
        }

        public int getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(int validStatus) {
            this.validStatus = validStatus;
        }

        public int getMyBuySum() {
            return myBuySum;
        }

        public void setMyBuySum(int myBuySum) {
            this.myBuySum = myBuySum;
        }

        public double getMySum(){
            return mySum;
        }

        public void setMySum(double mySum) {
            this.mySum = mySum;
        }

        public int getTeamSum() {
            return teamSum;
        }

        public void setTeamSum(int teamSum) {
            this.teamSum = teamSum;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public double getMyAmount() {
            return myAmount;
        }

        public void setMyAmount(double myAmount) {
            this.myAmount = myAmount;
        }

        public double getTeamAmount() {
            return teamAmount;
        }

        public void setTeamAmount(double teamAmount) {
            this.teamAmount = teamAmount;
        }
    }
}
