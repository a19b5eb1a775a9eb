package com.synerel.sibi.entity;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.notice.NoticeSynchronization;
import com.synerel.sibi.tool.Tools;

import java.io.Serializable;

public class Notice implements Serializable {
    /**
     * 此时描述的是通知对象
     */
    public static final int TYPE_NOTICE = 1001;
    /**
     * 此时描述的是公告对象
     */
    public static final int TYPE_ANNOUNCEMENT = 2001;
    /**
     * 此时描述的是活动中心对象
     */
    public static final int TYPE_ACTIVITY = 3001;
    /**
     * 此时描述的是广告对象
     */
    public static final int TYPE_ADVERT = 4001;
    /**
     * 此时描述的是评论对象
     */
    public static final int TYPE_COMMENT = 5001;

    /** 通告描述[ **/

    /**
     * 通告ID(公告ID,通知ID)
     */
    private int id;

    /**
     * 修改人(公告,通知)
     */
    private String modifier;

    /**
     * 发布人(公告,通知)
     */
    private String publisher;

    /**
     * 创建时间(公告,通知)
     */
    private long createTime;
    /**
     * 通告内容(公告,通知)
     * 响应详情中不包含该内容
     */
    private String content;
    /**
     * 通告标题(公告)
     */
    private String title;

    /**
     * 通告图片URL(公告)
     * 响应详情中不包含该内容
     */
    private String poster;

    /**
     * 是否删除标志(公告)
     */
    private boolean delete;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 底部内嵌通知图片,对应活动中心时使用
     */
    private String inset;

    /**
     * 公告(signup/通知(gotosetting)/url(内嵌),网页URL)
     */
    private String appParam;

    /**
     * 通告类型,公告和通知,数字类型
     */
    private int noticeType;

    /**
     * 底部通知是否显示,对应公告时使用(强制对应)
     */
    private boolean showInMail = true;

    /**
     * 通告结束时间(公告,活动中心)
     */
    private long endTime;

    /** 通告描述] **/

    /**
     * 以下用于活动中心实体封装
     */
    /**
     * 发布时间(活动中心)
     */
    private long publishTime;

    /**
     * 修改时间(活动中心)
     */
    private long updateTime;

    private String detailPageContent;

    private String dataName;

    /**
     * 跳转页面URL(活动中心,如果跳转页面内容为URL,此不为空)
     * 响应详情中可能包含该内容
     */
    private String detailPageUrl;

    /**
     * 活动中心封面图片URL(活动中心)
     */
    private String fullScreenPic;

    /**
     * 是否需要跳转(活动中心)
     * 响应详情中不包含该内容
     */
    private boolean hasDetailPage;

    /**
     * 轮播上部分图片(活动中心,轮播图URL)
     */
    private String popupPic;

    /**
     * 上下线时间(活动中心)
     */
    private long offTime;

    /**
     * 打开方式(活动中心),
     * 0=>内容,URL,1=>URL,2=>不存在
     */
    private int openType;

    /**
     * 是否包含轮播令牌(活动中心)
     */
    private boolean showInFullScreen;

    /**
     * 是否包含图片令牌(活动中心)
     */
    private boolean showInPopup;

    /**
     * 首页显示时间(单位毫秒)(活动中心)
     */
    private long showTime;

    /**
     * 点击率(活动中心)
     */
    private int clickRate;

    /**
	 * 活动中心ID
	 */
    private int activityCenterId;

    /**
     * 公告ID（活动中心）
     */
    private int publicNoticeId;

    /**
     * 所属活动中心(公告,通知)
     * 响应详情中可能包含该内容
     */
    private Notice activityCenter;

    /**
     * 所属通知(活动中心)
     * 响应详情中可能包含该内容
     */
    private Notice publicNotice;

    /**
     * 以下用于通知面板描述
     */
    public boolean read;

    //notifyId 为基础通知ID。
    private int notifyId;

    //返回的活动中心或公告的通知ID
    private int detailId;

