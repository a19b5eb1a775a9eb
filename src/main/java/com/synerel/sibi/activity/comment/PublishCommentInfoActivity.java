/*
 * Shows one post with its comments and lets the user comment, reply, delete a comment or toggle a
 * praise. onCreate reads the post id and the exchange and currency strings from the intent, then
 * requests the post. Each response stores the post in mPostBean and rebuilds a one-item list and a
 * fresh adapter. The adapter calls back into this activity, and after each change the post is
 * fetched again. A CommentDialog is opened per click, and a keyboard listener either scrolls the
 * clicked item above the input box or closes the dialog.
 */
package com.synerel.sibi.activity.comment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.adapters.CommentAdapter;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Post;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.CheckAuthUtils;
import com.synerel.sibi.tool.SoftKeyBoardUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.CommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishCommentInfoActivity extends BaseActivity implements CommentAdapter.CircleOnClickListener {
    RecyclerView rclComment;
    TextView tvHeadBack;
    TextView tvHeadTitle;
    private int postId;
    String exchangeType;
    String currencyType;
    private CommentDialog commentDialog;
    private View clickContent;
    private List<Post.CommentList.PostBean> dataList=new ArrayList<>();
    private CommentAdapter.CommentAndPost mAdapter;
    private Post.CommentList.PostBean mPostBean;
    private Post.CommentList.PostBean.CommentBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment_info);
        ButterKnife.bind(this);
        initView();
        initListeners();
    }

    /**
     * 监听软件盘变化，避免遮挡评论输入框
     */
    private void initListeners() {
        SoftKeyBoardUtils.setListener(this, new SoftKeyBoardUtils.OnSoftKeyBoardChangeListener(){
            @Override
            public void keyBoardShow(int height) {
                // Both are set only once a comment has been clicked and its dialog opened; before
                // that, the keyboard showing is ignored.
                if(clickContent!=null&&commentDialog!=null){
                    int etH= getLocationOnScreen(commentDialog.et_content);
                    int commentH=getLocationOnScreen(clickContent);
                    // Scrolls so the clicked item's bottom meets the input box's top: with the
                    // item at y=900, 120 high, and the box at y=700, needScroll is
                    // 900-700+120=320, which moves the item to span 580 to 700.
                    int needScroll=commentH-etH+clickContent.getHeight();
                    rclComment.smoothScrollBy(0,needScroll);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard ends the comment session by dismissing the dialog.
                if(commentDialog!=null)
                    commentDialog.dismiss();
            }
        });
    }

    /**
     * Returns only the view's on-screen y coordinate; x is dropped.
     */
    private int getLocationOnScreen(View view){
        int[] location=new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
    /**
     * Called on every response, so each refresh replaces the adapter rather than updating it. The
     * adapter therefore exists only once mPostBean is set, which the callbacks below rely on when
     * they read it.
     */
    private void initData() {
        dataList.clear();
        dataList.add(mPostBean);
        mAdapter = new CommentAdapter.CommentAndPost(this,dataList);
        mAdapter.setListener(this);
        mAdapter.setType(exchangeType,currencyType);
        rclComment.setLayoutManager(Tools.setManager1(this,1));
        rclComment.setAdapter(mAdapter);
    }

    private void initView() {
        tvHeadTitle.setText(Tools.getString(R.string.publish_comment_info));
        // A missing extra gives post id 0, which is still sent to the server.
        postId = getIntent().getIntExtra("post_id",0);
        exchangeType = getIntent().getStringExtra("exchange");
        currencyType = getIntent().getStringExtra("currency");
        getCommentList();
    }

    /**
     * 获取这条一的帖子信息
     */
    private void getCommentList() {
        Map<String,String> param=new HashMap<>();
        param.put("token", UserDao.getInstance().getToken());
        param.put("userId", UserDao.getInstance().getUserId());
        param.put("postId", postId+"");
        SubscriberOnNextListener2<Post.CommentList> mOnNext=new SubscriberOnNextListener2<Post.CommentList>(){
            @Override
            public void onNext(Post.CommentList resList) {
                // A null result leaves the previous post and adapter untouched.
                if(resList!=null){
                    mPostBean=resList.getPost();
                    initData();
                }
            }
        };
        HttpMethods.getInstanceUser().getCommentList(new ProgressSubscriber2<Post.CommentList>(mOnNext,this,false,false),param);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCancelPost(String postId, String coinName) {
    }

    @Override
    public void onCancelComment(String commentId) {
        Map<String,String> param=new HashMap<>();
        param.put("postId",mPostBean.getId()+"");
        param.put("coinName",mPostBean.getCoinName());
        param.put("commentId",commentId);
        param.put("userId",UserDao.getInstance().getUserId());
        param.put("token",UserDao.getInstance().getToken());
        SubscriberOnNextListener3 mOnNext=new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.tipResMsgState(resMsg,Tools.getString(R.string.tip_delete));
                // The post is fetched again on every response, whether or not the delete
                // succeeded, so the list matches the server.
                getCommentList();
            }
        };
        HttpMethods.getInstanceUser().cancelComment(new ProgressSubscriber3(mOnNext,this),param);
    }

    @Override
    public void onCommentClick(int position, String content,View itemView, boolean isReplyComment) {
        // The clicked view is stored before the auth check, so the keyboard listener has it to
        // scroll to.
        this.clickContent=itemView;
        if(CheckAuthUtils.checkAuthOk(this))
            showComment(position,isReplyComment);
    }

    private void showComment(int commentId,boolean isReply) {
//根据点击的评论信息，填入hint提示文本内容
        List<Post.CommentList.PostBean.CommentBean> comment = mPostBean.getComment();
        if(comment==null||comment.size()==0)
            bean=null;
        else{
            for(Post.CommentList.PostBean.CommentBean ele:comment ){
                if(ele.getId()==commentId)
                    bean=ele;
            }
        }
        String hint;
        final boolean replyFlag;
        // It is a reply only when the click asked for one and a comment was found; otherwise it is
        // a plain comment with the default hint.
        if(isReply&&bean!=null){
            hint = Tools.getString(R.string.hint_reply_comment) +bean.getNickName();
            replyFlag=true;
        } else{
            hint = Tools.getString(R.string.hint_input_comment);
            replyFlag=false;
        }
        commentDialog = new CommentDialog(hint, new CommentDialog.SendListener() {//显示评论输入区域
            @Override
            public void sendComment(String inputText) {
                // Empty input sends nothing, but the list is still refreshed whenever the dialog
                // sends.
                if(!inputText.isEmpty()){
                    doComment(inputText,replyFlag);
                }
                mAdapter.notifyDataSetChanged();//刷新其他以添加的评论
                mAdapter.notifyItemChanged(commentId);
            }
        });
        commentDialog.show(getSupportFragmentManager(), "comment");
    }

    private void doComment(String inputText, boolean replyFlag) {
        Map<String,String> param=new HashMap<>();
        param.put("postId",mPostBean.getId()+"");
        param.put("coinName",mPostBean.getCoinName());
        param.put("content",inputText);
        // For a plain comment both reply fields are sent as empty strings; for a reply they come
        // from bean as it stands when the text is sent.
        param.put("replyId",replyFlag==true?bean.getUserId()+"":"");
        param.put("replyNickName",replyFlag==true?bean.getNickName():"");
        param.put("userId",UserDao.getInstance().getUserId());
        param.put("token",UserDao.getInstance().getToken());
        SubscriberOnNextListener3 mOnNext=new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                Tools.tipResMsgState(resMsg,Tools.getString(R.string.do_comment));
                getCommentList();
            }
        };
        HttpMethods.getInstanceUser().doComment(new ProgressSubscriber3(mOnNext,this),param);
    }

    @Override
    public void onPraiseClick(int position,View itemView) {
        Map<String,String> param=new HashMap<>();
        param.put("postId",mPostBean.getId()+"");
        param.put("coinName",mPostBean.getCoinName());
        SubscriberOnNextListener3 mOnNext=new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                // Only a 1000 code shows the tip and refreshes; any other response is ignored.
                if("1000".equals(resMsg.getCode())){
                    // isPraise still holds the pre-request value here, since the refresh runs
                    // afterwards. The tip therefore names the action just taken: cancel if the
                    // post was praised, praise if not.
                    Tools.tipResMsgState(resMsg,Tools.getString(mPostBean.isPraise()?R.string.tip_cancel:R.string.tip_praise));
                    getCommentList();
                }
            }
        };
        if(CheckAuthUtils.checkAuthOk(this)){
            // The current praise state picks the request, which makes the click a toggle.
            if(mPostBean.isPraise())
                HttpMethods.getInstanceUser().cancelPraise(new ProgressSubscriber3(mOnNext,this,false,false),param);
            else
                HttpMethods.getInstanceUser().doPraise(new ProgressSubscriber3(mOnNext,this,false,false),param);
            // The shake plays as soon as the request is sent, not when it answers.
            itemView.startAnimation(AnimationUtils.loadAnimation(this,R.anim.shake));
        }
    }

    @Override
    public void headImageClick(int position) {

    }
}
