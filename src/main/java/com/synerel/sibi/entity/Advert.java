/*
 * Advert record stored in Realm that decides whether it qualifies as a full-screen splash or a
 * popup image, and what a tap on it opens. isSplash and isPopup each combine a display flag, the
 * time test isEffective and a network-URL check on the matching picture. isEffective widens the
 * showTime to offTime window by the getTolerance margin at both ends. isOpenWeb and
 * isOpenDetailContent choose the tap target from hasDetailPage and openType, and getDetailNotice
 * turns the two ids into a Notice when both are set. The two @Ignore fields carry in-memory state
 * only.
 */
package com.synerel.sibi.entity;

import android.webkit.URLUtil;

import com.synerel.sibi.tool.Tools;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * 广告启动页
 * 弹窗广告
 */
public class Advert extends RealmObject {

    @PrimaryKey
    private int id;
    private String title;             //标题
    private int order;              //排序
    /**
     * Public and stored by Realm, but isSplash, isPopup and isEffective never read it, so marking
     * an advert invalid does not by itself stop those checks from passing.
     */
    public boolean isInvalid;      //是否失效
    private String isInvolved;      //是否参加活动
    private String detailPageUrl;   //详情页地址
    private String detailPageContent;   //详情页内容
    /**
     * isOpenWeb reacts only to 1 and isOpenDetailContent only to 2; with the default 0 or any
     * other value, both return false.
     */
    private int openType=0;          //点击后打开的类型，1=打开网页；2=打开详情内容
    private boolean hasDetailPage;                   //启动页，弹窗图片是否有详情
    private boolean showInFullScreen;             //是否显示全屏广告
    private boolean showInPopup;                  //是否显示弹窗广告
    private String fullScreenPic;   //全屏广告图片地址
    private String popupPic;        //弹窗广告图片地址
    private int detailId;       //公告详情id
    private int notifyId;     //通知id

    /**
     * Both bounds are epoch milliseconds compared with System.currentTimeMillis, and isEffective
     * and isOverdue widen them by getTolerance.
     */
    private long showTime;          //开始显示时间
    private long offTime;           //结束显示时间
    private long displayTime;       //显示时间
    private long createTime;        //创建时间

    /**
     * Realm does not store this field, so it lives only on the in-memory object; the constructor
     * starts it false.
     */
    @Ignore
    public boolean isImageLoaded;         //图片是否已成功下载

    /**
     * Realm does not store this either, and nothing in this class sets it, so it stays null until
     * a caller assigns it.
     */
    @Ignore
    public Notice parent;         //所属公告

    public Advert(){
        this.isInvalid = false;
        this.isImageLoaded = false;
    }

    /**
     * 根据 Notice 详情获取 对应的 Notice实体，没有详情时返回null
     */
    public Notice getDetailNotice() {
        Notice mNotice = null;
        // Both ids must be positive, and an unset int id is 0, so an advert lacking either one
        // yields null.
        if (this.getDetailId() > 0&&this.getNotifyId()>0) {
            mNotice = new Notice();
            mNotice.setDetailId(this.getDetailId());
            mNotice.setNotifyId(this.getNotifyId());
            // Every Notice built here gets the same type code 3001; only the two ids vary.
            mNotice.setNoticeType(3001);
        }
        return mNotice;
    }

    /**
     * 判断显示时间时使用的容差（毫秒）
     */
    public static long getTolerance() {
        // 3 * 60 * 1000 = 180000 ms, so three minutes, applied at both ends of the display window.
        return 3 * 60 * 1000;
    }

    /**
     * 得到30天前的时间
     */
    public static long get30DaysAgo() {
        return Tools.getDaysAgoTimeMillis(30);
    }

    /**
     * 启动页广告是否生效
     * 1.showInFullScreen是否true
     * 2.必须在有限期内
     * 3.picUrl有效
     */
    public boolean isSplash() {
        // URLUtil.isNetworkUrl is false for null, empty or non-http(s) strings, so a missing or
        // relative fullScreenPic rules out the splash even when it is flagged and in date.
        return showInFullScreen && isEffective() && URLUtil.isNetworkUrl(fullScreenPic);
    }

