/*
 * Binds BBOtcOrderDetailActivity's view fields through ButterKnife. The constructor looks up each
 * view by id under a root view, checks its type and stores it in the activity's field. Ten of
 * these views also get a debouncing click listener that forwards to target.onViewClicked. Those
 * ten are kept in this object's own fields as well, because unbind clears the activity's fields
 * before it detaches the listeners. unbind may be called once only, and a second call throws.
 */
package com.fentera.zbt.moudle.fund.otc.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class BBOtcOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null here to detect that the bindings
   * were already cleared.
   */
  private BBOtcOrderDetailActivity target;

  /**
   * Each of these holds a view that got a click listener. That lets unbind still reach the view
   * after the activity's own field for it has been set to null.
   */
  private View tvCancelOrderClick;
  private View tvOrderOperateClick;
  private View rlSelectPayviewClick;
  private View ivCopySkrClick;
  private View ivCopyBankNoClick;
  private View ivCopyBanknameClick;
  private View ivSellRealnameClick;
  private View ivCopyOrderNoClick;
  private View ivCopyMemoClick;
  private View ivSkmClick;

  public BBOtcOrderDetailActivity_ViewBinding(BBOtcOrderDetailActivity target) {
    // Uses the window's decor view as the root. The activity must therefore have set its content
    // view before this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public BBOtcOrderDetailActivity_ViewBinding(final BBOtcOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the text only names the field
    // and method for that error. castView then checks that the view really is a TextView before it
    // is stored.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    tvCancelOrderClick = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views call this same onViewClicked, which has to tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_operate, "field 'tvOrderOperate' and method 'onViewClicked'");
    target.tvOrderOperate = Utils.castView(view, R.id.tv_order_operate, "field 'tvOrderOperate'", TextView.class);
    tvOrderOperateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For views with no click handler, findRequiredViewAsType does the lookup and the type check
    // in one call.
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    target.tvOrderTotelMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_totel_money, "field 'tvOrderTotelMoney'", TextView.class);
    target.tvOrderTotelUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_totel_unit, "field 'tvOrderTotelUnit'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderCountdown = Utils.findRequiredViewAsType(source, R.id.tv_order_countdown, "field 'tvOrderCountdown'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTypeNumberHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_number_hint, "field 'tvPayTypeNumberHint'", TextView.class);
    // Typed as RelativeLayout, so the layout must use that class or a subclass for this id, or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.rl_select_payview, "field 'rlSelectPayview' and method 'onViewClicked'");
    target.rlSelectPayview = Utils.castView(view, R.id.rl_select_payview, "field 'rlSelectPayview'", RelativeLayout.class);
    rlSelectPayviewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSkr = Utils.findRequiredViewAsType(source, R.id.tv_skr, "field 'tvSkr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_skr, "field 'ivCopySkr' and method 'onViewClicked'");
    target.ivCopySkr = Utils.castView(view, R.id.iv_copy_skr, "field 'ivCopySkr'", ImageView.class);
    ivCopySkrClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bankNo, "field 'tvBankNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_bankNo, "field 'ivCopyBankNo' and method 'onViewClicked'");
    target.ivCopyBankNo = Utils.castView(view, R.id.iv_copy_bankNo, "field 'ivCopyBankNo'", ImageView.class);
    ivCopyBankNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    // llBankNameView and llBankInfoView are only stored here. This class gives them no listener.
    target.llBankNameView = Utils.findRequiredViewAsType(source, R.id.ll_bankname_view, "field 'llBankNameView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_bankname, "field 'ivCopyBankname' and method 'onViewClicked'");
    target.ivCopyBankname = Utils.castView(view, R.id.iv_copy_bankname, "field 'ivCopyBankname'", ImageView.class);
    ivCopyBanknameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBankInfoView = Utils.findRequiredViewAsType(source, R.id.ll_bankInfo_view, "field 'llBankInfoView'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvNickTitle = Utils.findRequiredViewAsType(source, R.id.tv_nick_title, "field 'tvNickTitle'", TextView.class);
    target.tvRealNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_realname_title, "field 'tvRealNameTitle'", TextView.class);
    target.tvSellRealname = Utils.findRequiredViewAsType(source, R.id.tv_sell_realname, "field 'tvSellRealname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sell_realname, "field 'ivSellRealname' and method 'onViewClicked'");
    target.ivSellRealname = Utils.castView(view, R.id.iv_sell_realname, "field 'ivSellRealname'", ImageView.class);
    ivSellRealnameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_orderNo, "field 'ivCopyOrderNo' and method 'onViewClicked'");
    target.ivCopyOrderNo = Utils.castView(view, R.id.iv_copy_orderNo, "field 'ivCopyOrderNo'", ImageView.class);
    ivCopyOrderNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_memo, "field 'ivCopyMemo' and method 'onViewClicked'");
    target.ivCopyMemo = Utils.castView(view, R.id.iv_copy_memo, "field 'ivCopyMemo'", ImageView.class);
    ivCopyMemoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // This is the last of the ten listeners. A new clickable view needs the same three steps here,
    // plus the matching two lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_skm, "field 'ivSkm' and method 'onViewClicked'");
    target.ivSkm = Utils.castView(view, R.id.iv_skm, "field 'ivSkm'", ImageView.class);
    ivSkmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSkm = Utils.findRequiredViewAsType(source, R.id.ll_skm, "field 'llSkm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the activity's fields still be cleared after this.target is
    // set to null.
    BBOtcOrderDetailActivity target = this.target;
    // A second call throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later read of these fields in the activity sees null.
    target.tvCancelOrder = null;
    target.tvOrderOperate = null;
    target.llBottomView = null;
    target.tvOrderTotelMoney = null;
    target.tvOrderTotelUnit = null;
    target.tvOrderStatus = null;
    target.tvOrderPrice = null;
    target.tvOrderCountdown = null;
    target.tvOrderNumber = null;
    target.tvPayType = null;
    target.tvPayTypeNumberHint = null;
    target.rlSelectPayview = null;
    target.tvSkr = null;
    target.ivCopySkr = null;
    target.tvBankNo = null;
    target.ivCopyBankNo = null;
    target.tvBankname = null;
    target.llBankNameView = null;
    target.ivCopyBankname = null;
    target.llBankInfoView = null;
    target.tvNickName = null;
    target.tvNickTitle = null;
    target.tvRealNameTitle = null;
    target.tvSellRealname = null;
    target.ivSellRealname = null;
    target.tvOrderNo = null;
    target.ivCopyOrderNo = null;
    target.tvMemo = null;
    target.ivCopyMemo = null;
    target.tvOrderTime = null;
    target.ivSkm = null;
    target.llSkm = null;

    // Listeners are removed through the saved views, because the activity's fields are already
    // null at this point. Without this the views would keep calling back into the activity. Each
    // saved view is non-null only if the constructor finished.
    tvCancelOrderClick.setOnClickListener(null);
    tvCancelOrderClick = null;
    tvOrderOperateClick.setOnClickListener(null);
    tvOrderOperateClick = null;
    rlSelectPayviewClick.setOnClickListener(null);
    rlSelectPayviewClick = null;
    ivCopySkrClick.setOnClickListener(null);
    ivCopySkrClick = null;
    ivCopyBankNoClick.setOnClickListener(null);
    ivCopyBankNoClick = null;
    ivCopyBanknameClick.setOnClickListener(null);
    ivCopyBanknameClick = null;
    ivSellRealnameClick.setOnClickListener(null);
    ivSellRealnameClick = null;
    ivCopyOrderNoClick.setOnClickListener(null);
    ivCopyOrderNoClick = null;
    ivCopyMemoClick.setOnClickListener(null);
    ivCopyMemoClick = null;
    ivSkmClick.setOnClickListener(null);
    ivSkmClick = null;
  }
}
