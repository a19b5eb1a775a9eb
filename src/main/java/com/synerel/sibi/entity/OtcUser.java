/*
 * Holds an OTC user's data and lets Android pass it between components as a Parcelable. The data
 * covers identity, trade, appeal and win-over counts for the last30d window and in total, four
 * verification flags, status and close-status codes with their names, and two failure reasons.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. The two must stay aligned field for field,
 * because a Parcel carries no field names. The only constructor is protected and takes a Parcel,
 * so other code normally obtains instances through CREATOR.
 */
package com.synerel.sibi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OtcUser implements Parcelable {

    /**
     * The field initializers give defaults of 0, false and empty strings. The Parcel constructor
     * sets them again and then overwrites each one from the Parcel.
     */
    private int id = 0;
    private String userId = "";
    private String userName = "";
    private String nickName = "";
    private String realName = "";
    private int type = 0;
    private String registerTime = "";

    /**
     * The last30d counters and the total counters are independent ints. Nothing here checks that a
     * last30d count stays at or below its matching total.
     */
    private int last30dTradeTimes = 0;
    private int last30dAppealTimes = 0;
    private int last30dWinOverTimes = 0;

    private int totalTradeTimes = 0;
    private int totalAppealTimes = 0;
    private int totalWinOverTimes = 0;

    /**
     * The four verification flags are false by default. In a Parcel each one travels as a single
     * byte: 1 for true, 0 for false.
     */
    private boolean hasAuthen = false;
    private boolean hasAdvancedAuthen = false;
    private boolean hasMobileAuthen = false;
    private boolean hasEmailAuthen = false;

    /**
     * The status and closeStatus codes sit beside their display names, statusName and
     * closeStatusName. Each is set separately, and nothing here keeps a code and its name in step.
     */
    private int status = 0;
    private int closeStatus = 0;

    private String statusName = "";
    private String closeStatusName = "";

    private String authFailReason = "";
    private String closeFailReason = "";


    /**
     * Resets every field to its default, then reads the Parcel in the order writeToParcel wrote
     * it. The resets are all overwritten, so the result depends only on the Parcel contents.
     * Adding a field means adding a read here and a write in writeToParcel at the same position.
     * Otherwise every later field reads the wrong bytes.
     */
    protected OtcUser(Parcel in) {
        this.id = 0;
        this.userId = "";
        this.userName = "";
        this.nickName = "";
        this.realName = "";
        this.type = 0;
        this.registerTime = "";

        this.last30dTradeTimes = 0;
        this.last30dAppealTimes = 0;
        this.last30dWinOverTimes = 0;

        this.totalTradeTimes = 0;
        this.totalAppealTimes = 0;
        this.totalWinOverTimes = 0;

        this.hasAuthen = false;
        this.hasAdvancedAuthen = false;
        this.hasMobileAuthen = false;
        this.hasEmailAuthen = false;

        this.status = 0;
        this.closeStatus = 0;

        this.statusName = "";
        this.closeStatusName = "";

        this.authFailReason = "";
        this.closeFailReason = "";

        id = in.readInt();
        // Parcel.readString returns null if null was written. These String fields can therefore
        // come back null even though their defaults are empty strings.
        userId = in.readString();
        userName = in.readString();
        nickName = in.readString();
        realName = in.readString();
        type = in.readInt();
        registerTime = in.readString();
        last30dTradeTimes = in.readInt();
        last30dAppealTimes = in.readInt();
        last30dWinOverTimes = in.readInt();
        totalTradeTimes = in.readInt();
        totalAppealTimes = in.readInt();
        totalWinOverTimes = in.readInt();
        // Any non-zero byte reads as true. That matches the 1/0 encoding in writeToParcel: a
        // written 1 gives true and a 0 gives false.
        hasAuthen = in.readByte() != 0;
        hasAdvancedAuthen = in.readByte() != 0;
        hasMobileAuthen = in.readByte() != 0;
        hasEmailAuthen = in.readByte() != 0;
        // The two names are read before the two numeric codes, matching the order writeToParcel
        // uses, even though the fields are declared codes first. Swapping this order on only one
        // side would misread the string and int data that follows.
        statusName = in.readString();
        closeStatusName = in.readString();
        status = in.readInt();
        closeStatus = in.readInt();
        authFailReason = in.readString();
        closeFailReason = in.readString();
    }

    /**
     * Writes ints, strings and one byte per boolean in the exact sequence the Parcel constructor
     * reads. For example, hasAuthen true writes byte 1, and the reader turns it back into true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(realName);
        dest.writeInt(type);
        dest.writeString(registerTime);
        dest.writeInt(last30dTradeTimes);
        dest.writeInt(last30dAppealTimes);
        dest.writeInt(last30dWinOverTimes);
        dest.writeInt(totalTradeTimes);
        dest.writeInt(totalAppealTimes);
        dest.writeInt(totalWinOverTimes);
        dest.writeByte((byte) (hasAuthen ? 1 : 0));
        dest.writeByte((byte) (hasAdvancedAuthen ? 1 : 0));
        dest.writeByte((byte) (hasMobileAuthen ? 1 : 0));
        dest.writeByte((byte) (hasEmailAuthen ? 1 : 0));
        dest.writeString(statusName);
        dest.writeString(closeStatusName);
        dest.writeInt(status);
        dest.writeInt(closeStatus);
        dest.writeString(authFailReason);
        dest.writeString(closeFailReason);
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
     * not set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild OtcUser objects from a Parcel.
     * createFromParcel calls the protected constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<OtcUser> CREATOR = new Creator<OtcUser>() {
        @Override
        public OtcUser createFromParcel(Parcel in) {
            return new OtcUser(in);
        }

        @Override
        public OtcUser[] newArray(int size) {
            return new OtcUser[size];
        }
    };

    /**
     * These are plain accessors. The setters store any value as given, including null for the
     * String fields, without validation.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId()
    {
        return this.userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getNickName()
    {
        return this.nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getRealName()
    {
        return this.realName;
    }

    public void setRealName(String realName)
    {
        this.realName = realName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRegisterTime()
    {
        return this.registerTime;
    }

    public void setRegisterTime(String registerTime)
    {
        this.registerTime = registerTime;
    }

    public int getLast30dTradeTimes()
    {
        return this.last30dTradeTimes;
    }

    public void setLast30dTradeTimes(int last30dTradeTimes)
    {
        this.last30dTradeTimes = last30dTradeTimes;
    }

    public int getLast30dAppealTimes()
    {
        return this.last30dAppealTimes;
    }

    public void setLast30dAppealTimes(int last30dAppealTimes)
    {
        this.last30dAppealTimes = last30dAppealTimes;
    }

    public int getLast30dWinOverTimes()
    {
        return this.last30dWinOverTimes;
    }

    public void setLast30dWinOverTimes(int last30dWinOverTimes)
    {
        this.last30dWinOverTimes = last30dWinOverTimes;
    }

    public int getTotalTradeTimes()
    {
        return this.totalTradeTimes;
    }

    public void setTotalTradeTimes(int totalTradeTimes)
    {
        this.totalTradeTimes = totalTradeTimes;
    }

    public int getTotalAppealTimes()
    {
        return this.totalAppealTimes;
    }

    public void setTotalAppealTimes(int totalAppealTimes)
    {
        this.totalAppealTimes = totalAppealTimes;
    }

    public int getTotalWinOverTimes()
    {
        return this.totalWinOverTimes;
    }

    public void setTotalWinOverTimes(int totalWinOverTimes)
    {
        this.totalWinOverTimes = totalWinOverTimes;
    }

    public boolean isHasAuthen()
    {
        return this.hasAuthen;
    }

    public void setHasAuthen(boolean hasAuthen)
    {
        this.hasAuthen = hasAuthen;
    }

    public boolean isHasAdvancedAuthen()
    {
        return this.hasAdvancedAuthen;
    }

    public void setHasAdvancedAuthen(boolean hasAdvancedAuthen)
    {
        this.hasAdvancedAuthen = hasAdvancedAuthen;
    }

    public boolean isHasMobileAuthen()
    {
        return this.hasMobileAuthen;
    }

    public void setHasMobileAuthen(boolean hasMobileAuthen) { this.hasMobileAuthen = hasMobileAuthen;
    }

    public boolean isHasEmailAuthen()
    {
        return this.hasEmailAuthen;
    }

    public void setHasEmailAuthen(boolean hasEmailAuthen) { this.hasEmailAuthen = hasEmailAuthen; }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCloseStatusName() {
        return closeStatusName;
    }

    public void setCloseStatusName(String closeStatusName) {
        this.closeStatusName = closeStatusName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(int closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getAuthFailReason() {
        return authFailReason;
    }

    public void setAuthFailReason(String authFailReason) {
        this.authFailReason = authFailReason;
    }

    public String getCloseFailReason() {
        return closeFailReason;
    }

    public void setCloseFailReason(String closeFailReason) {
        this.closeFailReason = closeFailReason;
    }

    /**
     * Prints every field for logging. Here the status codes come before their names, unlike the
     * Parcel order.
     */
    @Override
    public String toString() {
        return "OtcUser{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", type=" + type +
                ", registerTime='" + registerTime + '\'' +
                ", last30dTradeTimes=" + last30dTradeTimes +
                ", last30dAppealTimes=" + last30dAppealTimes +
                ", last30dWinOverTimes=" + last30dWinOverTimes +
                ", totalTradeTimes=" + totalTradeTimes +
                ", totalAppealTimes=" + totalAppealTimes +
                ", totalWinOverTimes=" + totalWinOverTimes +
                ", hasAuthen=" + hasAuthen +
                ", hasAdvancedAuthen=" + hasAdvancedAuthen +
                ", hasMobileAuthen=" + hasMobileAuthen +
                ", hasEmailAuthen=" + hasEmailAuthen +
                ", status=" + status +
                ", closeStatus=" + closeStatus +
                ", statusName='" + statusName + '\'' +
                ", closeStatusName='" + closeStatusName + '\'' +
                ", authFailReason='" + authFailReason + '\'' +
                ", closeFailReason='" + closeFailReason + '\'' +
                '}';
    }
}