    /**
     * 扩展字段
     * 消息推送的扩展内容
     */
    private String extras;

    /**
     * 参数
     */
    private String param;

    //后台无用的字段 用来区分解析
    private int type;

    /**
     * With a linked activity center, the advert is built from that center and only the notify id
     * is carried over when positive; otherwise every field comes from this object.
     */
    public Advert getAdvert() {
        Advert advert;
        if (null != activityCenter) {
            advert = activityCenter.getAdvert();
            if(getNotifyId() > 0){
                advert.setNotifyId(getNotifyId());
            }
        }else{
            advert = new Advert();
            advert.setId(getNoticeId());
            advert.setTitle(title);
            advert.setDetailUrl(detailPageUrl);
            advert.setDetailContent(detailPageContent);
            advert.setOpenType(openType);
            advert.setHasDetailPage(hasDetailPage);
            advert.setShowTime(showTime);
            advert.setCreateTime(getNoticePublishTime());
            advert.setOffTime(offTime);
            advert.setShowInFullScreen(isShowInFullScreen());
            advert.setShowInPopup(isShowInPopup());
            advert.setPopupPic(popupPic);
            advert.setFullScreenPic(fullScreenPic);
            advert.setNotifyId(getNotifyId());
            advert.setDetailId(getDetailId());
        }
        // advert cannot be null on either branch; the parent link lets the advert reach back to
        // the notice it came from.
        if (null != advert) {
            advert.parent = this;
        }
        return advert;
    }

    public boolean isAdvert() {
        return isShowInFullScreen() || isShowInPopup();
    }

    /**
     * A detail page counts only when the flag is set and there is something to show: a network URL
     * or non-empty inline content.
     */
    public boolean isHasNoticeDetailPage(){
        return isHasDetailPage() && (URLUtil.isNetworkUrl(getDetailPageUrl()) || !TextUtils.isEmpty(getDetailPageContent()));
    }
    /**
     * New means shown in the mail list, not read, and effective after the last sync stamp; an item
     * with effective time 0 is never new.
     */
    public boolean isNewNotice(){
        return isShowInMail() && !read && getNoticeEffectiveTime() > NoticeSynchronization.TIME_STAMP;
    }

    /**
     * Advert has no isX helper, so its type is compared directly; any unknown type falls back to
     * the notice label.
     */
    public String getTypeName() {
        if(isNotice()){
            return Tools.getString(R.string.label_notice_tab_notice);
        }else if(isAnnouncement()){
            return Tools.getString(R.string.label_notice_tab_announcement);
        }else if(isActivity()){
            return Tools.getString(R.string.label_notice_tab_activity);
        }else if(noticeType == Notice.TYPE_ADVERT){
            return Tools.getString(R.string.otc_navigation_advert);
        }else if(isComment()){
            return Tools.getString(R.string.label_notice_tab_comment);
        }else{
            return Tools.getString(R.string.label_notice_tab_notice);
        }
    }

    public boolean isNotice(){
        return noticeType == TYPE_NOTICE;
    }

    public boolean isAnnouncement(){
        return noticeType == TYPE_ANNOUNCEMENT;
    }

    public boolean isActivity(){
        return noticeType == TYPE_ACTIVITY;
    }

    public boolean isComment(){
        return noticeType == TYPE_COMMENT;
    }


