/*
 * Holds one flexible record type for over-the-counter trading, which the code uses as an order, an
 * advert, a market's settings, a user profile and an appeal, linked to further instances through
 * nested fields such as user, ad, simple, appeal and appealInfo. Beyond plain getters and setters,
 * it derives display text and decisions from those fields. Coin and pair names come from symbol,
 * currency and market in a fixed order of preference. The current user's side of a trade is found
 * by comparing ids from Tools with ids on the order and its advert. Deadlines follow from the
 * status code and the timestamp of the matching stage. Many helpers catch exceptions and fall back
 * to 0, false, an empty string or a new blank object, so missing nested data mostly yields
 * defaults.
 */
package com.fentera.zbt.http.bean;

import android.text.TextUtils;

import com.synerel.sibi.entity.OtcUserContact;
import com.synerel.sibi.entity.TransMarketDepth;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.OtcContactPopup;
import com.fentera.zbt.http.CommonDataHandle;

import java.util.ArrayList;
import java.util.List;

public class OtcModel extends BaseModel {
    private ArrayList<OtcModel> payments;

    private int confirms;//短期内已确认收款次数

    /**
     * Nested appeal record; getOrderAppealUserId and getAppealId read appeal.appealInfo from it,
     * so both levels are expected to be filled whenever appealTime is positive.
     */
    private OtcModel appeal;
    private OtcModel appealInfo;
    private ArrayList<OtcModel> appealproofs;//申诉人附件列表
    /**
     * Sole signal for hasAppeal: any value above 0 means an appeal exists, whether or not the
     * appeal field itself is set.
     */
    private long appealTime;

    private OtcModel overdueConfirms;
    private int timeoutOrders;
    private int appealTrans;
    private int repays;
    private int receipts;
    private String account;
    private String images;//支持多张，多张以“,”分割
    /**
     * Splits the comma-joined images into an array and drops pieces for which Tools.isEmpty
     * returns true. Null or empty images gives a zero-length array rather than null. For example
     * "a.jpg,b.jpg" gives two entries, and because String.split also drops trailing empty pieces,
     * "a.jpg," gives one.
     */
    public String[] getImagesSplit() {
        if (TextUtils.isEmpty(images))return new String[]{};
        String[] split = images.split(",");
        List<String> list = new ArrayList<>();
        for (String s : split) {
            if (!Tools.isEmpty(s))
                list.add(s);
        }
        return list.toArray(new String[0]);
    }
    private int bankType;
    private String img;
    private int bankId;
    private String buyUser;
    private int buyUserId;
    private double amount;
    /**
     * Starts at -1, so a record whose status was never set matches none of the codes tested in
     * getTimeOut and getTimeOut1 and falls to their final else branch.
     */
    private int status = -1;
    private String repayTypes;
    private double limitPrice;
    private String tradingAmount;
    private String memo;
    private double price;
    private double floatRate;

    public OtcModel() {
    }

    /**
     * Lowercases the market code on the way in, so "BTC_CNY" is stored as "btc_cny"; a null
     * argument throws NullPointerException.
     */
    public OtcModel(String market) {
        this.market = market.toLowerCase();
    }

    public String getTradingAmount() {
        return tradingAmount;
    }

    public void setTradingAmount(String tradingAmount) {
        this.tradingAmount = tradingAmount;
    }

