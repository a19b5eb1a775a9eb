/*
 * Requests the user's financing data: a coin list, asset statistics, participation records, record
 * details and repayment lists. Each method reads the stored user from UserDao and continues only
 * if is_token passes. It then builds a string parameter map, wraps the caller's listener unchanged
 * in a ProgressSubscriber2 and calls the matching getInstanceVip() endpoint. When the check fails
 * nothing is sent and the listener is never called, so a logged-out user gets no callback at all.
 */
package com.synerel.sibi.http;

import android.content.Context;

import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;

import java.util.HashMap;
import java.util.Map;

public class FinancingHttpMethods extends BaseHttpMethods {

    /** 获取币种列表 */
    public static void getCoins(Context mContext, SubscriberOnNextListener2 mOnNext) {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo) ) {
            ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2(mOnNext, mContext,
                    true, false);
            HttpMethods.getInstanceVip().getLeverCoins(progressSubscriber2);
        }
    }

    /** 我的理财(资产统计) */
    public static void getMyFinancing(Context mContext, SubscriberOnNextListener2 mOnNext, String mCoinName) {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo) ) {
            Map<String, String> param = new HashMap<>();
            // The coin name goes in as given; a null mCoinName is stored as a null map value.
            param.put("loanCoin",mCoinName);
            ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2(mOnNext, mContext,
                    true, false);
            HttpMethods.getInstanceVip().getLoanStats(progressSubscriber2,param);
        }
    }


    /** 获取参与流水记录列表 */
    public static void getFinancingList(Context mContext, SubscriberNextOrErrorListener2 mOnNext, String mCoinName) {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo) ) {
            Map<String, String> param = new HashMap<>();
            param.put("loanCoin",mCoinName);
            param.put("pageIndex","1");
            // Integer.MAX_VALUE+"" yields "2147483647", so page 1 is asked to hold every row and
            // no further paging is done here.
            param.put("pageSize",Integer.MAX_VALUE+"");
            ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2(mOnNext, mContext,
                    true, false);
            HttpMethods.getInstanceVip().getLoanList(progressSubscriber2,param);
        }
    }

    /** 获取参与流水详细 */
    public static void getFinancingRecordListByLoanId(Context mContext, SubscriberNextOrErrorListener2 mOnNext, int mLoanId) {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo) ) {
            Map<String, String> param = new HashMap<>();
            // The int id is sent as decimal text, e.g. 42 becomes "42".
            param.put("loanId",mLoanId+"");
            param.put("pageIndex","1");
            param.put("pageSize",Integer.MAX_VALUE+"");
            ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2(mOnNext, mContext,
                    true, false);
            HttpMethods.getInstanceVip().getFinancingRecordList(progressSubscriber2,param);
        }
    }


    /**获取收益流水列表*/
    public static void getFinancingRepayListByRecordId(Context mContext, SubscriberOnNextListener2 mOnNext, int mId) {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo) ) {
            Map<String, String> param = new HashMap<>();
            // mId is sent under the key "loanId", the same key getFinancingRecordListByLoanId
            // uses, and paging again asks for all rows in page 1.
            param.put("loanId",mId+"");
            param.put("pageIndex","1");
            param.put("pageSize",Integer.MAX_VALUE+"");
            ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2(mOnNext, mContext,
                    true, false);
            HttpMethods.getInstanceVip().getFinancingRepayList(progressSubscriber2,param);
        }
    }
    /**
     * 参与详情
     * @param mContext 上下文
     * @param id 参与详情id
     */
    public static void loanRecordDetail(Context mContext, final SubscriberNextOrErrorListener2 mOnNext, String id) {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo)) {
            Map<String, String> param = new HashMap<>();
            // Here the id is already a String and is sent as "loanRecordId" with no paging fields.
            param.put("loanRecordId", id);
            ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2(mOnNext, mContext,
                    true, false);
            HttpMethods.getInstanceVip().loanRecordDetail(progressSubscriber2, param);
        }
    }


}
