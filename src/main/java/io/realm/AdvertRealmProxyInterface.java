/*
 * Declares a getter and a setter for each stored field of the Advert Realm model, named realmGet$
 * or realmSet$ plus the field name. Realm routes field access on managed objects through accessors
 * of this shape, so setters on a managed object need an open write transaction. The int ids, long
 * times and booleans can't hold null, while the String fields can.
 */
package io.realm;

public interface AdvertRealmProxyInterface {
    public int realmGet$detailId();
    public void realmSet$detailId(int value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$notifyId();
    public void realmSet$notifyId(int value);
    public int realmGet$openType();
    public void realmSet$openType(int value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$popupPic();
    public void realmSet$popupPic(String value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$displayTime();
    public void realmSet$displayTime(long value);
    public String realmGet$fullScreenPic();
    public void realmSet$fullScreenPic(String value);
    public boolean realmGet$isInvalid();
    public void realmSet$isInvalid(boolean value);
    /**
     * isInvolved is typed String, unlike the boolean isInvalid, so test it by its text rather than
     * as a flag.
     */
    public String realmGet$isInvolved();
    public void realmSet$isInvolved(String value);
    public long realmGet$offTime();
    public void realmSet$offTime(long value);
    public long realmGet$showTime();
    public void realmSet$showTime(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$showInFullScreen();
    public void realmSet$showInFullScreen(boolean value);
    public boolean realmGet$showInPopup();
    public void realmSet$showInPopup(boolean value);
    public String realmGet$detailPageContent();
    public void realmSet$detailPageContent(String value);
    public String realmGet$detailPageUrl();
    public void realmSet$detailPageUrl(String value);
    public boolean realmGet$hasDetailPage();
    public void realmSet$hasDetailPage(boolean value);
}
