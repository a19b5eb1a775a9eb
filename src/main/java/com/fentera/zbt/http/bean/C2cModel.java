/*
 * Holds one C2C record with fields for listings (price, amounts, trade limits, float rate,
 * market), orders (buyer, seller, money, cancel time), user profiles with contact handles and
 * appeal counts, and payment accounts. Nested instances of the same class carry the related user,
 * merchant, simple view, advert and payment list, so one type describes the whole graph. Derived
 * getters turn bankType, bankId and status into icons and text through BaseModel's static tables
 * and bank lookup. They also gather seven contact fields into an OtcUserContact. Fields never set
 * stay at 0 or null, which those getters treat as unknown codes or empty contacts.
 */
package com.fentera.zbt.http.bean;

import android.text.TextUtils;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.OtcUserContact;
import com.synerel.sibi.tool.Tools;

import java.util.ArrayList;

public class C2cModel extends BaseModel {

    /**
     * These hide BaseModel's constants with the same values 1 to 3; getPayStatusName compares
     * bankType against PAY_BANK from this class.
     */
    public static final int PAY_BANK = 1;
    public static final int PAY_ALIPAY = 2;
    public static final int PAY_WEIXIN = 3;

    private int id;
    private int userId;
    private String orderType;
    private double price;
    private double amount;
    private double minTradeAmount;
    private double maxTradeAmount;
    private double floatRate;
    private String market;
    private int isAcceptAuto;
    private String memo;
    private int types;
    private String repayTypes;
    /**
     * Read by getC2CStatusName, which maps 0 to 3 to text and anything else to an empty string.
     */
    private int status;
    private int tradeCount;
    private int winAppealCount;
    private int beAppealCount;
    private int appealCount;
    private int loseAppealCount;
    private String passAvgTime;
    /**
     * Selects the icon, pay-type name and status text: 1 bank card, 2 Alipay, 3 WeChat. Any other
     * value gets the bank-card icon but an empty pay-type name.
     */
    private int bankType;
    private int isLock;
    private String email;
    private String mobile;
    private String title;
    private String skype;
    private int userType;
    private long createTime;
    private long firstTradeTime;
    /**
     * Each entry is itself a C2cModel, so a payment account uses the same bankType, bankId,
     * account and img fields and derived getters as the parent.
     */
    private ArrayList<C2cModel> payments;
    private int applyStatus;
    private String nickName;
    private String realName;
    private String userName;
    private String qq;
    private String whatsApp;
    private int bondNumber;
    private String bondName;
    private String wechat;
    private String applyMemo;
    private String telegram;
    private String photo;
    /**
     * 0 means no specific bank; getBankName then falls back to the pay-type name instead of the
     * bank lookup.
     */
    private int bankId;
    private String account;
    private String img;

    /**
     * Delegates to BaseModel with this record's bankType, so an unset bankType of 0 shows the
     * bank-card icon.
     */
    public int getPayLogo() {
        return getPayLogo(bankType);
    }

    /**
     * Resolves to BaseModel's static one-argument overload; bankType 0 gives an empty string.
     */
    public String getPayTypeName() {
        return getPayTypeName(bankType);
    }


    /**
     * For example, status 2 returns the otc_set_order_zt_2 string, while status 5 returns an empty
     * string.
     */
    public String getC2CStatusName() {
        return getC2CStatusName2(status);
    }

    /**
     * Only PAY_BANK gets the bank text; Alipay, WeChat and unknown codes such as 0 all share the
     * other string.
     */
    public String getPayStatusName() {
        if (bankType == PAY_BANK) {
            return Tools.getString(R.string.zbt_c2c_operation12);
        } else {
            return Tools.getString(R.string.zbt_c2c_operation16);
        }
    }

    /**
     * For example, bankId 0 with bankType 2 yields the Alipay label. bankId 7 asks
     * SafetyDataHandle, ignores bankType, and returns an empty string if the lookup finds nothing.
     */
    public String getBankName() {
        if (bankId == 0) {
            return getPayTypeName();
        } else {
            return getBankName(bankId);
        }
    }

