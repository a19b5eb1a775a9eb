/*
 * Holds one OTC order: its ad, market, both parties, price, amount, money, payment, timestamps and
 * appeal fields. It moves this data between Android components through a Parcel. writeToParcel and
 * the Parcel constructor use the same fixed order of Strings and ints. The two nullable Long
 * fields, timeOut and canAppealTime, are encoded as a presence byte, followed by the long only
 * when a value is present. CREATOR links Android's unparcelling to that constructor, and four
 * getters replace a null String with "" and store it back, so reading them can change the object.
 */
package com.synerel.sibi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel, so code outside this package and its subclasses
 * gets instances through CREATOR.
 */
public class OtcOrder implements Parcelable {

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: one String, three ints,
        // twenty Strings, status, showStatus, the two flagged Longs, then five appeal Strings. Any
        // change must be mirrored there.
        dest.writeString(this.id);
        dest.writeInt(this.adId);
        dest.writeInt(this.adType);
        dest.writeInt(this.marketId);
        dest.writeString(this.marketName);
        dest.writeString(this.merchantUserId);
        dest.writeString(this.merchantNickName);
        dest.writeString(this.orderUserId);
        dest.writeString(this.orderNickName);
        dest.writeString(this.price);
        dest.writeString(this.priceShow);
        dest.writeString(this.amount);
        dest.writeString(this.amountShow);
        dest.writeString(this.money);
        dest.writeString(this.moneyShow);
        dest.writeString(this.payWay);
        dest.writeString(this.payWayNames);
        dest.writeString(this.payNote);
        dest.writeString(this.orderTime);
        dest.writeString(this.orderTimeShow);
        dest.writeString(this.confirmPayTime);
        dest.writeString(this.confirmPayTimeShow);
        dest.writeString(this.confirmReceiveTime);
        dest.writeString(this.confirmReceiveTimeShow);
        dest.writeInt(this.status);
        dest.writeString(this.showStatus);
        // Parcel has no nullable long, so a flag byte says whether a value follows. For timeOut =
        // 120 it writes flag 1 and then the long 120; for null it writes only flag 0. Because of
        // this, the reader must consume the flag before deciding whether to read a long.
        if (timeOut == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timeOut);
        }
        // Uses the same flag scheme, and it must stay directly after timeOut on both sides.
        if (canAppealTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(canAppealTime);
        }
        // The appeal Strings come last; null values here are read back as null, not "".
        dest.writeString(this.appealId);
        dest.writeString(this.appealUserId);
        dest.writeString(this.appealTime);
        dest.writeString(this.appealTimeShow);
        dest.writeString(this.hasAppeal);
    }

    /**
     * Reads in the write order. Field initializers run before this body, so each read replaces its
     * default. A String written as null reads back as null, so fields such as confirmPayTimeShow
     * can hold null until their guarding getter runs.
     */
    protected OtcOrder(Parcel in) {
        this.id = in.readString();
        this.adId = in.readInt();
        this.adType = in.readInt();
        this.marketId = in.readInt();
        this.marketName = in.readString();
        this.merchantUserId = in.readString();
        this.merchantNickName = in.readString();
        this.orderUserId = in.readString();
        this.orderNickName = in.readString();
        this.price = in.readString();
        this.priceShow = in.readString();
        this.amount = in.readString();
        this.amountShow = in.readString();
        this.money = in.readString();
        this.moneyShow = in.readString();
        this.payWay = in.readString();
        this.payWayNames = in.readString();
        this.payNote = in.readString();
        this.orderTime = in.readString();
        this.orderTimeShow = in.readString();
        this.confirmPayTime = in.readString();
        this.confirmPayTimeShow = in.readString();
        this.confirmReceiveTime = in.readString();
        this.confirmReceiveTimeShow = in.readString();
        this.status = in.readInt();
        this.showStatus = in.readString();
        // Any flag other than 0 counts as present. A 0 flag sets timeOut to null instead of the 0L
        // default, so code using an unparcelled order must handle null.
        if (in.readByte() == 0) {
            timeOut = null;
        } else {
            timeOut = in.readLong();
        }

        // Read only after the timeOut block has consumed its flag and optional long; otherwise
        // this flag would be taken from the wrong bytes.
        if (in.readByte() == 0) {
            canAppealTime = null;
        } else {
            canAppealTime = in.readLong();
        }

        this.appealId = in.readString();
        this.appealUserId = in.readString();
        this.appealTime = in.readString();
        this.appealTimeShow = in.readString();
        this.hasAppeal = in.readString();
    }

    /**
     * Android finds this static field by name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<OtcOrder> CREATOR = new Creator<OtcOrder>() {
        @Override
        public OtcOrder createFromParcel(Parcel source) {
            return new OtcOrder(source);
        }

        @Override
        public OtcOrder[] newArray(int size) {
            return new OtcOrder[size];
        }
    };

    /**
     * The order ID is a String, while adId and marketId are ints that default to 0.
     */
    private String id = "";
    private int adId = 0;    // 广告ID
    private int adType = 0;    // 广告类型
    private int marketId = 0;    // 法币id
    private String marketName = "";    // 法币币种简称
    private String merchantUserId = "";    // 商家用户编号
    private String merchantNickName = "";    // 商家用户昵称
    private String orderUserId = "";    // 下单用户ID
    private String orderNickName = "";    // 下单用户昵称
    private String price = "";    // 交易单价
    private String priceShow = "";    // 展示交易单价
    private String amount = "";    // 交易数量
    private String amountShow = "";    // 展示交易数量
    private String money = "";    // 交易总额
    private String moneyShow = "";    // 展示交易总额
    /**
     * payWay and payWayNames are stored independently; neither is derived from the other.
     */
    private String payWay = "";
    private String payWayNames = "";    // 支付方式
    private String payNote = "";    // 支付备注
    private String orderTime = "";    // 下单时间
    private String orderTimeShow = "";    // 展示下单时间
    private String confirmPayTime = "";    // 确认付款时间
    private String confirmPayTimeShow = "";    // 展示确认付款时间
    private String confirmReceiveTime = "";    // 确认收款时间
    private String confirmReceiveTimeShow = "";    // 展示确认收款时间
    /**
     * status and showStatus are separate, and setting one never updates the other.
     */
    private int status = 0;
    private String showStatus = "";
    /**
     * Boxed so it can be null. Because the default is 0L rather than null, a new instance is
     * parcelled as flag 1 followed by 0. Unboxing a null from getTimeOut() into a long throws
     * NullPointerException.
     */
    private Long timeOut = 0L;
    /**
     * Same type and default as timeOut; the lowercase l suffix means the same as L.
     */
    private Long canAppealTime = 0l;
    private String appealId = "";
    private String appealUserId = "";
    private String appealTime = "";
    private String appealTimeShow = "";
    /**
     * Kept as a String, not a boolean; getHasAppeal() never returns null.
     */
    private String hasAppeal = "";

    @Override
    public String toString() {
        // Null values, including a null timeOut or canAppealTime, are printed as the text null.
        return "OtcOrderFragment{" +
                "id='" + id + '\'' +
                ", adId=" + adId +
                ", adType=" + adType +
                ", marketId=" + marketId +
                ", marketName='" + marketName + '\'' +
                ", merchantUserId='" + merchantUserId + '\'' +
                ", merchantNickName='" + merchantNickName + '\'' +
                ", orderUserId='" + orderUserId + '\'' +
                ", orderNickName='" + orderNickName + '\'' +
                ", price='" + price + '\'' +
                ", priceShow='" + priceShow + '\'' +
                ", amount='" + amount + '\'' +
                ", amountShow='" + amountShow + '\'' +
                ", money='" + money + '\'' +
                ", moneyShow='" + moneyShow + '\'' +
                ", payWay='" + payWay + '\'' +
                ", payWayNames='" + payWayNames + '\'' +
                ", payNote='" + payNote + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", orderTimeShow='" + orderTimeShow + '\'' +
                ", confirmPayTime='" + confirmPayTime + '\'' +
                ", confirmPayTimeShow='" + confirmPayTimeShow + '\'' +
                ", confirmReceiveTime='" + confirmReceiveTime + '\'' +
                ", confirmReceiveTimeShow='" + confirmReceiveTimeShow + '\'' +
                ", status=" + status +
                ", showStatus='" + showStatus + '\'' +
                ", timeOut=" + timeOut +
                ", canAppealTime=" + canAppealTime +
                ", appealId='" + appealId + '\'' +
                ", appealUserId='" + appealUserId + '\'' +
                ", appealTime='" + appealTime + '\'' +
                ", appealTimeShow='" + appealTimeShow + '\'' +
                ", hasAppeal='" + hasAppeal + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(String merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public String getMerchantNickName() {
        return merchantNickName;
    }

    public void setMerchantNickName(String merchantNickName) {
        this.merchantNickName = merchantNickName;
    }

    public String getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(String orderUserId) {
        this.orderUserId = orderUserId;
    }

    public String getOrderNickName() {
        return orderNickName;
    }

    public void setOrderNickName(String orderNickName) {
        this.orderNickName = orderNickName;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyShow() {
        return moneyShow;
    }

    public void setMoneyShow(String moneyShow) {
        this.moneyShow = moneyShow;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayWayNames() {
        return payWayNames;
    }

    public void setPayWayNames(String payWayNames) {
        this.payWayNames = payWayNames;
    }

    public String getPayNote() {
        return payNote;
    }

    public void setPayNote(String payNote) {
        this.payNote = payNote;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTimeShow() {
        return orderTimeShow;
    }

    public void setOrderTimeShow(String orderTimeShow) {
        this.orderTimeShow = orderTimeShow;
    }

    public String getConfirmPayTime() {
        return confirmPayTime;
    }

    public void setConfirmPayTime(String confirmPayTime) {
        this.confirmPayTime = confirmPayTime;
    }

    public String getConfirmPayTimeShow() {
        // Replaces null with "" and stores it, so after one call the field stays "" and toString
        // shows "" instead of null. getConfirmPayTime() has no such guard and can return null.
        if (confirmPayTimeShow == null) {
            confirmPayTimeShow = "";
        }
        return confirmPayTimeShow;
    }

    public void setConfirmPayTimeShow(String confirmPayTimeShow) {
        this.confirmPayTimeShow = confirmPayTimeShow;
    }

    public String getConfirmReceiveTime() {
        return confirmReceiveTime;
    }

    public void setConfirmReceiveTime(String confirmReceiveTime) {
        this.confirmReceiveTime = confirmReceiveTime;
    }

    public String getConfirmReceiveTimeShow() {
        // Uses the same null-to-"" guard as getConfirmPayTimeShow; getConfirmReceiveTime() has
        // none.
        if (confirmReceiveTimeShow == null) {
            confirmReceiveTimeShow = "";
        }
        return confirmReceiveTimeShow;
    }

    public void setConfirmReceiveTimeShow(String confirmReceiveTimeShow) {
        this.confirmReceiveTimeShow = confirmReceiveTimeShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Can return null after setTimeOut(null) or after reading a Parcel whose flag was 0.
     */
    public Long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(Long timeOut) {
        this.timeOut = timeOut;
    }

    public String getAppealId() {
        return appealId;
    }

    public void setAppealId(String appealId) {
        this.appealId = appealId;
    }

    public String getAppealUserId() {
        return appealUserId;
    }

    public void setAppealUserId(String appealUserId) {
        this.appealUserId = appealUserId;
    }

    public String getAppealTime() {
        return appealTime;
    }

    public void setAppealTime(String appealTime) {
        this.appealTime = appealTime;
    }

    public String getAppealTimeShow() {
        // Uses the same guard, so the stored field also becomes "" after the first call on a null
        // value.
        if (appealTimeShow == null) {
            appealTimeShow = "";
        }
        return appealTimeShow;
    }

    public void setAppealTimeShow(String appealTimeShow) {
        this.appealTimeShow = appealTimeShow;
    }

    public String getHasAppeal() {
        // Guarantees a non-null result, so callers can call equals on it directly; a null stored
        // by the setter or the Parcel becomes "" here.
        if (hasAppeal == null) {
            hasAppeal = "";
        }
        return hasAppeal;
    }

    public void setHasAppeal(String hasAppeal) {
        this.hasAppeal = hasAppeal;
    }

    /**
     * Can return null for the same reasons as getTimeOut(), so unboxing needs a null check.
     */
    public Long getCanAppealTime() {
        return canAppealTime;
    }

    public void setCanAppealTime(Long canAppealTime) {
        this.canAppealTime = canAppealTime;
    }

}
