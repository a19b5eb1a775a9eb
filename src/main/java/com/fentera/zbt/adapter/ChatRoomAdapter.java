/*
 * Shows one Hyphenate chat conversation in a RecyclerView, drawing messages from the other party
 * with ViewHolder and the user's own with ViewHolder2. Callers ask for updates through refresh or
 * refreshSelectLast. Both post to the handler, which copies the conversation's messages into the
 * messages array, marks them read, notifies the list and can then scroll the LinearLayoutManager.
 * Row count, view type and row data are all read from that array, so they stay consistent with
 * each other until the next reload.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;
import com.synerel.sibi.R;
import com.fentera.zbt.moudle.fund.BrowseImageViewActivity;

import java.util.Date;
import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The true flag asks the SDK to create the conversation if none exists yet, so a chat with no
     * history still gets an object to read.
     */
    private EMConversation conversation;

    private final int SEND_MSG = 1;
    private final int RECV_MSG = 2;

    /**
     * Passed in by the caller and scrolled by the handler, so it must be the layout manager of the
     * list that shows this adapter.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Rebuilt only by refreshList. It is null before the first reload, and getItemCount reports
     * that as zero rows.
     */
    EMMessage[] messages = null;
    public ChatRoomAdapter(Context context, String toChatUsername, LinearLayoutManager linearLayoutManager) {
        mContext = context;
        this.linearLayoutManager = linearLayoutManager;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
    }

    /**
     * Message codes for the handler. A SEEK_TO message carries its target position in arg1.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;
    /**
     * Coalesces requests: while a reload is still queued, further calls add nothing, so a burst of
     * calls costs one reload.
     */
    public void refresh() {
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    /**
     * Drops any queued reload or scroll and posts a new pair after 100 ms. Both have the same
     * delay and the reload is queued first, so it runs before the scroll reads messages.length.
     * With 5 messages, the list then scrolls to position 4.
     */
    public void refreshSelectLast() {
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    /**
     * Created without a Looper argument, so its messages run on the thread that builds the
     * adapter, and that thread must have a Looper.
     */
    Handler handler = new Handler() {
        private void refreshList() {
            List<EMMessage> list = conversation.getAllMessages();
            // Copies the messages into a new array, so the rows only change at the next reload.
            messages = list.toArray(new EMMessage[list.size()]);
            // 刷新ui
            conversation.markAllMessagesAsRead();
            // Every reload also marks the whole conversation as read, just before this redraw.
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // Skipped when nothing is loaded, since the last position would be -1.
                    if (messages != null && messages.length > 0) {
                        linearLayoutManager.scrollToPositionWithOffset(messages.length - 1, 0);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    int position = message.arg1;
                    // Puts the row at position arg1 at the start edge of the list.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case RECV_MSG: // 对方发的
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_recv, parent, false));
                break;
            case SEND_MSG:// 自己发的
                viewHolder = new ViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_send, parent, false));
                break;
        }
        // 将自定义的布局文件设置给ViewHolder
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed for this position, so the cast below matches the holder that
        // onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);
        EMMessage item = getItem(position);
        switch (viewType) {
            case RECV_MSG:
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.setData(item, position);
                break;
            case SEND_MSG:
                ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                viewHolder2.setData(item, position);
                break;
        }

    }

    public EMMessage getItem(int position) {
        // Returns null instead of throwing when nothing is loaded or the position is past the end.
        // getItemViewType and the time check both rely on this.
        if (messages != null && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage item = getItem(position);
        if (item == null) {
            return -1;
        }
        // A message whose direction is neither RECEIVE nor SEND falls through to -1.
        if (item.direct() == EMMessage.Direct.RECEIVE) {
            return RECV_MSG;
        } else if (item.direct() == EMMessage.Direct.SEND) {
            return SEND_MSG;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return messages == null? 0 : messages.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRecvContent;
        ImageView ivRecvPic;
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only text and image messages fill the row. Text shows the body and hides the picture,
         * image does the reverse, and then the time label is set from the message's place in the
         * snapshot.
         */
        public void setData(EMMessage item, int position) {
            // 显示消息内容
            if (item.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody emTextMessageBody = (EMTextMessageBody) item.getBody();
                tvRecvContent.setText(emTextMessageBody.getMessage());
                tvRecvContent.setVisibility(View.VISIBLE);
                ivRecvPic.setVisibility(View.GONE);
            } else if (item.getType() == EMMessage.Type.IMAGE) {
                EMImageMessageBody emImageMessageBody = (EMImageMessageBody) item.getBody();
                String thumbnailUrl = emImageMessageBody.getRemoteUrl();
                // Glide loads the image body's remote URL into the row. A click passes the same
                // URL and a title string from resources to BrowseImageViewActivity.
                Glide.with(mContext).load(thumbnailUrl).into(ivRecvPic);
                tvRecvContent.setVisibility(View.GONE);
                ivRecvPic.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so a recycled row opens the image it now
                // shows.
                ivRecvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BrowseImageViewActivity.startActivity(mContext, thumbnailUrl, mContext.getString(R.string.zbt_c2c_operation88));
                    }
                });
            }
            // 显示时间
            if (position == 0) {
                // Row 0 has no earlier message to compare with, so it always shows its time.
                tvDate.setText(DateUtils.getTimestampString(new Date(item.getMsgTime())));
                tvDate.setVisibility(View.VISIBLE);
            } else {
                // show time stamp unless close enough to the last message
                EMMessage prevMessage = getItem(position - 1);
                // Row 3, for example, is compared with row 2 and hides its label when
                // DateUtils.isCloseEnough reports the two times as near. A null previous item
                // shows the label.
                if (prevMessage == null || !DateUtils.isCloseEnough(item.getMsgTime(), prevMessage.getMsgTime())) {
                    tvDate.setText(DateUtils.getTimestampString(new Date(item.getMsgTime())));
                    tvDate.setVisibility(View.VISIBLE);
                } else {
                    tvDate.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        TextView tvSendContent;
        ImageView ivSendPic;
        TextView tvDate;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Same steps as ViewHolder.setData, applied to the sent-side views.
         */
        public void setData(EMMessage item, int position) {
            // 显示消息内容
            if (item.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody emTextMessageBody = (EMTextMessageBody) item.getBody();
                tvSendContent.setText(emTextMessageBody.getMessage());
                tvSendContent.setVisibility(View.VISIBLE);
                ivSendPic.setVisibility(View.GONE);
            } else if (item.getType() == EMMessage.Type.IMAGE) {
                EMImageMessageBody emImageMessageBody = (EMImageMessageBody) item.getBody();
                String thumbnailUrl = emImageMessageBody.getRemoteUrl();
                Glide.with(mContext).load(thumbnailUrl).into(ivSendPic);
                tvSendContent.setVisibility(View.GONE);
                ivSendPic.setVisibility(View.VISIBLE);
                ivSendPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BrowseImageViewActivity.startActivity(mContext, thumbnailUrl, mContext.getString(R.string.zbt_c2c_operation88));
                    }
                });
            }
            // 显示时间
            if (position == 0) {
                tvDate.setText(DateUtils.getTimestampString(new Date(item.getMsgTime())));
                tvDate.setVisibility(View.VISIBLE);
            } else {
                // show time stamp unless close enough to the last message
                EMMessage prevMessage = getItem(position - 1);
                if (prevMessage == null || !DateUtils.isCloseEnough(item.getMsgTime(), prevMessage.getMsgTime())) {
                    tvDate.setText(DateUtils.getTimestampString(new Date(item.getMsgTime())));
                    tvDate.setVisibility(View.VISIBLE);
                } else {
                    tvDate.setVisibility(View.GONE);
                }
            }
        }
    }
}
