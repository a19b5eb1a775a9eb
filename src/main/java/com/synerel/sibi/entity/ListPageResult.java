/*
 * Holds three separate lists that one page reply can carry: user opinions, recharge banks and app
 * entrances. Each setter stores the list reference it is given, and each getter returns that same
 * reference, so changes to a returned list change the list held here. An unset list is null.
 */
package com.synerel.sibi.entity;

import java.util.List;

public class ListPageResult {
    private List<UserOpinion> userOpinions;
    private List<RechargeBank> rechargeBanks;
    private List<AppEntrance> appEntranceList;

    public List<UserOpinion> getUserOpinions() {
        return userOpinions;
    }

    public void setUserOpinions(List<UserOpinion> userOpinions) {
        this.userOpinions = userOpinions;
    }

    public List<RechargeBank> getRechargeBanks() {
        return rechargeBanks;
    }

    public void setRechargeBanks(List<RechargeBank> rechargeBanks) {
        this.rechargeBanks = rechargeBanks;
    }

    public List<AppEntrance> getAppEntranceList() {
        return appEntranceList;
    }

    public void setAppEntranceList(List<AppEntrance> appEntranceList) {
        this.appEntranceList = appEntranceList;
    }
}