    /**
     * 弹窗图片，必须：
     * 1.showInPopup是否true
     * 2.必须在有限期内
     * 3.picUrl有效
     */
    public boolean isPopup() {
        // Same three-part test as isSplash but on showInPopup and popupPic, so one advert can
        // qualify as both.
        return showInPopup && isEffective() && URLUtil.isNetworkUrl(popupPic);
    }

    /**
     * 在有效期内，计入了容差时间
     */
    public boolean isEffective() {
        long left = getTolerance();
        long timeNow = System.currentTimeMillis();
        // Example with now = T: showTime = T + 2 min passes because it may start up to three
        // minutes early, offTime = T - 2 min passes, and offTime = T - 4 min fails. Both
        // comparisons are inclusive.
        return showTime <= timeNow + left && timeNow - left <= offTime;
    }

    /**
     * 是否已经过期
     * 计入了容差时间
     */
    public boolean isOverdue() {
        long left = getTolerance();
        long timeNow = System.currentTimeMillis();
        // Only the end bound is checked, so an advert whose window has not started yet is neither
        // effective nor overdue; overdue is exactly the failure of the second half of isEffective.
        return timeNow - left > offTime;
    }

    /**
     * 是否跳转网页
     */
    public boolean isOpenWeb() {
        // Both tap targets require hasDetailPage, and when it is false openType is ignored.
        return hasDetailPage && openType==1;
    }

    /**
     * 是否跳转详情
     */
    public boolean isOpenDetailContent() {
        return hasDetailPage && openType==2;
    }

    public String getIsInvolved() {
        return isInvolved;
    }

    public void setIsInvolved(String isInvolved) {
        this.isInvolved = isInvolved;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Exposes detailPageUrl under the name detailUrl, and setDetailUrl writes the same field.
     */
    public String getDetailUrl() {
        return detailPageUrl;
    }

    public void setDetailUrl(String jumpUrl) {
        this.detailPageUrl = jumpUrl;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public long getOffTime() {
        return offTime;
    }

    public void setOffTime(long offTime) {
        this.offTime = offTime;
    }

    /**
     * Exposes detailPageContent under the name detailContent.
     */
    public String getDetailContent() {
        return detailPageContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailPageContent = detailContent;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public boolean isHasDetailPage() {
        return hasDetailPage;
    }

    public void setHasDetailPage(boolean hasDetailPage) {
        this.hasDetailPage = hasDetailPage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowInFullScreen() {
        return showInFullScreen;
    }

    public void setShowInFullScreen(boolean showInFullScreen) {
        this.showInFullScreen = showInFullScreen;
    }

    public boolean isShowInPopup() {
        return showInPopup;
    }

    public void setShowInPopup(boolean showInPopup) {
        this.showInPopup = showInPopup;
    }

    public String getFullScreenPic() {
        return fullScreenPic;
    }

    public void setFullScreenPic(String fullScreenPic) {
        this.fullScreenPic = fullScreenPic;
    }

    public String getPopupPic() {
        return popupPic;
    }

    public void setPopupPic(String popupPic) {
        this.popupPic = popupPic;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Times are printed through Tools.formatDate rather than as raw milliseconds, and the
        // popup fields are left out.
        return "id=" + id + "|title=" + title + "|order=" + order + "|isInvalid=" + isInvalid
                + "|detailPageUrl=" + detailPageUrl
                + "|isImageLoaded=" + isImageLoaded
                + "|showInFullScreen=" + showInFullScreen + "|fullScreenPic=" + fullScreenPic
                + "|isImageLoaded=" + isImageLoaded
                + "|displayTime=" + Tools.formatDate(displayTime)
                + "|showTime=" + Tools.formatDate(showTime) + "|offTime=" + Tools.formatDate(offTime)
                + " ";
    }
}
