/*
 * Binds the text, picture and date views of a received-message chat row to a
 * ChatRoomAdapter.ViewHolder. The constructor fills the holder's fields from the row view, and
 * unbind clears them.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ChatRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatRoomAdapter.ViewHolder target;

    public ChatRoomAdapter$ViewHolder_ViewBinding(ChatRoomAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvRecvContent = Utils.findRequiredViewAsType(source, R.id.tv_recv_content, "field 'tvRecvContent'", TextView.class);
        target.ivRecvPic = Utils.findRequiredViewAsType(source, R.id.iv_recv_pic, "field 'ivRecvPic'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatRoomAdapter.ViewHolder target = this.target;
        // target is set to null on the first unbind, so a second unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecvContent = null;
        target.ivRecvPic = null;
        target.tvDate = null;
    }
}