    /**
     * Builds a fresh contact on every call from the current fields, so later edits to the model do
     * not reach a contact already returned. It copies the same seven fields that isContactEmpty
     * checks, so a new contact field must be added in both places.
     */
    public OtcUserContact getOtcUserContact() {
        OtcUserContact contact = new OtcUserContact();
        contact.setPhone(getMobile());
        contact.setEmail(getEmail());
        contact.setQq(getQq());
        contact.setWechat(getWechat());
        contact.setTelegram(getTelegram());
        contact.setAlipay(getAlipay());
        contact.setSkype(getSkype());
        return contact;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a model with none of these set reports true;
     * one non-empty field, such as skype, makes it false.
     */
    public boolean isContactEmpty() {
        return TextUtils.isEmpty(getMobile())
                && TextUtils.isEmpty(getEmail())
                && TextUtils.isEmpty(getQq())
                && TextUtils.isEmpty(getWechat())
                && TextUtils.isEmpty(getTelegram())
                && TextUtils.isEmpty(getAlipay())
                && TextUtils.isEmpty(getSkype());
    }

    private int makeUserId;
    private String buyUser;
    private int buyUserId;
    /**
     * Held as text, unlike the double price and amount, so it keeps whatever string was set with
     * no numeric conversion.
     */
    private String money;
    private String sellUser;
    private int sellUserId;
    private long cancelTime;
    /**
     * user, merchant and simple are nested records of this same type and stay null until set.
     */
    private C2cModel user;
    private C2cModel merchant;
    private C2cModel simple;

    private String alipay;


    public C2cModel getUser() {
        return user;
    }

    public void setUser(C2cModel user) {
        this.user = user;
    }

    public C2cModel getMerchant() {
        return merchant;
    }

    public void setMerchant(C2cModel merchant) {
        this.merchant = merchant;
    }

    public C2cModel getSimple() {
        return simple;
    }

    public void setSimple(C2cModel simple) {
        this.simple = simple;
    }

    /**
     * Nested advert record of the same type, null unless assigned.
     */
    private C2cModel ad;//广告详情

    public C2cModel getAd() {
        return ad;
    }

    public void setAd(C2cModel ad) {
        this.ad = ad;
    }

    public int getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(int tradeCount) {
        this.tradeCount = tradeCount;
    }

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

    /**
     * alipay is declared among the order fields but feeds getOtcUserContact and isContactEmpty
     * like the other contact handles.
     */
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

    /**
     * A returned 0 means no bank was chosen, which getBankName turns into the pay-type name.
     */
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

    /**
     * Changing bankType changes getPayLogo, getPayTypeName and getPayStatusName, and also
     * getBankName when bankId is 0.
     */
    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes what getC2CStatusName returns; codes outside 0 to 3 display as empty.
     */
    public void setStatus(int status) {
        this.status = status;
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

    /**
     * limitPrice is declared further down the class; Java lets the getter use it before its
     * declaration.
     */
    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public double getMaxTradeAmount() {
        return maxTradeAmount;
    }

    public void setMaxTradeAmount(double maxTradeAmount) {
        this.maxTradeAmount = maxTradeAmount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMarket() {
        return market;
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

    /**
     * Unlike price, no derived getter reads this; it is reached only through getLimitPrice and
     * setLimitPrice.
     */
    private double limitPrice;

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

    private String html_url;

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

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getSellUser() {
        return sellUser;
    }

    public void setSellUser(String sellUser) {
        this.sellUser = sellUser;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this model; it is null when no
     * payments were set.
     */
    public ArrayList<C2cModel> getPayments() {
        return payments;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setPayments(ArrayList<C2cModel> payments) {
        this.payments = payments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when unset, since no default is assigned.
     */
    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }
}