    /**
     * Reads the appealing user's id two levels down, through appeal and then appealInfo. A null at
     * either level throws inside the try and yields 0, the same value returned when hasAppeal is
     * false.
     */
    public int getOrderAppealUserId() {
        try {
            if (hasAppeal()) {
                return appeal.appealInfo.appealUserId;
            }
            return 0;
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * True only when an appeal exists and the id from Tools.getUserId2 equals makeUserId; any
     * exception on the way is turned into false.
     */
    public boolean isMyAppeal() {
        try {
            if (!hasAppeal()) return false;
            return Tools.getUserId2() == makeUserId;
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean hasAppeal() {
        return appealTime > 0;
    }

    /**
     * Unlike getOrderAppealUserId there is no catch here, so with appealTime above 0 both appeal
     * and its appealInfo must be non-null or the call throws.
     */
    public int getAppealId() {
        if (hasAppeal()) {
            return appeal.appealInfo.id;
        }
        return 0;
    }

    /**
     * Returns the deadline in seconds, not milliseconds: the stage timestamp is divided by 1000,
     * and the market's limit, taken as minutes, is added times 60. The market argument is turned
     * into the lookup key first, so "BTC/CNY" becomes "btc_cny" before CommonDataHandle.getMarket
     * is asked for the settings record. For status 3 with repayTime 120000 and confirmLimitTime
     * 15, the result is 120 + 900 = 1020.
     */
    public long getTimeOut1(String market) {
        OtcModel otcModel = CommonDataHandle.getInstance().getMarket(market.toLowerCase().replace("/", "_"), true);
        if (status == 6 || status == 7) {//申诉处理中、申诉锁定
            return (endTime / 1000) + otcModel.appealLimitTime * 60;
        } else if (status == 3) {//已付款
            return (repayTime / 1000) + otcModel.confirmLimitTime * 60;
        } else if (status == 1) {//待付款
            return (receiptTime / 1000) + otcModel.repayLimitTime * 60;
        } else if (status == 0) { //待接单
            return (createTime / 1000) + otcModel.receiptLimitTime * 60;
        } else {
            // Any status not listed above, including the default -1, gets a fixed 120 seconds
            // after creation regardless of the market's limits.
            return (createTime / 1000) + 60 * 2;
        }
    }

    /**
     * Uses the same status-to-stage mapping as getTimeOut1 but returns milliseconds and fixed
     * limits instead of the market's. Statuses 6, 7, 3 and 1 get fifteen minutes after their stage
     * time, 0 gets five minutes after creation, and any other status gets two. For status 1 with
     * receiptTime 60000, the deadline is 60000 + 900000 = 960000.
     */
    public long getTimeOut() {
        if (status == 6 || status == 7) {//申诉处理中、申诉锁定
            return endTime + 1000 * 60 * 15;
        } else if (status == 3) {//已付款
            return repayTime + 1000 * 60 * 15;
        } else if (status == 1) {//待付款
            return receiptTime + 1000 * 60 * 15;
        } else if (status == 0) { //待接单
            return createTime + 1000 * 60 * 5;
        } else {
            return createTime + 1000 * 60 * 2;
        }
    }

    /**
     * The first line is always the creation time; each later line is added only when its timestamp
     * is positive, so an order not yet accepted shows one line. Lines keep this fixed order rather
     * than being sorted by time.
     */
    public String getTimeShow() {
        StringBuffer str = new StringBuffer();
        str.append("下单时间：");
        str.append(Tools.formatDate2(createTime));
        if (receiptTime > 0) {
            str.append("\n接单时间：");
            str.append(Tools.formatDate2(receiptTime));
        }
        if (repayTime > 0) {
            str.append("\n付款时间：");
            str.append(Tools.formatDate2(repayTime));
        }
        if (endTime > 0) {
            str.append("\n完成时间：");
            str.append(Tools.formatDate2(endTime));
        }
        return str.toString();
    }

    /**
     * Since && binds tighter than ||, this is true for types 1 on an advert that is not the
     * current user's, or for types 0 on one that is. The same order therefore reads as selling for
     * one party and not for the other. Exceptions yield false.
     */
    public boolean isSeller() {
        try {
            if ((types == 1 && !isMyMerchantAdvert() || types == 0 && isMyMerchantAdvert()))
                return true;
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Compares as strings: the text from Tools.getUserId against the advert owner's int id turned
     * into text, so an owner id of 0 is compared as "0". A null ad throws a NullPointerException,
     * which is caught and gives false.
     */
    public boolean isMyMerchantAdvert() {
        try {
            return TextUtils.equals(Tools.getUserId(), "" + ad.getUserId());
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Compares Tools.getUserId2 with makeUserId, while isMyMerchantAdvert uses Tools.getUserId and
     * a string comparison, so the two checks rest on different Tools calls.
     */
    public boolean isMyOrder() {
        try {
            return Tools.getUserId2() == getMakeUserId();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Passes the shared status field to the inherited one-argument overload; the advert and appeal
     * variants below pass the same field to their own overloads, so the caller chooses the naming
     * by knowing what kind of record this is.
     */
    public String getOTCStatusName() {
        return getOTCStatusName(status);
    }
    public String getOTCAdvertStatusName() {
        return getOTCAdvertStatusName(status);
    }

    public String getAppealStatusName() {
        return getAppealStatusName(status);
    }

    /**
     * Linear search of the appeal types from OtcContactPopup for the entry whose id string equals
     * appealReason as text, so appealReason 2 matches id "2"; no match gives an empty string.
     */
    public String getAppealTypeName() {
        List<TransMarketDepth> transMarketDepths = OtcContactPopup.getAppealType();

        for (TransMarketDepth transMarketDepth : transMarketDepths) {
            if (transMarketDepth.getId().equals(appealReason + ""))
                return transMarketDepth.getName();
        }
        return "";
    }

    /**
     * Prefers the explicit symbol and only otherwise takes the piece before the underscore of the
     * market code. With market "eth_usdt" and no symbol this returns "eth"; with no usable market
     * it returns "".
     */
    public String getCurrencyType() {
        if (TextUtils.isEmpty(symbol)) return getMarketSplit()[0];
        return symbol;
    }

    /**
     * Mirror of getCurrencyType for the second half of the market code, with currency taking
     * priority.
     */
    public String getExchangeType() {
        if (TextUtils.isEmpty(currency)) return getMarketSplit()[1];
        return currency;
    }


    public String getCurrencyShow() {
        return TextUtils.isEmpty(getCurrencyType()) ? "" : getCurrencyType().toUpperCase();
    }


    public String getExchangeShow() {
        return TextUtils.isEmpty(getExchangeType()) ? "" : getExchangeType().toUpperCase();
    }

    /**
     * Resolution order: the market code, upper-cased with "_" turned into "/"; else symbol and
     * currency joined, so "eth" and "usdt" give "ETH/USDT"; else the fixed text "BTC/CNY" when
     * either part is missing.
     */
    public String getMarketName() {
        if (TextUtils.isEmpty(getMarket())) {
            if (!TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(currency)) {
                return String.format("%s/%s", symbol, currency).toUpperCase();
            } else return "BTC/CNY";
        } else
            return getMarket().toUpperCase().replace("_", "/");
    }

    /**
     * Quote unit with the exchange currency first, so market "btc_cny" gives "CNY/BTC".
     */
    public String getPriceUnit() {
        return String.format("%s/%s", getExchangeShow(), getCurrencyShow());
    }



    /**
     * money is kept as a String and printed as is, so "100" on market btc_cny shows "100 CNY".
     */
    public String getMoneyShow() {
        return String.format("%s %s", getMoney(), getExchangeShow());
    }

    public String getPriceShow() {
        return String.format("%s %s", getPrice(), getExchangeShow());
    }

    /**
     * amount is a double, so String.format prints its Double text form; 0.5 on market btc_cny
     * gives "0.5 BTC".
     */
    public String getAmountShow() {
        return String.format("%s %s", getAmount(), getCurrencyShow());
    }

    /**
     * Returns the two pieces only when splitting on "_" gives exactly two. "btc_cny" gives
     * {"btc","cny"}, while "btc", "a_b_c" or "btc_" (whose trailing empty piece String.split
     * drops) all give {"", ""}, so indexes 0 and 1 can always be read.
     */
    public String[] getMarketSplit() {
        String[] result = {"", ""};
        if (!TextUtils.isEmpty(getMarket()) && getMarket().split("_").length == 2) {
            return getMarket().split("_");
        }
        return result;
    }

    /**
     * Falls back to the nested advert's market only when this record has none; with no advert
     * either, it returns the field as is, which may be null or empty.
     */
    public String getMarket() {
        if (TextUtils.isEmpty(market)) {
            if (ad != null) return ad.market;
        }
        return market;
    }

    /**
     * Goes from the counterparty to its simple profile to its contact. When getUserOther finds
     * nobody it returns a new blank model whose simple is null, so the chained call throws; the
     * caught exception is logged and an empty contact is returned.
     */
    public OtcUserContact getOrderUserContact() {
        try {
            return getUserOther().getSimple().getOtcUserContact();
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return new OtcUserContact();
    }

    /**
     * Builds a fresh OtcUserContact on each call from this record's own contact fields, putting
     * mobile into the phone slot; nested user or simple records are not consulted.
     */
    public OtcUserContact getOtcUserContact() {
        OtcUserContact otcUserContact = new OtcUserContact();
        otcUserContact.setNickName(getNickName());
        otcUserContact.setPhone(getMobile());
        otcUserContact.setEmail(getEmail());
        otcUserContact.setQq(getQq());
        otcUserContact.setWechat(getWechat());
        otcUserContact.setTelegram(getTelegram());
        otcUserContact.setAlipay(getAlipay());
        otcUserContact.setSkype(getSkype());
        otcUserContact.setWhatsApp(getWhatsApp());
        otcUserContact.setRealName(getRealName());
        return otcUserContact;
    }

    /**
     * Checks the order's own user first and the advert's user second, matching on simple.userId.
     * When neither matches, a new empty model is returned instead of null, so callers can chain
     * getters, though its simple is null.
     */
    public OtcModel getUser(int mUserid) {
        try {
            if (user != null && user.simple != null && user.simple.userId == mUserid) {
                return user;
            }
            if (ad != null && ad.user != null && ad.user.simple != null && ad.user.simple.userId == mUserid) {
                return ad.user;
            }
            return new OtcModel();
        } catch (Exception e) {
            Tools.printStackTrace(e);
            return new OtcModel();
        }
    }

    /**
     * Uses the same search order as getUser but picks the first party whose id differs from the
     * current user's; a party lacking simple is skipped. When both are missing or both belong to
     * the current user, a blank model is returned.
     */
    public OtcModel getUserOther() {
        try {
            final int myId = Tools.getUserId2();
            if (user != null && user.simple != null && user.simple.userId != myId) {
                return user;
            }
            if (ad != null && ad.user != null && ad.user.simple != null && ad.user.simple.userId != myId) {
                return ad.user;
            }
            return new OtcModel();
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return new OtcModel();
    }

    public OtcModel getUserMy() {
        return getUser(Tools.getUserId2());
    }

    /**
     * Resolves through getUserMy and returns that user's simple profile, which is null when no
     * matching party was found.
     */
    public OtcModel getUserSimple(int simpleUserid) {
        OtcModel user = getUserMy();
        return user.getSimple();
    }

    public OtcModel getUserMySimple() {
        return getUserSimple(Tools.getUserId2());
    }

    /**
     * May return null, since the blank model that getUserOther falls back on has no simple.
     */
    public OtcModel getUserOtherSimple() {
        OtcModel user = getUserOther();
        return user.simple;
    }

    /**
     * Gives an empty string when getUserSimple returns null; otherwise the profile's nickName,
     * which may itself be null.
     */
    public String getNickName(int userid) {
        OtcModel xyUser = getUserSimple(userid);
        if (xyUser != null) {
            return xyUser.getNickName();
        }
        return "";
    }

    public String getRealName(int userid) {
        OtcModel xyUser = getUserSimple(userid);
        if (xyUser != null) {
            return xyUser.getRealName();
        }
        return "";
    }

    public String getPayTypeName() {
        return getPayTypeName(bankType);
    }

    /**
     * bankId 0 means the entry is named from bankType through getPayTypeName; any other id goes to
     * the inherited getBankName(int) lookup.
     */
    public String getBankName() {
        if (bankId == 0) {
            return getPayTypeName();
        } else {
            return getBankName(bankId);
        }
    }

    /**
     * Substitutes "0.00" only when the value's string form is empty, so format("", "CNY") gives
     * "0.00 CNY"; otherwise the value and unit are joined by one space.
     */
    @Override
    protected String format(Object str1, String str2) {
        return String.format("%s %s", TextUtils.isEmpty(String.valueOf(str1)) ? "0.00" : str1, str2);
    }

    /**
     * Unlike getExchangeShow, the unit is not upper-cased, so 5 on market btc_cny gives "5 cny".
     */
    protected String formatExhange(Object str1) {
        return String.format("%s %s", str1, getExchangeType());
    }

    protected String formatCurrency(Object str1) {
        return String.format("%s %s", str1, getCurrencyType());
    }

    /**
     * userType 3 counts on its own; otherwise the nested simple profile decides by the same rule,
     * and a null simple gives false.
     */
    public boolean isVip() {
        return userType == 3 || (simple != null && simple.isVip());
    }

    public OtcModel getUser() {
        return user;
    }

    public void setUser(OtcModel user) {
        this.user = user;
    }

    public OtcModel getMerchant() {
        return merchant;
    }

    public void setMerchant(OtcModel merchant) {
        this.merchant = merchant;
    }

    public OtcModel getSimple() {
        return simple;
    }

    public void setSimple(OtcModel simple) {
        this.simple = simple;
    }

    public OtcModel getAd() {
        return ad;
    }

    public void setAd(OtcModel ad) {
        this.ad = ad;
    }

    public ArrayList<OtcModel> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<OtcModel> payments) {
        this.payments = payments;
    }


    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public int getCoinDecimal() {
        return coinDecimal;
    }

    public void setCoinDecimal(int coinDecimal) {
        this.coinDecimal = coinDecimal;
    }

    public int getRepayLimitTime() {
        return repayLimitTime;
    }

    public void setRepayLimitTime(int repayLimitTime) {
        this.repayLimitTime = repayLimitTime;
    }

    public int getIsAcceptFloatPrice() {
        return isAcceptFloatPrice;
    }

    public void setIsAcceptFloatPrice(int isAcceptFloatPrice) {
        this.isAcceptFloatPrice = isAcceptFloatPrice;
    }

    public int getReceiptLimitTime() {
        return receiptLimitTime;
    }

    public void setReceiptLimitTime(int receiptLimitTime) {
        this.receiptLimitTime = receiptLimitTime;
    }



    public double getMaxTradeAmount() {
        return maxTradeAmount;
    }

    public void setMaxTradeAmount(double maxTradeAmount) {
        this.maxTradeAmount = maxTradeAmount;
    }

    public int getPriceDecimal() {
        return priceDecimal;
    }

    public void setPriceDecimal(int priceDecimal) {
        this.priceDecimal = priceDecimal;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public double getMinTradeAmount() {
        return minTradeAmount;
    }

    public void setMinTradeAmount(double minTradeAmount) {
        this.minTradeAmount = minTradeAmount;
    }

    public int getConfirmLimitTime() {
        return confirmLimitTime;
    }

    public void setConfirmLimitTime(int confirmLimitTime) {
        this.confirmLimitTime = confirmLimitTime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppealLimitTime() {
        return appealLimitTime;
    }

    public void setAppealLimitTime(int appealLimitTime) {
        this.appealLimitTime = appealLimitTime;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getMoneyDecimal() {
        return moneyDecimal;
    }

    public void setMoneyDecimal(int moneyDecimal) {
        this.moneyDecimal = moneyDecimal;
    }

    /**
     * Coin part of the pair; when set, it takes priority over the first half of market in
     * getCurrencyType, and it is joined with currency in getMarketName.
     */
    private String symbol;

    private double minAmount;

    private int coinDecimal;

    /**
     * Minutes: getTimeOut1 reads this from the market settings record and multiplies it by 60, and
     * it treats receiptLimitTime, confirmLimitTime and appealLimitTime the same way.
     */
    private int repayLimitTime;

    private int isAcceptFloatPrice;

    private int receiptLimitTime;

    private double maxTradeAmount;

    private int priceDecimal;

    /**
     * Pair code joined by an underscore, such as "btc_cny". The String constructor lowercases it
     * but setMarket stores it unchanged, so getMarketName upper-cases it on output either way.
     */
    private String market;

    private double minTradeAmount;

    private int confirmLimitTime;

    private String currency;

    private int id;
    /**
     * Party record that getUser, getUserOther and getOrderUserContact check before ad.user,
     * matching on user.simple.userId.
     */
    private OtcModel user;
    private OtcModel merchant;
    /**
     * Compact profile that carries userId and contact details; isVip recurses into it.
     */
    private OtcModel simple;
    /**
     * Advert behind this order; it supplies the market when this record has none, and its userId
     * decides isMyMerchantAdvert and therefore isSeller.
     */
    private OtcModel ad;

    private int appealLimitTime;

    private int maxAmount;

    private int moneyDecimal;

    public int getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(int tradeCount) {
        this.tradeCount = tradeCount;
    }

    private int tradeCount;

    public int getWinAppealCount() {
        return winAppealCount;
    }

    public void setWinAppealCount(int winAppealCount) {
        this.winAppealCount = winAppealCount;
    }

    public String getPassAvgTime() {
        return passAvgTime;
    }

    public void setPassAvgTime(String passAvgTime) {
        this.passAvgTime = passAvgTime;
    }

    public int getBeAppealCount() {
        return beAppealCount;
    }

    public void setBeAppealCount(int beAppealCount) {
        this.beAppealCount = beAppealCount;
    }

    public int getLoseAppealCount() {
        return loseAppealCount;
    }

    public void setLoseAppealCount(int loseAppealCount) {
        this.loseAppealCount = loseAppealCount;
    }

    public int getBondNumber() {
        return bondNumber;
    }

    public void setBondNumber(int bondNumber) {
        this.bondNumber = bondNumber;
    }

    public String getBondName() {
        return bondName;
    }

    public void setBondName(String bondName) {
        this.bondName = bondName;
    }

    public int getAppealCount() {
        return appealCount;
    }

    public void setAppealCount(int appealCount) {
        this.appealCount = appealCount;
    }

    public long getFirstTradeTime() {
        return firstTradeTime;
    }

    public void setFirstTradeTime(long firstTradeTime) {
        this.firstTradeTime = firstTradeTime;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    private int winAppealCount;
    private String passAvgTime;
    private int beAppealCount;
    private int loseAppealCount;
    private int bondNumber;
    private String bondName;
    private int appealCount;
    private long firstTradeTime;
    private String qq;
    private String alipay;
    private String whatsApp;
    private String nickName;
    private String mobile;
    private String wechat;
    private String telegram;
    private String photo;


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getApplyMemo() {
        return applyMemo;
    }

    public void setApplyMemo(String applyMemo) {
        this.applyMemo = applyMemo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsAcceptAuto() {
        return isAcceptAuto;
    }

    public void setIsAcceptAuto(int isAcceptAuto) {
        this.isAcceptAuto = isAcceptAuto;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRepayTypes() {
        return repayTypes;
    }

    public void setRepayTypes(String repayTypes) {
        this.repayTypes = repayTypes;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFloatRate() {
        return floatRate;
    }

    public void setFloatRate(double floatRate) {
        this.floatRate = floatRate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getReceipts() {
        return receipts;
    }

    public void setReceipts(int receipts) {
        this.receipts = receipts;
    }

    public int getRepays() {
        return repays;
    }

    public void setRepays(int repays) {
        this.repays = repays;
    }

    public int getAppealTrans() {
        return appealTrans;
    }

    public void setAppealTrans(int appealTrans) {
        this.appealTrans = appealTrans;
    }

    public int getTimeoutOrders() {
        return timeoutOrders;
    }

    public void setTimeoutOrders(int timeoutOrders) {
        this.timeoutOrders = timeoutOrders;
    }

    public int getConfirms() {
        return confirms;
    }

    public void setConfirms(int confirms) {
        this.confirms = confirms;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getMakeUserId() {
        return makeUserId;
    }

    public void setMakeUserId(int makeUserId) {
        this.makeUserId = makeUserId;
    }

    public String getBuyUser() {
        return buyUser;
    }

    public void setBuyUser(String buyUser) {
        this.buyUser = buyUser;
    }

    public int getPreStatus() {
        return preStatus;
    }

    public void setPreStatus(int preStatus) {
        this.preStatus = preStatus;
    }

    public int getBuyUserId() {
        return buyUserId;
    }

    public void setBuyUserId(int buyUserId) {
        this.buyUserId = buyUserId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getSellUserId() {
        return sellUserId;
    }

    public void setSellUserId(int sellUserId) {
        this.sellUserId = sellUserId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSellUser() {
        return sellUser;
    }

    public void setSellUser(String sellUser) {
        this.sellUser = sellUser;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OtcModel getOverdueConfirms() {
        return overdueConfirms;
    }

    public void setOverdueConfirms(OtcModel overdueConfirms) {
        this.overdueConfirms = overdueConfirms;
    }

    public OtcModel getAppeal() {
        return appeal;
    }

    public void setAppeal(OtcModel appeal) {
        this.appeal = appeal;
    }

    public long getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(long repayTime) {
        this.repayTime = repayTime;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public long getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(long receiptTime) {
        this.receiptTime = receiptTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getAppealUserId() {
        return appealUserId;
    }

    public void setAppealUserId(int appealUserId) {
        this.appealUserId = appealUserId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getAppealReason() {
        return appealReason;
    }

    public void setAppealReason(int appealReason) {
        this.appealReason = appealReason;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public OtcModel getAppealInfo() {
        return appealInfo;
    }

    public void setAppealInfo(OtcModel appealInfo) {
        this.appealInfo = appealInfo;
    }

    /**
     * Returns a new empty list without storing it when none is set, so items added to that
     * returned list are not kept on this record; setAppealproofs attaches a list.
     */
    public ArrayList<OtcModel> getAppealproofs() {
        return appealproofs == null ? new ArrayList<>() : appealproofs;
    }

    public void setAppealproofs(ArrayList<OtcModel> appealproofs) {
        this.appealproofs = appealproofs;
    }

    public long getAppealTime() {
        return appealTime;
    }

    public void setAppealTime(long appealTime) {
        this.appealTime = appealTime;
    }

    public OtcModel getOrder() {
        return order;
    }

    public void setOrder(OtcModel order) {
        this.order = order;
    }

    private OtcModel order;
    private String userName;

    private String applyMemo;
    private int userId;
    private int isLock;
    private String realName;
    private String skype;
    /**
     * Treated as milliseconds: getTimeOut adds millisecond limits to it and getTimeOut1 divides it
     * by 1000. It is also the one time getTimeShow always prints.
     */
    private long createTime;
    private int userType;
    private String email;
    private int isAcceptAuto;
    /**
     * Side code that isSeller tests against 0 and 1, together with advert ownership.
     */
    private int types;
    private String sellUser;
    private int sellUserId;
    /**
     * Start of the deadline for statuses 6 and 7 in both timeout methods; getTimeShow prints it
     * only when positive.
     */
    private long endTime;
    private String money;
    private int preStatus;
    /**
     * Compared with Tools.getUserId2 by isMyOrder and isMyAppeal.
     */
    private int makeUserId;
    private String orderType;
    private int applyStatus;
    private String chatKey;
    /**
     * Start of the deadline for status 1; a zero value keeps its line out of getTimeShow.
     */
    private long receiptTime;
    /**
     * Start of the deadline for status 3; like receiptTime, it is shown only when positive.
     */
    private long repayTime;
    private int appealUserId;
    private int orderId;
    private String message;
    /**
     * Matched as text against appeal type ids in getAppealTypeName.
     */
    private int appealReason;
    private int adminId;

    private int count;
    private String title;
}
