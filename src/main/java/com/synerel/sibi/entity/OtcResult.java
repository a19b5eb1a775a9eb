/*
 * Gathers the OTC responses into one object. It holds three setup flags (nickname, contact,
 * payment account), a numeric status and its display text, paging counters, single order, appeal,
 * merchant and order-detail objects, upload credentials and signature, and lists of ads, orders,
 * trade areas, pairs, accounts and appeal details. Most fields start non-null: empty strings,
 * zeros, new empty lists and new nested objects. Callers can therefore iterate a list or read a
 * nested object without a null check, unless a setter has stored null. The accessors only get and
 * set fields.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

public class OtcResult {
    /**
     * 是否设置昵称
     */
    private boolean isSetNickname = false;
    /**
     * 是否设置联系方式
     */
    private boolean isSetContact = false;
    /**
     * 是否设置收款账号
     */
    private boolean isSetAccount = false;

    /**
     * The numeric status code defaults to 0. showStatus is a separate display string, and nothing
     * here keeps the two in step.
     */
    private int status = 0;

    private String showStatus = "";

    /**
     * The average price is kept as text and is empty by default, so it must be parsed before any
     * arithmetic.
     */
    private String avgPrice = "";

    private String applyAuthBusinessProtocol = "";
    private String applyBusinessProtocol = "";

    /**
     * 第几页
     */
    private int pageIndex;
    /**
     * 每页条数
     */
    private int pageSize;
    /**
     * 总页数
     */
    private int totalPage;

    /**
     * This field has no initializer, so it stays null until setOtcOrder is called. The otcAppeal
     * field just below starts as an empty object instead, so check this one for null before use.
     */
    private OtcOrder otcOrder;
    /**
     * 申诉信息
     */
    private OtcAppeal otcAppeal = new OtcAppeal();

    /**
     * The merchant info is also null by default. toString prints it as "null" rather than failing.
     */
    private OtcUser merchantInfo;

    private String url = "";

    /**
     * OSS-----------------------------------------------------
     */
    private Long canAppealTime = 0L;
    /**
     * The credentials and signature start as new empty objects. Their setters replace the whole
     * object rather than merging into it.
     */
    private OssCredentials credentials = new OssCredentials();
    private OssSignaTure signature = new OssSignaTure();

    /**
     * Each list field starts as its own empty ArrayList, so its getter returns a list you can
     * iterate or add to. Setters store the passed reference, so later changes made through that
     * reference show up here too.
     */
    private List<OtcAd> onlineAdList = new ArrayList<>();

    private List<OtcAd> publishAdList = new ArrayList<>();

    private List<OtcOrder> otcOrderList = new ArrayList<>();

    /**
     * The contact starts as an empty object rather than null, unlike merchantInfo.
     */
    private OtcUserContact userContact  = new OtcUserContact();

    /**
     * Trade areas are plain strings, while transPairs below holds full OtcPairs records.
     */
    private List<String> transArea = new ArrayList<>();

    private List<OtcPairs> transPairs  = new ArrayList<>();

    private List<OtcUserAccount> userAccount = new ArrayList<>();

    private List<OtcAppealDetail> otcAppealDetails = new ArrayList<>();

    /**
     * Like otcOrder, this is null by default. It is the one field that toString leaves out.
     */
    private OtcOrder otcOrderDetail;

    /**
     * The paging counters default to 0 and are stored as given. Nothing here checks pageIndex
     * against totalPage or derives totalPage from pageSize.
     */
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

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * The setters for the three setup flags are named setSetNickname, setSetContact and
     * setSetAccount. Each flag starts false and is set independently of the others.
     */
    public boolean isSetNickname() {
        return isSetNickname;
    }

    public void setSetNickname(boolean setNickname) {
        isSetNickname = setNickname;
    }

    public boolean isSetContact() {
        return isSetContact;
    }

    public void setSetContact(boolean setContact) {
        isSetContact = setContact;
    }

    public boolean isSetAccount() {
        return isSetAccount;
    }

    public void setSetAccount(boolean setAccount) {
        isSetAccount = setAccount;
    }

    public OtcUserContact getUserContact() {
        return userContact;
    }

    public void setUserContact(OtcUserContact userContact) {
        this.userContact = userContact;
    }

    public List<OtcUserAccount> getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(List<OtcUserAccount> userAccount) {
        this.userAccount = userAccount;
    }


    public List<OtcAd> getOnlineAdList() {
        return onlineAdList;
    }

    public void setOnlineAdList(List<OtcAd> onlineAdList) {
        this.onlineAdList = onlineAdList;
    }

    public List<OtcOrder> getOtcOrderList() {
        return otcOrderList;
    }

    public void setOtcOrderList(List<OtcOrder> otcOrderList) {
        this.otcOrderList = otcOrderList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OtcUser getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(OtcUser merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public OtcOrder getOtcOrder() {
        return otcOrder;
    }

    public void setOtcOrder(OtcOrder otcOrder) {
        this.otcOrder = otcOrder;
    }

    public List<String> getTransArea() {
        return transArea;
    }

    public void setTransArea(List<String> transArea) {
        this.transArea = transArea;
    }

    public List<OtcPairs> getTransPairs() {
        return transPairs;
    }

    public void setTransPairs(List<OtcPairs> transPairs) {
        this.transPairs = transPairs;
    }

    public List<OtcAd> getPublishAdList() {
        return publishAdList;
    }

    public void setPublishAdList(List<OtcAd> publishAdList) {
        this.publishAdList = publishAdList;
    }

    public OtcAppeal getOtcAppeal() {
        return otcAppeal;
    }

    public void setOtcAppeal(OtcAppeal otcAppeal) {
        this.otcAppeal = otcAppeal;
    }

    public List<OtcAppealDetail> getOtcAppealDetails() {
        return otcAppealDetails;
    }

    public void setOtcAppealDetails(List<OtcAppealDetail> otcAppealDetails) {
        this.otcAppealDetails = otcAppealDetails;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public OssSignaTure getSignature() {
        return signature;
    }

    public void setSignature(OssSignaTure signature) {
        this.signature = signature;
    }

    public OssCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(OssCredentials credentials) {
        this.credentials = credentials;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getApplyAuthBusinessProtocol() {
        return applyAuthBusinessProtocol;
    }

    public void setApplyAuthBusinessProtocol(String applyAuthBusinessProtocol) {
        this.applyAuthBusinessProtocol = applyAuthBusinessProtocol;
    }

    public String getApplyBusinessProtocol() {
        return applyBusinessProtocol;
    }

    public void setApplyBusinessProtocol(String applyBusinessProtocol) {
        this.applyBusinessProtocol = applyBusinessProtocol;
    }

    /**
     * canAppealTime is a boxed Long that starts at 0L. After setCanAppealTime(null), this getter
     * returns null, and assigning that result to a primitive long throws a NullPointerException.
     */
    public Long getCanAppealTime() {
        return canAppealTime;
    }

    public void setCanAppealTime(Long canAppealTime) {
        this.canAppealTime = canAppealTime;
    }

    public OtcOrder getOtcOrderDetail() {
        return otcOrderDetail;
    }

    public void setOtcOrderDetail(OtcOrder otcOrderDetail) {
        this.otcOrderDetail = otcOrderDetail;
    }

    /**
     * Builds the text in a different order from the field declarations. It calls each nested
     * object's and list's own toString, so a response with long lists produces a long string.
     */
    @Override
    public String toString() {
        return "OtcResult{" +
                "pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", isSetNickname=" + isSetNickname +
                ", isSetContact=" + isSetContact +
                ", isSetAccount=" + isSetAccount +
                ", status=" + status +
                ", showStatus='" + showStatus + '\'' +
                ", avgPrice='" + avgPrice + '\'' +
                ", applyAuthBusinessProtocol='" + applyAuthBusinessProtocol + '\'' +
                ", applyBusinessProtocol='" + applyBusinessProtocol + '\'' +
                ", otcOrder=" + otcOrder +
                ", otcAppeal=" + otcAppeal +
                ", merchantInfo=" + merchantInfo +
                ", url='" + url + '\'' +
                ", canAppealTime=" + canAppealTime +
                ", credentials=" + credentials +
                ", signature=" + signature +
                ", onlineAdList=" + onlineAdList +
                ", publishAdList=" + publishAdList +
                ", otcOrderList=" + otcOrderList +
                ", userContact=" + userContact +
                ", transArea=" + transArea +
                ", transPairs=" + transPairs +
                ", userAccount=" + userAccount +
                ", otcAppealDetails=" + otcAppealDetails +
                '}';
    }
}
