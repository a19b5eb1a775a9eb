/*
 * Shows one coin's posts in a RecyclerView, with a tab that switches between all posts and the
 * signed-in user's own posts, plus load-more, delete and like/unlike. init stores the exchange and
 * coin and requests the first page. The response either replaces or extends dataList, then
 * initViewType rebuilds the tab labels and the adapter, but only once initView has found the
 * views. initView also calls initViewType, so a response that arrives before the views exist is
 * shown then. Deleting or liking a post reloads the first page in the current mode.
 */
package com.synerel.sibi.fragment.kline;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.adapters.CommentAdapter;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Post;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.MianKotlinFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.CheckAuthUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KCommentFragment extends MianKotlinFragment implements CommentAdapter.CircleOnClickListener, View.OnClickListener {

    private View mView;
    private Context mContext;
    private CommentAdapter.PostAdp mAdapter;//帖子适配器
    private Post.PostList.PostBean mPostBean;
    private UserInfo userInfo;//用户登录信息
    private String currencyType;//货币类型
    private String exchangeType;//交易区类型
    String TAG = "Post";

    private Post.PostList mPostList;
    private List<Post.PostList.PostBean> dataList = new ArrayList<>();
    private List<Post.PostList.PostBean> sameList = new ArrayList<>();//位置不一样，根据点击改变

    private RecyclerView rclComment;
    private boolean loading;
    private LinearLayout llNoComment;
    private TextView tvUserComment, tvMyComment, tvLoadMore;
    private LinearLayout llCommentCount;
    /**
     * True means "my posts" mode. It is sent as isAll "my" or "all", turns on delete in the
     * adapter and swaps the two tab labels.
     */
    boolean isSame;
    private int scrollHeight;
    /**
     * Request type for the first page. A response for this type replaces dataList; any other type,
     * here "more", is appended to it.
     */
    private String mType = "kline";
    private int DEFAULT_COUNT = 20;

    public static KCommentFragment newInstance(Context context) {
        // The context is kept per instance and replaced with the host Activity when attached.
        KCommentFragment mainFragment = new KCommentFragment();
        mainFragment.mContext = context;
        return mainFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_fragment_k_comment, null);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Must run before any list request can work, because currencyType is sent as coinName. If the
     * views are not built yet, the response is only stored.
     */
    public void init(String exchangeData, String currencyData) {
        exchangeType = exchangeData;
        this.currencyType = currencyData;
        getPostList(mType);
    }

    @Override
    public void initData() {

    }


    /**
     * 获取帖子列表
     */
    private void getPostList(final String type) {

        SubscriberOnNextListener2<Post.PostList> mOnNext = new SubscriberOnNextListener2<Post.PostList>() {
            @Override
            public void onNext(final Post.PostList postList) {

                if (postList == null) {
                    return;
                }

                mPostList = postList;

                // Example: the first page returns 20 posts and dataList becomes that same list
                // object. Load more then sends type "more" and appends the next page into it,
                // giving 40.
                if (type.equals(mType)) {
                    dataList = postList.getList();
                } else {
                    dataList.addAll(postList.getList());
                }

                //数据填充
                if (rclComment != null) {
                    // rclComment is null until initView runs, so early responses wait for initView
                    // to display them.
                    initViewType();
                }


            }
        };

        String moreId = "";

        // The last loaded post's id is the paging cursor, so dataList must hold at least one post
        // here. The first page sends an empty postId.
        if (type.equals("more")) {
            moreId = dataList.get(dataList.size() - 1).getId() + "";
        }

        Map<String, String> map = new HashMap<>();
        map.put("coinName", currencyType);
        map.put("type", type);
        map.put("isAll", isSame ? "my" : "all");
        map.put("postId", moreId);

        // Anonymous requests carry no userId or token.
        if (is_login()) {
            map.put("userId", UserDao.getInstance().getUserId());
            map.put("token", UserDao.getInstance().getToken());
        }

        HttpMethods.getInstanceUser().getPostList(new ProgressSubscriber2<Post.PostList>(mOnNext, mContext, false, false), map);
    }

    /**
     * 填充数据到帖子列表
     */
    private void createPost(List<Post.PostList.PostBean> data) {
        // A new layout manager and a new adapter are set on every rebuild, so the whole list is
        // rebound instead of being updated in place.
        rclComment.setLayoutManager(Tools.setManager1(mContext, LinearLayoutManager.VERTICAL));

        // An empty result shows the placeholder and hides the list and the load-more button.
        if (data.size() == 0) {
            Tools.setVisible(llNoComment);
            Tools.setGone(rclComment);
            Tools.setGone(tvLoadMore);
        } else {
            Tools.setGone(llNoComment);
            Tools.setVisible(rclComment);
            mAdapter = new CommentAdapter.PostAdp(mContext, data);
            // Only "my" mode lets the adapter offer delete.
            mAdapter.setIsDelete(isSame);
            mAdapter.setListener(this);
            rclComment.setAdapter(mAdapter);
        }
    }


    @Override
    public void initView() {

        tvUserComment = (TextView) mView.findViewById(R.id.tv_user_comment);
        tvMyComment = (TextView) mView.findViewById(R.id.tv_my_comment);
        tvLoadMore = (TextView) mView.findViewById(R.id.tv_load_more);
        llNoComment = (LinearLayout) mView.findViewById(R.id.ll_no_comment);
        rclComment = (RecyclerView) mView.findViewById(R.id.rcl_comment);
        llCommentCount = (LinearLayout) mView.findViewById(R.id.ll_comment_count);

        tvUserComment.setOnClickListener(this);
        tvMyComment.setOnClickListener(this);
        tvLoadMore.setOnClickListener(this);

        rclComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more is hidden on every scroll state change. It reappears only when the
                // list cannot scroll further down and the total postNum is larger than the loaded
                // count, e.g. 45 total with 20 loaded.
                Tools.setGone(tvLoadMore);
                // 判断滑动到最后一个条目
                if (!recyclerView.canScrollVertically(1)) {
                    if (mPostList.getPostNum() > dataList.size()) {
                        Tools.setVisible(tvLoadMore);
                    }
                }
            }
        });
        // Before any response the first tab is labelled with a zero count, and the second tab with
        // no count at all.
        setUserCommentCount(false, dataList.size());
        setMyCommentCount(false, 0);

        initViewType();

    }

    /**
     * 我的评论数量与全部评论切换
     */
    private void initViewType() {
        if (isSame) {
            // In "my" mode sameList shares the same list object as dataList.
            sameList = dataList;
        }
        // Both calls get the total from the latest response. Only the first tab actually shows it,
        // using the "my" or "all" label depending on the mode.
        setUserCommentCount(isSame, mPostList == null ? 0 : mPostList.getPostNum());
        setMyCommentCount(isSame, mPostList == null ? 0 : mPostList.getPostNum());
        createPost(dataList);
    }

    /**
     * 总评论数量
     */
    private void setUserCommentCount(boolean isSame, int commentCount) {
        // The count is passed as a format argument. When it is zero, any "()" in the text is
        // removed so no empty brackets appear.
        String mySecond = Tools.getString(isSame ? R.string.my_comment : R.string.all_comment, commentCount);

        if (tvUserComment != null) {
            if (commentCount != 0) {
                tvUserComment.setText(mySecond);
            } else
                tvUserComment.setText(mySecond.replace("()", ""));
        }
    }

    /**
     * 我的评论数量
     */
    private void setMyCommentCount(boolean isSame, int commentCount) {
        // commentCount is not used here: the label is formatted with an empty string and "()" is
        // stripped, so this tab never shows a number.
        String mySecond = Tools.getString(isSame ? R.string.all_comment : R.string.my_comment, "");
        if (tvMyComment != null) {
            tvMyComment.setText(mySecond.replace("()", ""));
        }
    }

    @Override
    public void onCancelPost(String postId, String coinName) {

        Map<String, String> map = new HashMap<>();
        map.put("token", UserDao.getInstance().getToken());
        map.put("userId", UserDao.getInstance().getUserId());
        map.put("coinName", coinName);
        map.put("postId", postId);

        SubscriberOnNextListener3 mOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.tipResMsgState(resMsg, Tools.getString(R.string.tip_delete));
                getPostList(mType);
            }
        };
        HttpMethods.getInstanceUser().cancelPost(new ProgressSubscriber3(mOnNext, mContext), map);

    }

    @Override
    public void onCancelComment(String commentId) {

    }

    @Override
    public void onCommentClick(int position, String content, View itemView, boolean isReply) {

    }

    @Override
    public void onPraiseClick(int position, View view) {
        // The position comes from the adapter, which was built on dataList, so it indexes dataList.
        mPostBean = dataList.get(position);

        Map<String, String> map = new HashMap<>();
        map.put("postId", mPostBean.getId() + "");
        map.put("coinName", mPostBean.getCoinName());

        SubscriberOnNextListener3 mOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // Only code "1000" counts as success. mPostBean still holds the state from before
                // the request, so a post that was already praised shows the cancel tip.
                if ("1000".equals(resMsg.getCode())) {
                    Tools.tipResMsgState(resMsg, Tools.getString(mPostBean.isPraise() ? R.string.tip_cancel : R.string.tip_praise));
                    getPostList(mType);
                }

            }
        };

        // Nothing is sent and no animation plays unless the auth check passes. The current praise
        // flag decides between unpraise and praise.
        if (CheckAuthUtils.checkAuthOk(getActivity())) {
            if (mPostBean.isPraise()) {
                HttpMethods.getInstanceUser().cancelPraise(new ProgressSubscriber3(mOnNext, mContext, false, false), map);
            } else {
                HttpMethods.getInstanceUser().doPraise(new ProgressSubscriber3(mOnNext, mContext, false, false), map);
            }
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake));
        }

    }

    @Override
    public void headImageClick(int postId) {
        // The post id, exchange and coin are passed to the comment detail screen. The cast needs
        // mContext to be an Activity, which onAttach makes sure of.
        if (is_login()) {
            //带参数页面跳转
            Bundle bundle = new Bundle();
            bundle.putInt("post_id", postId);
            bundle.putString("exchange", exchangeType);
            bundle.putString("currency", currencyType);
            scrollHeight = rclComment.getScrollY();
            UIHelper.showPublishCommentInfo((Activity) mContext, bundle);
        } else {
            UIHelper.showLogin((Activity) mContext);
        }
    }

    @Override
    public void onClick(View view) {
        // The parent class handles the click first. Ids not listed here are ignored by this
        // switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_load_more:
                getPostList("more");
                break;
            case R.id.tv_my_comment:
                // Switching mode reloads the first page with the new isAll value, and the response
                // replaces dataList.
                isSame = !isSame;
                getPostList(mType);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