    /**
     * Notice or Announcement or activity publish time
     */
    public long getNoticePublishTime() {
        if(null != publicNotice){
            return 0 == publicNotice.publishTime?publicNotice.createTime:publicNotice.publishTime;
        }else if (null != activityCenter) {
            return 0 == activityCenter.publishTime?activityCenter.createTime:activityCenter.publishTime;
        }else{
            return 0 != publishTime?publishTime:createTime;
        }
    }
    /**
     * Notice or Announcement or activity effective time
     */
    public long getNoticeEffectiveTime() {
        // Off time takes precedence when non-zero; otherwise the publish time is used, so an item
        // with neither set yields 0.
        return 0 != getNoticeOffTime()?getNoticeOffTime():getNoticePublishTime();
    }
    /**
     * activity off time
     */
    public long getNoticeOffTime() {
        if(null != publicNotice){
            return publicNotice.offTime;
        }else if (null != activityCenter) {
            return activityCenter.offTime;
        }else{
            return offTime;
        }
    }
    /**
     * Notice or Announcement or activity create time
     */
    public long getNoticeCreateTime() {
        if(null != publicNotice){
            return publicNotice.createTime;
        }else if (null != activityCenter) {
            // Only the activity-center branch falls back to startTime when createTime is 0; the
            // other branches return createTime as is.
            return 0 == activityCenter.createTime?activityCenter.startTime:activityCenter.createTime;
        }else{
            return createTime;
        }
    }
    /**
     * Notice or Announcement or activity aggregate title
     */
    public String getAggregatedTitle() {
        // Plain notices use their content as the title, since the title is used only by
        // announcement and activity types.
        if(isNotice()){
            return getNoticeContent();
        }else{
            return getNoticeTitle();
        }
    }

    /**
     * Notice or Announcement or activitiy title
     */
    public String getNoticeTitle() {
        if(null != publicNotice){
            return publicNotice.title;
        }else if (null != activityCenter) {
            return activityCenter.title;
        }else{
            return title;
        }
    }


    /**
     * activitiy content
     */
    public String getNoticeContent() {
        // Detail-page content is checked before the linked objects, so an item with a valid detail
        // page and non-empty inline content shows that text instead of its own content.
        if (isHasNoticeDetailPage() && !TextUtils.isEmpty(getDetailPageContent())) {
            return getDetailPageContent();
        }else if (null != publicNotice) {
            return publicNotice.content;
        }else if (null != activityCenter) {
            return activityCenter.content;
        }else{
            return content;
        }
    }


    /**
     * activitiy pic
     */
    public String getNoticePic() {
        if (null != activityCenter) {
            return activityCenter.getNoticePoster();
        }else{
            return getNoticePoster();
        }
    }

    public String getNoticePoster() {
        // inset is preferred only when it is a network URL; otherwise poster is returned even if
        // it is null or empty.
        if (URLUtil.isNetworkUrl(inset)) {
            return inset;
        }else{
            return poster;
        }
    }

    /**
     * activitiy content pic
     */
    public boolean hasNoticePic() {
        return URLUtil.isNetworkUrl(getNoticePic());
    }

    public int getDetailId(){
        // Order: explicit positive detailId, then activityCenter id, then publicNotice id, then
        // own id; note this differs from getNoticeId, which skips detailId.
        return 0 < detailId?detailId:(null != activityCenter?activityCenter.getId():(null != publicNotice?publicNotice.getId():id));
    }

    public int getNotifyId(){
        // Zero or negative notifyId means none was given, so the own id stands in.
        return 0 < notifyId?notifyId:id;
    }
    public int getNoticeId(){
        // activityCenter is checked before publicNotice here, the reverse of the time and title
        // getters.
        return null != activityCenter?activityCenter.getId():(null != publicNotice?publicNotice.getId():id);
    }

    /**
     * Writes the persisted read flag only once, when the item is read or older than the
     * mark-all-read time and not yet stored.
     */
    public void initLocalReaded(){
        if((read || isSetAllReaded()) && !Tools.getValue(getLocalReadedKey(),false)){
            setLocalReaded();
        }
    }

    public void setLocalReaded() {
        Tools.putValue(getLocalReadedKey(),true);
        read = true;
    }

    public boolean isLocalReaded() {
        // The stored flag defaults to isRead(), so an item never stored locally still reports read
        // when its computed state says so.
        return read || Tools.getValue(getLocalReadedKey(),isRead());
    }
    /**
     * Key combines notice id and type, so the same id under two types keeps separate read flags.
     */
    private String getLocalReadedKey(){
        return String.format("Notice_id=%s_type=%s",getNoticeId(),getNoticeType());
    }

