/*
 * Shows one notice at a time from a list passed in the launching intent. It first renders the
 * cached title, time and HTML body, then swaps in details fetched from the server. onCreate reads
 * the list and index, binds views, installs a WebView client and calls getData. getData refreshes
 * the header and the next-notice link, shows the cached copy, then requests details through the
 * static getNotifyDetail, whose callback either loads the fetched notice or chooses between the
 * web view and the error layout. mCurrentIndex and mListData are shared: tapping the next title
 * advances the index and repeats getData, and sharing is offered only for non-notification types.
 */
package com.synerel.sibi.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Notice;
import com.synerel.sibi.entity.NoticeResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.OneKeyShareUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.WrappedWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {

    private WrappedWebView mWebView;
    private View llayoutError;
    private ScrollView mScrollView;
    private TextView txtAuthor, txtNextTitle, txtTitle, txtTime;

    private TextView txtHeadTitle, tv_head_front, tv_head_close;//标题内容
    private ImageView btn_head_front;
    private View lllayoutShare;
    private View llayoutNext;

    private int mCurrentIndex;

    private ArrayList<Notice> mListData;

    private boolean isNotice = false;//是否是通知

    /**
     * Builds the launch intent, putting the list as a Serializable extra under "mNoticeList" and
     * the start position under "mCurrentIndex", the same keys onCreate reads back.
     */
    public static Intent getIntentInstance(Context mContext, int mCurrentIndex, ArrayList<Notice> mNoticeList) {
        Intent mIntent = new Intent(mContext, NoticeDetailActivity.class);
        mIntent.putExtra("mNoticeList", mNoticeList);
        mIntent.putExtra("mCurrentIndex", mCurrentIndex);
        return mIntent;
    }

    /**
     * Wraps a single notice in a one-element list at index 0, so getNextNotice finds no index 1
     * and the next-notice link stays hidden.
     */
    public static Intent getIntentInstance(Context mContext, Notice mNotice) {
        ArrayList<Notice> mList = new ArrayList<>();
        mList.add(mNotice);

        return getIntentInstance(mContext, 0, mList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        // The index defaults to 0 when the extra is absent.
        mCurrentIndex = getIntent().getIntExtra("mCurrentIndex", 0);
        mListData = (ArrayList<Notice>) getIntent().getSerializableExtra("mNoticeList");

        Notice mExtraNotice = mListData.get(mCurrentIndex);
        // Views are bound and loading starts only when a notice is present; otherwise the activity
        // closes at once.
        if (mExtraNotice != null && mListData != null) {
            findView();
            setWebViewClient();
            getData(mExtraNotice);
        } else {
            finish();
        }
    }


    private void getData(final Notice mNotice) {
        // Type 1001 marks a notification, which setVisibility uses to hide the share bar and its
        // divider.
        if (mNotice != null && mNotice.getNoticeType() == 1001) {
            isNotice = true;
        }
        // The header falls back to the type name when the notice has no title.
        if (TextUtils.isEmpty(mNotice.getNoticeTitle())) {
            txtHeadTitle.setText(mNotice.getTypeName());
        } else {
            txtHeadTitle.setText(mNotice.getNoticeTitle());
        }

        // Computed from mCurrentIndex, which onClick advances before calling getData, so the link
        // points past the notice now being shown.
        setNextNotice();
        //先显示缓存数据
        initData(mNotice);

        // With both ids zero there is nothing to request, so the share bar is hidden and only the
        // cached content is shown.
        if (mNotice.getDetailId() == 0 && mNotice.getNotifyId() == 0) {
            lllayoutShare.setVisibility(View.GONE);
            return;
        }

        SubscriberNextOrErrorListener2<NoticeResult> mOnNext = new SubscriberNextOrErrorListener2<NoticeResult>() {

            @Override
            public void onNext(NoticeResult mResult) {
                Notice detailNotice = mResult.getNotifyDetail();
                // The request can finish after the user has moved on to the next notice; the
                // result is dropped unless isEquals matches it to the notice now at mCurrentIndex,
                // so a late response cannot overwrite the newer screen.
                if (!isEquals(mListData.get(mCurrentIndex), detailNotice)) return;

                if (detailNotice != null) {
                    // The fetched notice takes the list item's type, so the type the list supplied
                    // is kept.
                    detailNotice.setNoticeType(mNotice.getNoticeType());
                    initData(detailNotice);
                    setVisibility(mWebView);

                    // The share handler is attached only after a successful detail load, and it
                    // shares the list item passed to getData.
                    lllayoutShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleShareShow(mNotice);
                        }
                    });
                } else {
                    // With no details returned, the error layout is shown only if the cached copy
                    // lacks a title or a body; otherwise the cached content stays visible.
                    if (isEmpty(mNotice)) {
                        setVisibility(llayoutError);
                    } else {
                        setVisibility(mWebView);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A failed request applies the same choice: error layout only when the cached copy
                // is incomplete.
                if (isEmpty(mNotice)) {
                    setVisibility(llayoutError);
                } else {
                    setVisibility(mWebView);
                }
            }
        };

        getNotifyDetail(mNotice, mOnNext, this);
    }

    /**
     * 获取详情
     */
    public static void getNotifyDetail(final Notice mNotice, final SubscriberNextOrErrorListener2 mOnNext, Context mContext) {
        // A null notice sends no request, so neither callback runs.
        if (mNotice == null) {
            return;
        }
        Map<String, String> param = new HashMap<String, String>();

        // The ids and the type are sent as decimal strings, and "isRead" is always sent as
        // "false".
        param.put("detailId", "" + mNotice.getDetailId());
        param.put("notifyId", "" + mNotice.getNotifyId());
        param.put("type", "" + mNotice.getNoticeType());
        param.put("isRead", "false");
        // The user id is added only when Tools.isToken() returns true.
        if (Tools.isToken()) {
            param.put("userId", Tools.getUserId());
        }

        SubscriberNextOrErrorListener2<NoticeResult> mNextOrErrorListener = new SubscriberNextOrErrorListener2<NoticeResult>() {

            //获取数据成功
            @Override
            public void onNext(NoticeResult mResult) {
                if (mOnNext != null) {
                    mOnNext.onNext(mResult);
                }
                // Runs after the caller's callback and only on success, so an error leaves the
                // local read flag unchanged.
                mNotice.setLocalReaded();
            }

            @Override
            public void onError(String error) {
                if (mOnNext != null) {
                    mOnNext.onError(error);
                }
            }
        };

        HttpMethods.getInstanceVip().getNotifyDetail(
                new ProgressSubscriber2<NoticeResult>(mNextOrErrorListener, mContext, mOnNext != null, false), param);
    }

    /**
     * Fills the title, time and web body from one notice; it is used for both the cached copy and
     * the fetched one.
     */
    private void initData(Notice item) {
        setTitle(item.getNoticeTitle());
        setTime(item);
        loadDataWithBaseURL(item.getNoticeContent());
    }

    private void setNextNotice() {
        Notice mNextNotice = getNextNotice();
        if (mNextNotice != null) {
            llayoutNext.setVisibility(View.VISIBLE);
            txtNextTitle.setText(mNextNotice.getNoticeTitle());
        } else {
            llayoutNext.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the item after mCurrentIndex, or null at the end. For example, with three items and
     * index 2, the next index 3 is not below size 3, so the result is null.
     */
    private Notice getNextNotice() {
        try {
            int mNextIndex = mCurrentIndex + 1;
            if (mListData.size() > mNextIndex) {
                return mListData.get(mNextIndex);
            } else {//没有更多
                return null;
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
            return null;
        }
    }

    /**
     * Posts the notice on the event bus only the first time it is marked read; a notice already
     * read locally posts nothing.
     */
    private void setRead(Notice notice) {
        try {
            if (notice.isLocalReaded()) {
                return;
            }
            notice.setLocalReaded();
            Tools.eventBusPost(notice);

        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * Two notices count as equal when the first's detail id equals the second's id, and a null on
     * either side gives false.
     */
    private boolean isEquals(Notice notice1, Notice notice2) {
        try {
            if (notice1 == null || notice2 == null) {
                return false;
            }
            if (notice1.getDetailId() == notice2.getId()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
        return false;
    }

    /**
     * Either the web view or the error layout is shown. With the web view, the share bar and its
     * divider appear only for non-notifications; with the error layout, both are hidden. Any other
     * view passed in changes nothing.
     */
    private void setVisibility(View view) {
        if (view == mWebView) {
            mWebView.setVisibility(View.VISIBLE);
            llayoutError.setVisibility(View.GONE);
            lllayoutShare.setVisibility(isNotice ? View.GONE : View.VISIBLE);//通知不能分享
            findViewById(R.id.view_share_line).setVisibility(isNotice ? View.GONE : View.VISIBLE);//通知不能分享
        } else if (view == llayoutError) {
            mWebView.setVisibility(View.GONE);
            llayoutError.setVisibility(View.VISIBLE);
            lllayoutShare.setVisibility(View.GONE);
            findViewById(R.id.view_share_line).setVisibility(View.GONE);
        }
    }

    public void loadDataWithBaseURL(String data) {
        mWebView.loadDataWithBaseURL(data);
    }

    /**
     * Overrides Activity.setTitle to drive the in-page title text rather than the window title,
     * hiding it when the text is empty.
     */
    @Override
    public void setTitle(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(text);
        }
    }

    public void setAuthor(CharSequence text) {
        txtAuthor.setVisibility(View.VISIBLE);
        txtAuthor.setText(text);
    }

    private void setTime(Notice mNotice) {
        // A zero publish time hides the time with INVISIBLE, so its space in the layout is kept.
        if (mNotice.getNoticePublishTime() == 0) {
            txtTime.setVisibility(View.INVISIBLE);
        } else {
            txtTime.setText(Tools.formatDate(mNotice.getNoticePublishTime()));
            txtTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cached copy counts as empty if either its title or its body is empty.
     */
    private boolean isEmpty(Notice mNotice) {
        return TextUtils.isEmpty(mNotice.getNoticeTitle()) || TextUtils.isEmpty(mNotice.getNoticeContent());
    }


    private void setWebViewClient() {
        //在WebView里点击链接调用系统浏览器打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * Shares the title, the body with HTML tags stripped and the notice's web URL, adding an image
     * only for activity notices that have a picture.
     */
    public void handleShareShow(Notice mNotice) {
        OneKeyShareUtils mOneKeyShareInstance = OneKeyShareUtils.getInstance(this);
        mOneKeyShareInstance.setDefaultProperty().setTitle(mNotice.getNoticeTitle())
                .setTxt(Tools.delHTMLTag(mNotice.getNoticeContent()))
                .setUrl(NoticeSynchronization.getWebUrl(mNotice));

        if (mNotice.isActivity() && mNotice.hasNoticePic()) {
            mOneKeyShareInstance.setImgUrl(mNotice.getNoticePic());
        }
        mOneKeyShareInstance.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head_back:
                finish();
                break;

            case R.id.txt_next_title:
                Notice mNextNotice = getNextNotice();
                if (mNextNotice != null) {
                    // The index is advanced before getData, so setNextNotice and the response
                    // check in onNext see the new position. The view then scrolls back to the top
                    // and the notice is marked read.
                    mCurrentIndex++;
                    getData(mNextNotice);
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    setRead(mNextNotice);
                }
                break;
        }
    }

    /**
     * Hides the unused header controls (close text, front text and front image) and wires the back
     * button and the next title to onClick.
     */
    private void findView() {

        txtHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        tv_head_front = (TextView) findViewById(R.id.tv_head_front);
        tv_head_close = (TextView) findViewById(R.id.tv_head_close);
        btn_head_front = (ImageView) findViewById(R.id.btn_head_front);
        tv_head_close.setVisibility(View.GONE);
        tv_head_front.setVisibility(View.INVISIBLE);
        btn_head_front.setVisibility(View.GONE);


        lllayoutShare = findViewById(R.id.llayout_share);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtNextTitle = (TextView) findViewById(R.id.txt_next_title);
        txtTime = (TextView) findViewById(R.id.txt_time);
        txtAuthor = (TextView) findViewById(R.id.txt_author);

        llayoutNext = findViewById(R.id.llayout_next);
        llayoutError = findViewById(R.id.llayout_error);

        mWebView = (WrappedWebView) findViewById(R.id.webview);

        mScrollView = (ScrollView) findViewById(R.id.scroll);

        findViewById(R.id.tv_head_back).setOnClickListener(this);
        txtNextTitle.setOnClickListener(this);

    }
}
