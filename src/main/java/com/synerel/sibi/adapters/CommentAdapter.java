/*
 * Three RecyclerView adapters on top of SuperRecyclerAdapter bind social post and comment data,
 * and all report taps through one CircleOnClickListener. CommentAndPost shows full posts. Each of
 * its rows builds a fresh nested CommentAdp over that post's comment list and a picture grid from
 * a semicolon-separated URL string, handing both the listener value it holds at bind time. PostAdp
 * shows a post summary list, with optional delete buttons, that routes most taps to
 * headImageClick. Both post adapters share one item layout, so every bind resets each optional
 * view's visibility.
 */
package com.synerel.sibi.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Post;
import com.synerel.sibi.tool.CustomImp;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.ViewUtils;
import com.synerel.sibi.tool.base_recycler_adapter.SuperRecyclerAdapter;
import com.synerel.sibi.tool.base_recycler_adapter.SuperRecyclerHolder;
import com.synerel.sibi.view.EditTextWithDelete;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter {

    /**
     * The meaning of the int argument depends on the caller: CommentAdp passes a comment id to
     * onCommentClick, CommentAndPost passes the adapter position, and PostAdp passes the post id
     * to headImageClick.
     */
    public interface CircleOnClickListener {
        void headImageClick(int id);

        void onCommentClick(int id, String content, View view, boolean isReply);

        void onCancelComment(String commentId);

        void onCancelPost(String id, String coinName);

        void onPraiseClick(int position, View viewById);
    }

    /**
     * Flat list of comment lines under one post; CommentAndPost creates one per bound row.
     */
    public static class CommentAdp extends SuperRecyclerAdapter<Post.CommentList.PostBean.CommentBean> {
        private final Context mContext;
        /**
         * May stay null; every callback call in this class checks it first.
         */
        private CircleOnClickListener listener;

        public CircleOnClickListener getListener() {
            return listener;
        }

        public void setListener(CircleOnClickListener listener) {
            this.listener = listener;
        }

        public CommentAdp(Context mCtx, List<Post.CommentList.PostBean.CommentBean> mValueList) {
            super(mCtx, mValueList);
            mContext = mCtx;
        }

        @Override
        public void convert(SuperRecyclerHolder holder, final Post.CommentList.PostBean.CommentBean bean, int layoutType, final int position) {
            // A null item leaves the recycled row showing whatever it displayed before.
            if (bean == null) {
                return;
            }
            TextView tv_msg_name = (TextView) holder.getViewById(R.id.tv_msg_name);
            // With no reply target the label is "Nick:"; with one it is "Nick", the reply hint
            // wrapped in a white font tag, then "Other:", which is why the text goes through
            // Html.fromHtml.
            tv_msg_name.setText(Html.fromHtml(bean.getReplyNickName().isEmpty() ?
                    bean.getNickName() + ":" : (bean.getNickName() + "<font color='#ffffff'>" +
                    Tools.getString(R.string.hint_reply_comment) + "</font> " + bean.getReplyNickName() + ":")));
            holder.setText(R.id.tv_msg_content, bean.getContent());

            holder.setOnItemClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric user id is turned into a String with + "" before comparing with
                    // the stored id, so userId 42 matches "42".
                    if (UserDao.getInstance().getUserId().equals(bean.getUserId() + "")) {
                        // Deletion needs confirmation; the comment text is quoted in the dialog
                        // after a newline and two tabs.
                        Tools.showConfirmDialog(mContext, Tools.getString(R.string.tip_is_delete) + "\n\t\t" + bean.getContent(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onCancelComment(bean.getId() + "");
                                }
                            }
                        });
                    } else if (listener != null) {
                        // A tap by anyone other than the author starts a reply: empty draft,
                        // isReply true, and the comment id rather than a position.
                        listener.onCommentClick(bean.getId(), "", v, true);
                    }
                }
            });
        }

        @Override
        public int getLayoutAsViewType(Post.CommentList.PostBean.CommentBean MsgsBean, int viewType) {
            // View type is ignored; every comment uses the same layout.
            return R.layout.layout_comment_msg_item;
        }
    }

    /**
     * Detail list of posts with their comments. Call setType and setListener before rows bind: the
     * currency label and the nested adapters take their values at bind time.
     */
    public static class CommentAndPost extends SuperRecyclerAdapter<Post.CommentList.PostBean> {
        private final Context mContext;
        private CircleOnClickListener listener;
        private List<String> imgList = new ArrayList<>();
        private String exchangeType;
        private String currencyType;
        private boolean mIsSame;

        public void setType(String exchangeType, String currencyType) {
            this.exchangeType = exchangeType;
            this.currencyType = currencyType;
        }

        public CircleOnClickListener getListener() {
            return listener;
        }

        public void setListener(CircleOnClickListener listener) {
            this.listener = listener;
        }

        public CommentAndPost(Context context, List<Post.CommentList.PostBean> mValueList) {
            super(context, mValueList);
            mContext = context;
        }

        @Override
        public void convert(final SuperRecyclerHolder holder, Post.CommentList.PostBean bean, int layoutType, final int position) {
            if (bean == null) {
                return;
            }
            // Both branches are needed because rows are recycled, and a hidden section must be
            // reshown for posts that have comments.
            if (bean.getCommentNum() == 0) {
                Tools.setGone(holder.getViewById(R.id.ll_commecnt));
            } else {
                Tools.setVisible(holder.getViewById(R.id.ll_commecnt));
            }
            // The divider is always hidden here, while PostAdp always shows it in the same layout.
            Tools.setGone(holder.getViewById(R.id.line));
            Glide.with(mContext)
                    .load(R.mipmap.icon_user_img)
                    .into((ImageView) holder.getItemView().findViewById(R.id.iv_author_pic));
            holder.setText(R.id.tv_author_name, bean.getNickName());
            holder.setText(R.id.tv_currency_type, "");
            // Cleared and hidden first, then shown again with the pair label further down.
            Tools.setGone(holder.getViewById(R.id.tv_currency_type));
            holder.setText(R.id.tv_comment_delete, "");
            holder.setText(R.id.tv_comment_content2, bean.getContent());
            LinearLayout ll_comment_msg = (LinearLayout) holder.getItemView().findViewById(R.id.ll_comment_msg);
            Tools.setGone(ll_comment_msg);
            final RecyclerView rcl_comment_pic = (RecyclerView) holder.getItemView().findViewById(R.id.rcl_comment_pic);
            // Pictures are laid out in a three-column grid.
            rcl_comment_pic.setLayoutManager(Tools.setManager2(mContext, 3));
            String picUrl = bean.getPcitureUrl();
            if (picUrl != null && !picUrl.isEmpty()) {
                // "a.jpg;b.jpg" becomes a two-cell grid; Arrays.asList gives a fixed-size view
                // over the split array.
                imgList = Arrays.asList(picUrl.split(";"));
                CustomImp.MyConmentMsgPic myConmentMsgPic = new CustomImp.MyConmentMsgPic(mContext, imgList, listener);
                rcl_comment_pic.setAdapter(myConmentMsgPic);
            } else {
                // Dropping the adapter keeps a recycled row from showing the previous post's
                // pictures.
                rcl_comment_pic.setAdapter(null);
            }
            holder.setText(R.id.tv_publish_time, Tools.formatDate(bean.getAddTime()));
            final TextView bt_button_like = (TextView) holder.getViewById(R.id.tv_btn_like);
            // The like icon follows isPraise, and the count is shown as the button's text.
            ViewUtils.setViewOrientationBg(mContext, bt_button_like, bean.isPraise() ? R.mipmap.icon_like_on : R.mipmap.icon_like_off, 0);
            bt_button_like.setText("" + bean.getPraiseNum());
            holder.setText(R.id.tv_btn_comment, bean.getCommentNum());
            if (mIsSame) {
                Tools.setVisible(holder.getViewById(R.id.tv_comment_delete));
            } else {
                Tools.setGone(holder.getViewById(R.id.tv_comment_delete));
            }
            Tools.setVisible(holder.getViewById(R.id.tv_currency_type));
            // Label is currencyType/exchangeType, so setType("A", "B") shows "B/A"; if setType was
            // never called it shows "null/null".
            holder.setText(R.id.tv_currency_type, currencyType + "/" + exchangeType);
            // One listener serves all three buttons and dispatches on the clicked view id.
            List<Integer> reIds = Arrays.asList(R.id.tv_submit_msg, R.id.tv_btn_comment, R.id.tv_btn_like);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                // Looked up once per bind; the text is read at click time, so the current draft is
                // sent.
                final EditTextWithDelete comment_edit = (EditTextWithDelete) holder.getViewById(R.id.edt_comment_msg);

                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a later setListener still
                    // reaches these buttons, and rapid repeat taps are dropped.
                    if (listener != null && !Tools.isFastDoubleClick()) {
                        switch (v.getId()) {
                            case R.id.tv_submit_msg: {
                                String content = comment_edit.getText().toString();
                                // Send passes the typed text, while the comment button passes an
                                // empty string; both pass the row position with isReply false.
                                listener.onCommentClick(position, content, v, false);
                                break;
                            }
                            case R.id.tv_btn_comment: {
                                listener.onCommentClick(position, "", v, false);
                                break;
                            }
                            case R.id.tv_btn_like:
                                listener.onPraiseClick(position, v);
                                break;
                        }
                    }
                }
            };
            for (int ids : reIds) {
                holder.setOnClickListenner(ids, onClickListener);
            }
            RecyclerView rcl_comment_msg = (RecyclerView) holder.getItemView().findViewById(R.id.rcl_comment_msg);
            rcl_comment_msg.setLayoutManager(Tools.setManager1(mContext, LinearLayoutManager.VERTICAL));
            // Built fresh on every bind over this post's comments. It receives the listener value
            // held now, so replacing the listener later does not reach rows already bound.
            CommentAdapter.CommentAdp commentAdp = new CommentAdapter.CommentAdp(mContext, bean.getComment());
            commentAdp.setListener(getListener());
            rcl_comment_msg.setAdapter(commentAdp);
        }

        @Override
        public int getLayoutAsViewType(Post.CommentList.PostBean bean, int viewType) {
            return R.layout.layout_comment_item;
        }

    }

    /**
     * Summary list of posts. Taps on the avatar, name, content or comment button all report the
     * post id through headImageClick.
     */
    public static class PostAdp extends SuperRecyclerAdapter<Post.PostList.PostBean> {

        Context mContext;
        List<Post.PostList.PostBean> dataList;
        private CircleOnClickListener listener;
        private List<String> imgList = new ArrayList<>();

        /**
         * Turns the delete button on or off for every row; rows already bound change only when
         * they are bound again.
         */
        public void setIsDelete(boolean mSame) {
            this.mIsSame = mSame;
        }

        private boolean mIsSame;

        public PostAdp(Context context, List<Post.PostList.PostBean> list) {
            super(context, list);
            this.mContext = context;
            this.dataList = list;
        }

        public CircleOnClickListener getListener() {
            return listener;
        }

        public void setListener(CircleOnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void convert(SuperRecyclerHolder holder, final Post.PostList.PostBean bean, int layoutType, final int position) {
            if (bean == null) {
                return;
            }
            // Comment section hidden and divider shown, the reverse of CommentAndPost for the same
            // layout.
            Tools.setGone(holder.getViewById(R.id.ll_commecnt));
            Tools.setVisible(holder.getViewById(R.id.line));
            // The avatar is set directly first and then loaded through Glide with the same image.
            holder.setImageResource(R.id.iv_author_pic, R.mipmap.icon_user_img);
            Glide.with(mContext)
                    .load(R.mipmap.icon_user_img)
                    .into((ImageView) holder.getItemView().findViewById(R.id.iv_author_pic));
            holder.setText(R.id.tv_author_name, bean.getNickName());
            holder.setText(R.id.tv_currency_type, "");
            Tools.setGone(holder.getViewById(R.id.tv_currency_type));
            holder.setText(R.id.tv_comment_delete, "");
            TextView tv_comment_content = (TextView) holder.getViewById(R.id.tv_comment_content2);
            tv_comment_content.setText(bean.getContent());
            // Post content is capped at two lines in this list.
            tv_comment_content.setLines(2);
            LinearLayout ll_comment_msg = (LinearLayout) holder.getItemView().findViewById(R.id.ll_comment_msg);
            Tools.setGone(ll_comment_msg);
            final RecyclerView rcl_comment_pic = (RecyclerView) holder.getItemView().findViewById(R.id.rcl_comment_pic);
            rcl_comment_pic.setLayoutManager(Tools.setManager2(mContext, 3));
            String picUrl = bean.getPcitureUrl();
            if (picUrl != null && !picUrl.isEmpty()) {
                imgList = Arrays.asList(picUrl.split(";"));
                CustomImp.MyConmentMsgPic myConmentMsgPic = new CustomImp.MyConmentMsgPic(mContext, imgList, listener);
                rcl_comment_pic.setAdapter(myConmentMsgPic);
            } else {
                rcl_comment_pic.setAdapter(null);
            }
            // Time text comes from Tools.formatDate applied to the post's add time.
            holder.setText(R.id.tv_publish_time, Tools.formatDate(bean.getAddTime()));
            final TextView bt_button_like = (TextView) holder.getViewById(R.id.tv_btn_like);
            ViewUtils.setViewOrientationBg(mContext, bt_button_like, bean.isPraise() ? R.mipmap.icon_like_on : R.mipmap.icon_like_off, 0);
            bt_button_like.setText("" + bean.getPraiseNum());
            holder.setText(R.id.tv_btn_comment, bean.getCommentNum());
            if (mIsSame) {
                Tools.setVisible(holder.getViewById(R.id.tv_comment_delete));
            } else {
                Tools.setGone(holder.getViewById(R.id.tv_comment_delete));
            }
            // Six views share one dispatching listener.
            List<Integer> reIds = Arrays.asList(R.id.iv_author_pic, R.id.tv_author_name, R.id.tv_btn_comment, R.id.tv_btn_like, R.id.tv_comment_delete,
                    R.id.tv_comment_content2);
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null && !Tools.isFastDoubleClick()) {
                        switch (v.getId()) {
                            case R.id.tv_btn_like:
                                listener.onPraiseClick(position, v);
                                break;
                            case R.id.tv_btn_comment:
                                // The comment button opens the post the same way as the author and
                                // content taps, passing the post id, not a position.
                                listener.headImageClick(bean.getId());
                                break;
                            case R.id.tv_comment_delete: {
                                // Deletion is confirmed first; the callback gets the post id as a
                                // String and the post's coin name.
                                Tools.showConfirmDialog(mContext, Tools.getString(R.string.tip_is_delete), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        listener.onCancelPost(bean.getId() + "", bean.getCoinName());
                                    }
                                });
                                break;
                            }
                            case R.id.iv_author_pic:
                            case R.id.tv_author_name:
                            case R.id.tv_comment_content2:
                                listener.headImageClick(bean.getId());
                                break;
                        }
                    }
                }
            };
            for (int ids : reIds) {
                holder.setOnClickListenner(ids, onClickListener);
            }
        }

        @Override
        public int getLayoutAsViewType(Post.PostList.PostBean bean, int viewType) {
            return R.layout.layout_comment_item;
        }

    }


}
