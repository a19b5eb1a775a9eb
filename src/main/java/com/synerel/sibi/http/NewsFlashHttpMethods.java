/*
 * Requests news sources, paged news lists and single news items. Unlike the financing and leverage
 * helpers, it does not extend BaseHttpMethods and makes no token check before sending. Each method
 * builds a ProgressSubscriber2 around the caller's listener, passes isShowProgress through and
 * calls an endpoint on getInstanceNew().
 */
package com.synerel.sibi.http;

import android.content.Context;

import com.synerel.sibi.activity.news.NewsActivity;
import com.synerel.sibi.entity.NewsFlashResult;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;

import java.util.HashMap;
import java.util.Map;

public class NewsFlashHttpMethods {

    /** 获取新闻源 */
    public static void getNewsCategory(Context mContext,final SubscriberNextOrErrorListener2 mSubscriberNextOrErrorListener,final boolean isShowProgress) {
        ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2(mSubscriberNextOrErrorListener, mContext,
                true, isShowProgress);
        HttpMethods.getInstanceNew().getNewsCategory(progressSubscriber2);
    }


    /*** 获取新闻快讯列表 */
    public static void getNewsList(Context mContext, SubscriberNextOrErrorListener2 mSubscriberNextOrErrorListener,
                                   String mCategory, int mType, int mPageSize, long mTime, boolean isShowProgress) {
        Map<String, String> param = new HashMap<>();
        param.put("size", mPageSize + "");//分页大小
        // The source key is left out when NewsActivity.isAllFlash says the category stands for all
        // sources, so no source value is sent at all rather than an empty one.
        if (!NewsActivity.isAllFlash(mCategory)) {
            param.put("source", mCategory);//新闻源（全部则为空）
        }
        // Every request uses direction "up". A positive time pages from the last item shown; zero
        // or less sends no time and loads the newest page.
        param.put("direction", "up");// 请求方向，默认 down(大于等于时间)，可传 up(小于时间)
        if (mTime > 0) {
            param.put("time", String.valueOf(mTime));//最后一条数据的时间
        }

        ProgressSubscriber2 progressSubscriber2;
        // mType 1 selects getNewsList; any other value, e.g. 0 or 2, selects getNewsFlashByTime
        // with the same parameters and an identically built subscriber.
        if (mType == 1) {
            progressSubscriber2 = new ProgressSubscriber2(mSubscriberNextOrErrorListener, mContext,
                    false, isShowProgress);
            HttpMethods.getInstanceNew().getNewsList(progressSubscriber2, param);
        } else {
            progressSubscriber2 = new ProgressSubscriber2(mSubscriberNextOrErrorListener, mContext,
                    false, isShowProgress);
            HttpMethods.getInstanceNew().getNewsFlashByTime(progressSubscriber2, param);
        }
    }

    /**
     * 获取新闻快讯内容
     *
     * @param mContext     上下文
     * @param mNextListener 回调
     * @param id           新闻快讯id
     */
    public static void getNewsContent(Context mContext, final SubscriberOnNextListener2 mNextListener,
                                      String id, final boolean isShowProgress) {
        // The wrapper forwards the result only when mNextListener is non-null, so a caller may
        // pass null and just trigger the request.
        SubscriberOnNextListener2<NewsFlashResult> mOnNext = new SubscriberOnNextListener2<NewsFlashResult>() {
            @Override
            public void onNext(NewsFlashResult mResult) {
                if (mNextListener != null) {
                    mNextListener.onNext(mResult);
                }
            }
        };

        ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2(mOnNext, mContext,
                true, isShowProgress);
        HttpMethods.getInstanceNew().getNewsContent(progressSubscriber2, id);
    }
}
