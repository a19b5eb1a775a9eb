/*
 * Binds the message text, picture and date views of a sent-message chat row to a
 * ChatRoomAdapter.ViewHolder2. The constructor finds each view by id in the row and stores it in
 * the holder, and unbind sets those fields back to null.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ChatRoomAdapter$ViewHolder2_ViewBinding implements Unbinder {
    private ChatRoomAdapter.ViewHolder2 target;

    public ChatRoomAdapter$ViewHolder2_ViewBinding(ChatRoomAdapter.ViewHolder2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the send layout
        // must contain all three views.
        target.tvSendContent = Utils.findRequiredViewAsType(source, R.id.tv_send_content, "field 'tvSendContent'", TextView.class);
        target.ivSendPic = Utils.findRequiredViewAsType(source, R.id.iv_send_pic, "field 'ivSendPic'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatRoomAdapter.ViewHolder2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSendContent = null;
        target.ivSendPic = null;
        target.tvDate = null;
    }
}
