/*
 * Wraps the app's account and configuration requests. Each method builds a response handler, hands
 * it to HttpMethods.getInstanceVip() inside a ProgressSubscriber, and lets the handler store
 * results before it calls the caller's optional listener. getUserInfo, getfunds and
 * setRegistrationID first read the stored user from UserDao and send nothing unless is_token
 * accepts it; getActivity, getSysConfig and updateAppVersion send without that check. Results are
 * written to UserDao, UserAssetsDao or SharedPreUtils when the response arrives, so callers that
 * need fresh local data should read it from the listener, not right after the call returns.
 */
package com.synerel.sibi.http;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.ActivityResult;
import com.synerel.sibi.entity.AppVersionResult;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.AssetsTotal;
import com.synerel.sibi.entity.LoginResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.SysConfigData;
import com.synerel.sibi.entity.UserAsset;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.entity.VersionResult;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class UseHttpMethods extends BaseHttpMethods{

    /**
     * 获取个人信息
     */

    public static void getUserInfo(Context mContex) {
        // Same request with no listener; the stored user is still refreshed when the response
        // arrives.
        getUserInfo(mContex, null);
    }

    public static void getUserInfo(Context mContext, final UseNextListener useNextListener) {
        // This copy of the user only decides whether to send; the handler below checks the login
        // again through Tools.
        final UserInfo userInfo = UserDao.getInstance().getIfon();
        // When is_token rejects the stored user, no request is sent and the listener is never
        // called.
        if (is_token(userInfo)) {
            SubscriberOnNextListener2<LoginResult> onNext = new SubscriberOnNextListener2<LoginResult>() {
                @Override
                public void onNext(LoginResult userInfoResult) {
                    // The login is read again when the response arrives. If it is gone by
                    // then, nothing is written, but the listener still fires.
                    if (Tools.isToken()) {
                        UserInfo userInfo = userInfoResult.getUserInfo();
                        // The server's user record replaces the stored one. It keeps the login's
                        // token and is marked online with "1".
                        userInfo.setToken(Tools.getToken());
                        userInfo.setIs_online("1");
                        UserDao.getInstance().login(userInfo);
                    }
                    if (useNextListener != null) {
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().getUserInfo(new ProgressSubscriber2<LoginResult>(onNext, mContext, false, false));
        }
    }

    /**
     * 获取资产信息
     */

    public static void getfunds(Context mContex) {
        getfunds(mContex, null);
    }

    public static void getfunds(Context mContext, final UseNextListener useNextListener) {
        final UserInfo userInfo = UserDao.getInstance().getIfon();

        if (is_token(userInfo)) {
            SubscriberOnNextListener2<LoginResult> onNext = new SubscriberOnNextListener2<LoginResult>() {
                @Override
                public void onNext(LoginResult infoAndAcount) {
                    // The account part of the response may be absent; with no account, nothing is
                    // stored but the listener still fires.
                    UserAsset userAcount = infoAndAcount.getUserAccount();
                    List<AssetsBalance> balanceList = userAcount != null ? userAcount.getBalances() : null;
                    // The totals row is written only when neither total is the empty string.
                    if (userAcount != null && !"".equals(userAcount.getTotalInUsdt()) && !"".equals(userAcount.getTotalInRmb())) {
                        AssetsTotal assetsTotal = new AssetsTotal(Tools.getUserId(), userAcount.getTotalInUsdt(), userAcount.getTotalInRmb());
                        UserAssetsDao.getInstance().addTotalAssets(assetsTotal);
                    }

                    if (balanceList != null) {
                        List<AssetsBalance> balanceList_ls = new ArrayList<>();
                        for (AssetsBalance balance : balanceList) {
                            // Each balance is tagged with the current user id and a combined key
                            // of user id and currency type, so user 7 with currency type 2 gives
                            // "7_2".
                            balance.setUserId(Tools.getUserId());
                            balance.setUserId_currencyType(Tools.getUserId() + "_" + balance.getCurrencyType());
                            balanceList_ls.add(balance);
                        }
                        // An empty balance list skips the write, so balances already stored stay
                        // as they were.
                        if (balanceList_ls.size() > 0) {
                            UserAssetsDao.getInstance().setUserAssets(balanceList_ls);
                        }
                    }

                    if (useNextListener != null) {
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().getfunds(new ProgressSubscriber2<LoginResult>(onNext, mContext, false, false));
        }
    }

    /**
     * 设置REGISTRATION_ID
     */
    public static void setRegistrationID(Context mContext, final UseNextListener useNextListener) {
        final UserInfo userInfo = UserDao.getInstance().getIfon();

        if (is_token(userInfo)) {

           // The registration id is read from JPush at call time and sent as is.
           final String registrationID = JPushInterface.getRegistrationID(mContext);

            SubscriberOnNextListener3 onNext = new SubscriberOnNextListener3() {

                @Override
                public void onNext(ResMsg resMsg) {
                    // The reply's content is not checked; any successful response triggers the
                    // listener.
                    if (useNextListener != null) {
                        useNextListener.onNext();
                    }
                }

            };
            HttpMethods.getInstanceVip().setRegistrationID(new ProgressSubscriber3(onNext, mContext, false, false), registrationID);
        }
    }

    /**
     * 获取实时活动中心
     */
    public static void getActivity(Context mContext, final SubscriberOnNextListener2<ActivityResult> useNextListener) {

        // No login check here; the result is passed to the caller unchanged.
        SubscriberOnNextListener2<ActivityResult> onNext = new SubscriberOnNextListener2<ActivityResult>() {

                @Override
                public void onNext(ActivityResult mActivityResult) {
                    if (useNextListener != null) {
                        useNextListener.onNext(mActivityResult);
                    }

                }

            };
            HttpMethods.getInstanceVip().getActivity(new ProgressSubscriber2<ActivityResult>(onNext, mContext, false, false));
        }


    /**
     * 获取系统配置
     */
    public static void getSysConfig(Context mContext, final SubscriberOnNextListener2<VersionResult> useNextListener) {

        SubscriberOnNextListener2<VersionResult> onNext = new SubscriberOnNextListener2<VersionResult>() {
            @Override
            public void onNext(VersionResult versionResult) {
                // Each config entry is written to SharedPreUtils under its own key, in list order,
                // before the caller sees the result; a null list skips the writes.
                List<SysConfigData> sysConfigs = versionResult.getSysConfigs();
                if (sysConfigs != null) {
                    for (SysConfigData sysConfigData : sysConfigs) {
                        SharedPreUtils.getInstance().putString(sysConfigData.getKey(), sysConfigData.getValue());
                    }
                }

                if (useNextListener != null) {
                    useNextListener.onNext(versionResult);
                }
            }

        };
        HttpMethods.getInstanceVip().getSysConfig(new ProgressSubscriber2<VersionResult>(onNext, mContext, false, false));
    }

    /**
     * 获取应用版本更新信息
     */
    public static void updateAppVersion(Context mContext, final SubscriberOnNextListener2<AppVersionResult> useNextListener) {

        SubscriberOnNextListener2<AppVersionResult> onNext = new SubscriberOnNextListener2<AppVersionResult>() {
            @Override
            public void onNext(AppVersionResult appVersionResult) {
                if (useNextListener != null) {
                    useNextListener.onNext(appVersionResult);
                }
            }

        };
        // Nothing is stored here; the caller alone decides what to do with the version info.
        HttpMethods.getInstanceVip().updateAppVersion(new ProgressSubscriber2<AppVersionResult>(onNext, mContext, false, false));
    }

}
