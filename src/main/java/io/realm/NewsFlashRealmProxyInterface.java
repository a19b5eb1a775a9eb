/*
 * Declares one realmGet$/realmSet$ pair per persisted field of a news-flash Realm model, which the
 * model class implements so Realm can read and write each stored value.
 */
package io.realm;

public interface NewsFlashRealmProxyInterface {
    /**
     * createTime and publishDate are the only long fields, the three id-like fields are String,
     * and type, type2 and rank are int.
     */
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$contentSub();
    public void realmSet$contentSub(String value);
    public String realmGet$titlePic();
    public void realmSet$titlePic(String value);
    public String realmGet$newsFlashId();
    public void realmSet$newsFlashId(String value);
    public int realmGet$type2();
    public void realmSet$type2(int value);
    public int realmGet$rank();
    public void realmSet$rank(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$publishDate();
    public void realmSet$publishDate(long value);
    public String realmGet$newsId();
    public void realmSet$newsId(String value);
}
