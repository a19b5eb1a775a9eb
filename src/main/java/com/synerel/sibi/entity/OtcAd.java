/*
 * Holds one OTC ad's fields as strings and ints, and moves them between Android components through
 * a Parcel. writeToParcel writes the 24 data fields and then authLevel in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so both lists
 * must always change together. Every String field starts as "" and every int at 0, except
 * authLevel, which starts at -1. authLevel has no setter in this class, so it changes only when a
 * Parcel is read, and isNeedAuthentication() stays false until a Parcel carries 9. The other
 * getters and setters read and store values without checks.
 */
package com.synerel.sibi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel, so code outside this package and its subclasses
 * gets instances through CREATOR.
 */
public class OtcAd implements Parcelable {

    /**
     * String fields default to "", so a getter returns "" rather than null on a field that was
     * never set; a setter given null, or a Parcel that carried null, can still put null here.
     */
    private String id = "";
    private String userId = "";
    private String nickName = "";
    /**
     * The int fields default to 0, which is also what a Parcel holding an explicit 0 gives, so the
     * two cases cannot be told apart.
     */
    private int userType = 0;
    private int last30dTradeTimes = 0;
    private int type = 0;
    private int status = 0;

    //如果这里是-1，则不触发实名认证逻辑
    public boolean isNeedAuthentication() {
        // True only when authLevel is exactly 9; the default -1 and every other value give false.
        return authLevel == 9;
    }

    /**
     * authLevel is written to and read from the Parcel after hasOrderMoney. A copy rebuilt from a
     * Parcel therefore keeps the sender's value for isNeedAuthentication().
     */
    private int authLevel = -1;

    /**
     * Reads three strings, four ints, seventeen strings and then authLevel as an int, which is
     * exactly the order writeToParcel uses. Java runs all field initializers, including those
     * declared further down, before this body, so every value read here replaces its default.
     * Reading out of order would shift each later value into the wrong field, and because
     * authLevel comes last, any mismatch would also change isNeedAuthentication().
     */
    protected OtcAd(Parcel in) {
        id = in.readString();
        userId = in.readString();
        nickName = in.readString();
        userType = in.readInt();
        last30dTradeTimes = in.readInt();
        type = in.readInt();
        status = in.readInt();
        // marketName through hasOrderMoney are declared below the accessors, but they are read
        // here as one run of seventeen strings.
        marketName = in.readString();
        payWay = in.readString();
        price = in.readString();
        priceShow = in.readString();
        amount = in.readString();
        amountShow = in.readString();
        remainAmount = in.readString();
        minMoney = in.readString();
        maxMoney = in.readString();
        remark = in.readString();
        showStatus = in.readString();
        createTime = in.readString();
        createTimeShow = in.readString();
        completeAmount = in.readString();
        completeMoney = in.readString();
        hasOrderAmount = in.readString();
        hasOrderMoney = in.readString();
        // Read last because writeToParcel writes it last.
        authLevel = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild an OtcAd from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<OtcAd> CREATOR = new Creator<OtcAd>() {
        @Override
        public OtcAd createFromParcel(Parcel in) {
            return new OtcAd(in);
        }

        @Override
        public OtcAd[] newArray(int size) {
            return new OtcAd[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getLast30dTradeTimes() {
        return last30dTradeTimes;
    }

    public void setLast30dTradeTimes(int last30dTradeTimes) {
        this.last30dTradeTimes = last30dTradeTimes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountShow() {
        return amountShow;
    }

    public void setAmountShow(String amountShow) {
        this.amountShow = amountShow;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public String getCompleteAmount() {
        return completeAmount;
    }

    public void setCompleteAmount(String completeAmount) {
        this.completeAmount = completeAmount;
    }

    public String getCompleteMoney() {
        return completeMoney;
    }

    public void setCompleteMoney(String completeMoney) {
        this.completeMoney = completeMoney;
    }

    public String getHasOrderAmount() {
        return hasOrderAmount;
    }

    public void setHasOrderAmount(String hasOrderAmount) {
        this.hasOrderAmount = hasOrderAmount;
    }

    public String getHasOrderMoney() {
        return hasOrderMoney;
    }

    public void setHasOrderMoney(String hasOrderMoney) {
        this.hasOrderMoney = hasOrderMoney;
    }

    /**
     * Declared after the methods, yet still initialised before any constructor body runs, so a
     * Parcel-built instance holds "" here only until the read value replaces it.
     */
    private String marketName = "";
    private String payWay = "";
    private String price = "";
    private String priceShow = "";
    private String amount = "";
    private String amountShow = "";
    private String remainAmount = "";
    private String minMoney = "";
    private String maxMoney = "";
    private String remark = "";
    private String showStatus = "";
    private String createTime = "";
    private String createTimeShow = "";
    private String completeAmount = "";
    private String completeMoney = "";
    private String hasOrderAmount = "";
    private String hasOrderMoney = "";

    @Override
    public String toString() {
        // Lists the 24 data fields in Parcel order. authLevel is not included, so the output does
        // not show what isNeedAuthentication() will return.
        return "OtcAd{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userType=" + userType +
                ", last30dTradeTimes=" + last30dTradeTimes +
                ", type=" + type +
                ", status=" + status +
                ", marketName='" + marketName + '\'' +
                ", payWay='" + payWay + '\'' +
                ", price='" + price + '\'' +
                ", priceShow='" + priceShow + '\'' +
                ", amount='" + amount + '\'' +
                ", amountShow='" + amountShow + '\'' +
                ", remainAmount='" + remainAmount + '\'' +
                ", minMoney='" + minMoney + '\'' +
                ", maxMoney='" + maxMoney + '\'' +
                ", remark='" + remark + '\'' +
                ", showStatus='" + showStatus + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createTimeShow='" + createTimeShow + '\'' +
                ", completeAmount='" + completeAmount + '\'' +
                ", completeMoney='" + completeMoney + '\'' +
                ", hasOrderAmount='" + hasOrderAmount + '\'' +
                ", hasOrderMoney='" + hasOrderMoney + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: add, remove or reorder a field
        // in both places together. A null String is written as null and read back as null, so the
        // "" default is not restored on the receiving side.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeInt(userType);
        dest.writeInt(last30dTradeTimes);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(marketName);
        dest.writeString(payWay);
        dest.writeString(price);
        dest.writeString(priceShow);
        dest.writeString(amount);
        dest.writeString(amountShow);
        dest.writeString(remainAmount);
        dest.writeString(minMoney);
        dest.writeString(maxMoney);
        dest.writeString(remark);
        dest.writeString(showStatus);
        dest.writeString(createTime);
        dest.writeString(createTimeShow);
        dest.writeString(completeAmount);
        dest.writeString(completeMoney);
        dest.writeString(hasOrderAmount);
        dest.writeString(hasOrderMoney);
        // Written last to match the final readInt in the constructor; moving it would also require
        // moving that read.
        dest.writeInt(authLevel);
    }
}