    public boolean isSetAllReaded() {
        // Anything published before the mark-all-read time counts as read.
        return getNoticePublishTime() < NoticeSynchronization.getAllReadedTime();
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the createTime
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * @return the delete
     */
    public boolean isDelete() {
        return delete;
    }

    /**
     * @param delete the delete to set
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * @return the endTime
     */
    public long getEndTime() {
        return null != activityCenter?activityCenter.endTime: endTime ;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the modifier
     */
    public String getModifier() {
        return modifier;
    }

    /**
     * @param modifier the modifier to set
     */
    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    /**
     * @return the poster
     */
    public String getPoster() {
        return poster;
    }

    /**
     * @param poster the poster to set
     */
    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * @return the publishTime
     */
    public long getPublishTime() {
        return publishTime;
    }

    /**
     * @param publishTime the publishTime to set
     */
    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * @return the publisher
     */
    public String getPublisher() {
        return publisher;
    }

    /**
     * @param publisher the publisher to set
     */
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * @return the startTime
     */
    public long getStartTime() {
        return null != activityCenter?activityCenter.startTime:startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the updateTime
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

	/**
	 * @return the clickRate
	 */
	public int getClickRate() {
		return clickRate;
	}

	/**
	 * @param clickRate the clickRate to set
	 */
	public void setClickRate(int clickRate) {
		this.clickRate = clickRate;
	}

	/**
	 * @return the activityCenterId
	 */
	public int getActivityCenterId() {
		return activityCenterId;
	}

	/**
	 * @param activityCenterId the activityCenterId to set
	 */
	public void setActivityCenterId(int activityCenterId) {
		this.activityCenterId = activityCenterId;
	}

	/**
	 * @return the read
	 */
	public boolean isRead() {
		// Items hidden from mail are always read; activities without a usable detail page are also
		// always read, since there is nothing to open.
		if (isShowInMail()) {
			if (noticeType == TYPE_ACTIVITY && !isHasNoticeDetailPage()) {
				return true;
			} else {
				return !isNewNotice();
			}
		}
		return true;
	}

	/**
	 * @param read the read to set
	 */
	public void setRead(boolean read) {
		this.read = read;
	}

	/**
	 * @return the activityCenter
	 */
	public Notice getActivityCenter() {
		return activityCenter;
	}

	/**
	 * @param activityCenter the activityCenter to set
	 */
	public void setActivityCenter(Notice activityCenter) {
		this.activityCenter = activityCenter;
	}

	/**
	 * @return the publicNotice
	 */
	public Notice getPublicNotice() {
		return publicNotice;
	}

	/**
	 * @param publicNotice the publicNotice to set
	 */
	public void setPublicNotice(Notice publicNotice) {
		this.publicNotice = publicNotice;
	}

	/**
	 * @return the publicNoticeId
	 */
	public int getPublicNoticeId() {
		return publicNoticeId;
	}

	/**
	 * @param publicNoticeId the publicNoticeId to set
	 */
	public void setPublicNoticeId(int publicNoticeId) {
		this.publicNoticeId = publicNoticeId;
	}

	/**
	 * @param notifyId the notifyId to set
	 */
	public void setNotifyId(int notifyId) {
		this.notifyId = notifyId;
	}

	/**
	 * @param detailId the detailId to set
	 */
	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

    /**
     * @return the detailPageContent
     */
    public String getDetailPageContent() {
        // The linked activity center's value is used only when non-empty; otherwise the own field
        // is returned.
        return null != activityCenter&& !TextUtils.isEmpty(activityCenter.detailPageContent) ?activityCenter.detailPageContent : detailPageContent;
    }

    /**
     * @param detailPageContent the detailPageContent to set
     */
    public void setDetailPageContent(String detailPageContent) {
        this.detailPageContent = detailPageContent;
    }

    /**
     * @return the detailPageUrl
     */
    public String getDetailPageUrl() {
        return null != activityCenter&& !TextUtils.isEmpty(activityCenter.detailPageUrl)?activityCenter.detailPageUrl:detailPageUrl ;
    }

    /**
     * @param detailPageUrl the detailPageUrl to set
     */
    public void setDetailPageUrl(String detailPageUrl) {
        this.detailPageUrl = detailPageUrl;
    }

    /**
     * @return the fullScreenPic
     */
    public String getFullScreenPic() {
        return fullScreenPic;
    }

    /**
     * @param fullScreenPic the fullScreenPic to set
     */
    public void setFullScreenPic(String fullScreenPic) {
        this.fullScreenPic = fullScreenPic;
    }

    /**
     * @return the hasDetailPage
     */
    public boolean isHasDetailPage() {
        // With a linked activity center these display flags come solely from it, ignoring this
        // object's own values.
        return null != activityCenter?activityCenter.hasDetailPage: hasDetailPage;
    }

    /**
     * @param hasDetailPage the hasDetailPage to set
     */
    public void setHasDetailPage(boolean hasDetailPage) {
        this.hasDetailPage = hasDetailPage;
    }

    /**
     * @return the inset
     */
    public String getInset() {
        return inset;
    }

    /**
     * @param inset the inset to set
     */
    public void setInset(String inset) {
        this.inset = inset;
    }

    /**
     * @return the offTime
     */
    public long getOffTime() {
        return offTime;
    }

    /**
     * @param offTime the offTime to set
     */
    public void setOffTime(long offTime) {
        this.offTime = offTime;
    }

    /**
     * @return the openType
     */
    public int getOpenType() {
        return openType;
    }

    /**
     * @param openType the openType to set
     */
    public void setOpenType(int openType) {
        this.openType = openType;
    }

    /**
     * @return the popupPic
     */
    public String getPopupPic() {
        return popupPic;
    }

    /**
     * @param popupPic the popupPic to set
     */
    public void setPopupPic(String popupPic) {
        this.popupPic = popupPic;
    }

    /**
     * @return the showInFullScreen
     */
    public boolean isShowInFullScreen() {
        return null != activityCenter?activityCenter.showInFullScreen: showInFullScreen;
    }

    /**
     * @param showInFullScreen the showInFullScreen to set
     */
    public void setShowInFullScreen(boolean showInFullScreen) {
        this.showInFullScreen = showInFullScreen;
    }

    /**
     * @return the showInMail
     */
    public boolean isShowInMail() {
        return null != activityCenter?activityCenter.showInMail: showInMail;
    }

    /**
     * @param showInMail the showInMail to set
     */
    public void setShowInMail(boolean showInMail) {
        this.showInMail = showInMail;
    }

    /**
     * @return the showInPopup
     */
    public boolean isShowInPopup() {
        return null != activityCenter? activityCenter.showInPopup: showInPopup;
    }

    /**
     * @param showInPopup the showInPopup to set
     */
    public void setShowInPopup(boolean showInPopup) {
        this.showInPopup = showInPopup;
    }

    /**
     * @return the showTime
     */
    public long getShowTime() {
        return showTime;
    }

    /**
     * @param showTime the showTime to set
     */
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

	/**
	 * @return the extras
	 */
	public String getExtras() {
		return extras;
	}

	/**
	 * @param extras the extras to set
	 */
	public void setExtras(String extras) {
		this.extras = extras;
	}

	/**
	 * @return the appParam
	 */
	public String getAppParam() {
		return appParam;
	}

	/**
	 * @param appParam the appParam to set
	 */
	public void setAppParam(String appParam) {
		this.appParam = appParam;
	}

	/**
	 * @return the param
	 */
	public String getParam() {
		return param;
	}

	/**
	 * @param param the param to set
	 */
	public void setParam(String param) {
		this.param = param;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("id=");
		str.append(getId());
		str.append(",title=");
		str.append(this.title);
		str.append(",type=");
		str.append(this.getNoticeType());
		str.append(",notifyId=");
		str.append(this.getNotifyId());
		str.append(",detailId=");
		str.append(this.getDetailId());
		str.append(",content=");
		str.append(this.content);
		return str.toString();
	}

	public int getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}
}
