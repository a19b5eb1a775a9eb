/*
 * Fetches leverage fund data for the logged-in user and caches it per user in LeverDao. Both
 * requests are sent only when is_token passes. Each response handler reads the user again and
 * rechecks the token, so data is stored under the user present when the reply arrives and dropped
 * if that check fails. The optional UseNextListener is called after the store step whether or not
 * anything was stored.
 */
package com.synerel.sibi.http;

import android.content.Context;

import com.synerel.sibi.dao.LeverDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.LeverFund;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.UseNextListener;

public class LeverHttpMethods extends BaseHttpMethods {

    /**
     * Convenience form with no listener: results are only cached.
     */
    public static void getLeverFunds(Context mContext) {
        getLeverFunds(mContext, null);
    }

    public static void getLeverFunds(Context mContext, final UseNextListener useNextListener) {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo)) {
            SubscriberOnNextListener2 getLeverFundsOnNext = new SubscriberOnNextListener2<LeverResult>() {

                @Override
                public void onNext(LeverResult leverResult) {
                    // The user is read again here because the one checked before the request may
                    // have changed by the time the reply arrives.
                    UserInfo userInfo = UserDao.getInstance().getIfon();
                    if (is_token(userInfo)) {
                        LeverDao.getInstance().addLevers(userInfo.getUserId(), leverResult.getLevers());
                    }

                    if (useNextListener != null) {
                        useNextListener.onNext();
                    }
                }
            };
            ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2<LeverResult>(getLeverFundsOnNext, mContext, false, false);
            HttpMethods.getInstanceVip().getLeverFunds(progressSubscriber2);
        }
    }


    /**
     * 简介：申请杠杆时获取最新可用资产
     */
    public static void getLatestLeverFund(Context mContext, final String marketName, final UseNextListener useNextListener) {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo)) {
            SubscriberOnNextListener2 getLeverFundsOnNext = new SubscriberOnNextListener2<LeverFund>() {

                @Override
                public void onNext(LeverFund leverFund) {
                    UserInfo userInfo = UserDao.getInstance().getIfon();
                    if (is_token(userInfo)) {
                        // The fund is stored with both the user id and the marketName the request
                        // was made for, which the handler captures from the enclosing call.
                        LeverDao.getInstance().addAvailableFund(userInfo.getUserId(), marketName, leverFund);
                    }

                    if (useNextListener != null) {
                        useNextListener.onNext();
                    }
                }
            };

            ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2<LeverFund>(getLeverFundsOnNext, mContext, true, false);
            HttpMethods.getInstanceVip().getLatestLeverFund(progressSubscriber2, marketName);
        }
    }

}
