/*
 * Stores one news article or flash item as a Realm record that can also be passed around as a
 * Serializable object. Raw items arrive with either newsId or newsFlashId set. initId must then be
 * called, after those ids and createTime are filled, to build the primary key, set type and type2,
 * and back-fill publishDate. isNews, getId and getContentId read type first and fall back to
 * whichever raw id is present.
 */
package com.synerel.sibi.entity;

import android.text.TextUtils;

import com.synerel.sibi.activity.news.NewsActivity;
import com.synerel.sibi.tool.Tools;

import io.realm.NewsFlashRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 快讯或者是新闻
 */
public class NewsFlash extends RealmObject implements Serializable, NewsFlashRealmProxyInterface {

    private static final long serialVersionUID = 1L;
    public static final int NEWS = 1;
    /**
     * 快讯
     */
    public static final int FLASH = 2;

    /**
     * A primary key that may differ from the raw ids: initId can prefix it with a category, so the
     * same item stored under two categories gets two rows.
     */
    @PrimaryKey
    private String id;//单独保存一个标识
    private String newsId;
    private String newsFlashId;//快讯的id
    private int type;//类型，区分是快讯跟新闻，新闻为1，快讯为2

    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 副内容
     */
    private String contentSub;
    /**
     * 图片
     */
    private String titlePic;
    private String source;
    private long publishDate;//发布时间，长时间long
    private long createTime;//创建时间
    private int rank;
    /**
     * Set by initId to 1 when NewsActivity.isAllFlash accepts the category, else 0; the
     * constructor starts it at 0.
     */
    private int type2;//快讯的时候使用

    /**
     * Only type2 is given a value here; other fields keep Java defaults (null text, zero numbers)
     * until set.
     */
    public NewsFlash() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setType2(0);
    }

    public boolean isNews() {
        // Type decides first. Only when type is neither NEWS nor FLASH, as with the default 0
        // before initId runs, does a non-empty newsId mark the item as news.
        if (getType() == NEWS) {
            return true;
        } else if (getType() == FLASH) {
            return false;
        } else {
            return !TextUtils.isEmpty(realmGet$newsId());
        }
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * 根据新闻或快讯的id生成主键，category不为空时加上前缀
     */
    public void initId(String category) {
        // newsId wins when both ids are present; otherwise the flash id is taken even if it is
        // empty or null.
        if (!TextUtils.isEmpty(realmGet$newsId())) {
            setId(realmGet$newsId());
            setType(NEWS);
        } else {
            setId(realmGet$newsFlashId());
            setType(FLASH);
        }
        if (!TextUtils.isEmpty(category)) {
            // Example: newsId "42" with category "hot" gives id "hot_42". If the id taken above is
            // null, String.format writes it as "null".
            String key = String.format("%s_%s", category, realmGet$id());
            setId(key);
        }
        if (NewsActivity.isAllFlash(category)) {
            setType2(1);
        } else {
            setType2(0);
        }
        // A publish date of exactly 0 is treated as missing, so call initId after createTime is
        // set or the date stays 0.
        if (getPublishDate() == 0) {//没有发布时间取创建时间
            setPublishDate(getCreateTime());
        }
    }

    public String getId() {
        // Uses the stored key when present. Before initId runs, it falls back to the raw id chosen
        // by isNews, which carries no category prefix.
        return TextUtils.isEmpty(realmGet$id()) ? (isNews() ? realmGet$newsId() : realmGet$newsFlashId()) : realmGet$id();
    }

    public int getType2() {
        return realmGet$type2();
    }

    public void setType2(int type2) {
        realmSet$type2(type2);
    }

    public void setNewsId(String newsId) {
        realmSet$newsId(newsId);
    }

    public String getContentId() {
        // Unlike getId, this never includes the category prefix; the raw id is chosen by isNews.
        return isNews() ? realmGet$newsId() : realmGet$newsFlashId();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getTitlePic() {
        return realmGet$titlePic();
    }

    public void setTitlePic(String titlePic) {
        realmSet$titlePic(titlePic);
    }

    public String getContentSub() {
        return realmGet$contentSub();
    }

    public void setContentSub(String contentSub) {
        realmSet$contentSub(contentSub);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public long getPublishDate() {
        return realmGet$publishDate();
    }

    public void setPublishDate(long publishDate) {
        realmSet$publishDate(publishDate);
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(long createTime) {
        realmSet$createTime(createTime);
    }

    public void setNewsFlashId(String newsFlashId) {
        realmSet$newsFlashId(newsFlashId);
    }

    public int getRank() {
        return realmGet$rank();
    }

    public void setRank(int rank) {
        realmSet$rank(rank);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    @Override
    public String toString() {
        // Passes createTime through Tools.formatDate; publishDate, source and the type fields are
        // not shown.
        return String.format("id=%s, newsId=%s, flashId=%s, createTime=%s, titile=%s, content=%s", realmGet$id(), realmGet$newsId(), realmGet$newsFlashId(), Tools.formatDate(getCreateTime()), getTitle(), getContent());
    }

    /**
     * 比较除ID外的内容是否相同
     */
    public boolean equalsContent(NewsFlash item) {
        // Ignores id, dates, source, titlePic and contentSub. A null item or any exception yields
        // false rather than throwing.
        try {
            if (item != null)
                return getRank() == item.getRank()
                        && TextUtils.equals(getTitle(), item.getTitle())
                        && TextUtils.equals(getContent(), item.getContent());
            return false;
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
            return false;
        }
    }

    /**
     * These realmGet$ and realmSet$ methods read and write the fields directly; on a managed
     * object Realm's generated subclass overrides them.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$contentSub() {
        return contentSub;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$newsFlashId() {
        return newsFlashId;
    }

    @Override
    public String realmGet$newsId() {
        return newsId;
    }

    @Override
    public long realmGet$publishDate() {
        return publishDate;
    }

    @Override
    public int realmGet$rank() {
        return rank;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$titlePic() {
        return titlePic;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$type2() {
        return type2;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$contentSub(String contentSub) {
        this.contentSub = contentSub;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$newsFlashId(String newsFlashId) {
        this.newsFlashId = newsFlashId;
    }

    @Override
    public void realmSet$newsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public void realmSet$publishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    @Override
    public void realmSet$rank(int rank) {
        this.rank = rank;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$titlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$type2(int type2) {
        this.type2 = type2;
    }
}
