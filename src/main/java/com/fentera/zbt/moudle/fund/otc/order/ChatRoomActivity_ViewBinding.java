/*
 * Binds ChatRoomActivity's six view fields through ButterKnife. Clicks on tvClose, tvSend and
 * ivPic are routed to target.onViewClicked with debouncing. unbind clears the fields and detaches
 * those three listeners, and may run only once.
 */
package com.fentera.zbt.moudle.fund.otc.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  /**
   * Kept so that unbind can remove the three listeners after the activity's fields are nulled.
   */
  private View tvCloseClick;
  private View tvSendClick;
  private View ivPicClick;

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // The decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an EditText, so the layout must use EditText or a subclass for this id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same handler tvClose uses; onViewClicked separates them by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only stored here. This class sets no adapter or listener on msgRecyclerView.
    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msgRecyclerView, "field 'msgRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.tvClose = null;
    target.tvContent = null;
    target.tvSend = null;
    target.ivPic = null;
    target.msgRecyclerView = null;

    tvCloseClick.setOnClickListener(null);
    tvCloseClick = null;
    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
    ivPicClick.setOnClickListener(null);
    ivPicClick = null;
  }
}
