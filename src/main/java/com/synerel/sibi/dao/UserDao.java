/*
 * Keeps stored user accounts in Realm, each row with an is_online flag of "1" or "0" and a token.
 * login and change first set every online row offline and then write one account, stamping
 * login_time with the current milliseconds as text; exit, delect and delectUser clear or remove
 * accounts. The current user is not read from Realm here but from Tools.getUserInfo(), and the
 * static checks turn its string flags into booleans, giving false when there is no user.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.UserDataHandle;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 用户管理Dao
 */
public class UserDao {
    private static Realm user_realm = AppContext.getRealm();
    private Realm realm;

    public UserDao() {
        realm = AppContext.getRealm();
    }

    private static UserDao userDao;

    public static synchronized UserDao getInstance() {
        if (userDao == null) {
            userDao = new UserDao();
        }
        return userDao;
    }

    public void login(final UserInfo userInfo) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every online row is set offline before the new user is written, so the is_online
                // value that userInfo carries decides its online state afterwards.
                RealmResults<UserInfo> realmUserInfo = realm.where(UserInfo.class).equalTo("is_online", "1").findAll();
                for (UserInfo ui : realmUserInfo) {
                    ui.setIs_online("0");
                    realm.copyToRealmOrUpdate(ui);
                }
                // login_time is milliseconds as text; getUsers sorts on it as text, which matches
                // numeric order while the values keep the same digit count.
                userInfo.setLogin_time(System.currentTimeMillis() + "");
                realm.copyToRealmOrUpdate(userInfo);
            }
        });
    }

    public UserInfo getIfon(String userId) {
        UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
        return userInfo;
    }

    public UserInfo getIfon() {
        UserInfo userInfo = Tools.getUserInfo();
        return userInfo;
    }

    public void setZbTransFee(final String useZBPayTransFee) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A current user must exist; the fee flag is set on the object getIfon() returns,
                // inside the open transaction.
                UserInfo userInfo = getIfon();
                userInfo.setUseZBPayTransFee(useZBPayTransFee);
            }
        });
    }

    public RealmResults<UserInfo> getUsers() {
        // Lists accounts that are offline but keep a token, leaving out both "" and the text
        // "null", newest login first.
        RealmResults<UserInfo> userInfos = realm.where(UserInfo.class).equalTo("is_online", "0").notEqualTo("token", "").notEqualTo("token", "null").findAll().sort("login_time", Sort.DESCENDING);
        return userInfos;
    }
    public String getToken(){
        return UserDataHandle.INSTANCE.getToken();
    }
    public String getUserId() {
        return Tools.getUserId();
    }

    public void exit() {
        // Logs out everyone online: the online flag and the token are both cleared, and the login
        // that getToken() reads.
        UserDataHandle.INSTANCE.exitLogin();
        realm.beginTransaction();
        RealmResults<UserInfo> realmUserInfo = realm.where(UserInfo.class).equalTo("is_online", "1").findAll();
        for (UserInfo ui : realmUserInfo) {
            ui.setIs_online("0");
            ui.setToken("");
            realm.copyToRealmOrUpdate(ui);
        }
        realm.commitTransaction();
    }

    public void delect(String userId) {
        // An unknown userId has nothing to log out, so no transaction is begun.
        UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
        if (userInfo == null) {
            return;
        }
        // Only this account is logged out; other rows and the UserDataHandle session stay as they
        // were, unlike exit().
        realm.beginTransaction();
        userInfo.setIs_online("0");
        userInfo.setToken("");
        realm.copyToRealmOrUpdate(userInfo);
        realm.commitTransaction();
    }

    public void delectUser(String userId) {
        // Removes every row with this userId; with no match, the transaction commits with nothing
        // deleted.
        RealmResults<UserInfo> realmUserInfo = realm.where(UserInfo.class).equalTo("userId", userId).findAll();
        realm.beginTransaction();
        realmUserInfo.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void change(String userId) {
        // The lookup runs before the transaction; an unknown userId changes nothing, so no
        // transaction is begun.
        UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
        if (userInfo == null) {
            return;
        }
        realm.beginTransaction();
        // After commit, this account is the only row with is_online "1".
        RealmResults<UserInfo> realmUserInfo = realm.where(UserInfo.class).equalTo("is_online", "1").findAll();
        for (UserInfo ui : realmUserInfo) {
            ui.setIs_online("0");
            realm.copyToRealmOrUpdate(ui);
        }
        userInfo.setIs_online("1");
        userInfo.setLogin_time(System.currentTimeMillis() + "");
        realm.copyToRealmOrUpdate(userInfo);
        realm.commitTransaction();
    }

    /**
     * 当前用户信息
     */
    public static UserInfo getUserIfon() {
        UserInfo userInfo = Tools.getUserInfo();
        return userInfo;
    }

    /**
     * 是否设置了提币密码
     */
    public static boolean isHadSafePwd() {
        UserInfo userInfo = getUserIfon();
        boolean isHad = false;
        if (userInfo != null) {
            // Only the exact string "1" counts; null or any other value gives false.
            if ("1".equals(userInfo.getIsHadSecurePassword())) {
                isHad = true;
            }
        }
        return isHad;
    }

    /**
     * 是否开启谷歌验证
     */
    public static boolean isGoogleAuth() {
        UserInfo userInfo = getUserIfon();
        boolean isHad = false;
        if (userInfo != null) {
            if ("1".equals(userInfo.getGoogleAuth())) {
                isHad = true;
            }
        }
        return isHad;
    }

    /**
     * 是否绑定手机
     */
    public static boolean isHadMobileNumber() {
        UserInfo userInfo = getUserIfon();
        boolean isHad = false;
        if (userInfo != null) {
            // No mobile number (null) counts as unbound; only lengths of 2 or more count as bound.
            if (userInfo.getMobileNumber() != null && userInfo.getMobileNumber().length() > 1) {
                isHad = true;
            }
        }
        return isHad;
    }

    /**
     * isDepthPass 是否为 true
     */
    public static boolean isDepthPass() {
        UserInfo userInfo = getUserIfon();
        boolean isHad = false;
        if (userInfo != null) {
            // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true
            // while "1" or null give false.
            if (Boolean.valueOf(userInfo.getIsDepthPass())) {
                isHad = true;
            }
        }
        return isHad;
    }
}
