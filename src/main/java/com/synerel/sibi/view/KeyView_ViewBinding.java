/*
 * Connects a KeyView to its child views by resource id, so the widget fields declared in KeyView
 * are filled from a given root view. The constructor looks up each id under `source` and assigns
 * the result to the matching field on `target`. Four of these views also get a click listener that
 * forwards to `target.onClick`, and the binding keeps those four views so `unbind` can detach
 * their listeners later. `unbind` then clears every field it set, and it may be called only once.
 */
package com.synerel.sibi.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class KeyView_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until `unbind`, and a null here means the bindings were already
   * cleared.
   */
  private KeyView target;

  /**
   * Kept only so `unbind` can remove the click listener; the field on the target is cleared
   * separately.
   */
  private View linearDearsView;

  private View linearDeauftView;

  private View tvCloseView;

  private View tvDelegationView;

  /**
   * Uses the target itself as the root to search, so every id below must sit inside the KeyView's
   * own hierarchy.
   */
  public KeyView_ViewBinding(KeyView target) {
    this(target, target);
  }

  /**
   * Each lookup fails with an exception whose message includes the quoted field description if the
   * id is missing under `source` or the view has a different type.
   */
  public KeyView_ViewBinding(final KeyView target, View source) {
    this.target = target;

    // Reused for each click-bound view: it is found once, cast for the target field, stored for
    // `unbind`, and then given a listener.
    View view;
    target.linear_rate = Utils.findRequiredViewAsType(source, R.id.linear_rate, "field 'linear_rate'", RateView.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListView.class);
    target.tv_showName = Utils.findRequiredViewAsType(source, R.id.tv_showName, "field 'tv_showName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.tvDears = Utils.findRequiredViewAsType(source, R.id.tv_dears, "field 'tvDears'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_dears, "field 'linearDears' and method 'onClick'");
    target.linearDears = Utils.castView(view, R.id.linear_dears, "field 'linearDears'", LinearLayout.class);
    linearDearsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same `onClick` serves all four views, so the target must tell them apart from the
        // view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvDeauft = Utils.findRequiredViewAsType(source, R.id.tv_deauft, "field 'tvDeauft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_deauft, "field 'linearDeauft' and method 'onClick'");
    target.linearDeauft = Utils.castView(view, R.id.linear_deauft, "field 'linearDeauft'", LinearLayout.class);
    linearDeauftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLinear = Utils.findRequiredViewAsType(source, R.id.ll_linear, "field 'llLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delegation, "field 'tvDelegation' and method 'onClick'");
    target.tvDelegation = Utils.castView(view, R.id.tv_delegation, "field 'tvDelegation'", TextView.class);
    tvDelegationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The plain fields from here to the end get no listeners, so `unbind` only has to null them.
    target.ed_trans_jg = Utils.findRequiredViewAsType(source, R.id.ed_trans_jg, "field 'ed_trans_jg'", EditText.class);
    target.tv_keyboard_price = Utils.findRequiredViewAsType(source, R.id.tv_keyboard_price, "field 'tv_keyboard_price'", TextView.class);
    target.ed_trans_sl = Utils.findRequiredViewAsType(source, R.id.ed_trans_sl, "field 'ed_trans_sl'", EditText.class);
    target.tv_keyboard_num = Utils.findRequiredViewAsType(source, R.id.tv_keyboard_num, "field 'tv_keyboard_num'", TextView.class);
    target.tv_zhzc = Utils.findRequiredViewAsType(source, R.id.tv_zhzc, "field 'tv_zhzc'", TextView.class);
    target.tv_jyzh = Utils.findRequiredViewAsType(source, R.id.tv_jyzh, "field 'tv_jyzh'", TextView.class);
    target.tv_showxh = Utils.findRequiredViewAsType(source, R.id.tv_showxh, "field 'tv_showxh'", TextView.class);
    target.tv_xh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tv_xh'", TextView.class);
    target.tv_showkh = Utils.findRequiredViewAsType(source, R.id.tv_showkh, "field 'tv_showkh'", TextView.class);
    target.tv_kh = Utils.findRequiredViewAsType(source, R.id.tv_kh, "field 'tv_kh'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TransSeekBar.class);
    target.llSeekBar = Utils.findRequiredViewAsType(source, R.id.ll_seekBar, "field 'llSeekBar'", LinearLayout.class);
    target.transKeyboard = Utils.findRequiredViewAsType(source, R.id.trans_keyboard, "field 'transKeyboard'", NumberKeyboardView.class);
    target.ll_key_broard = Utils.findRequiredViewAsType(source, R.id.ll_key_broard, "field 'll_key_broard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KeyView target = this.target;
    // A second call to `unbind` fails here instead of dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself no longer refers to the KeyView.
    this.target = null;

    target.linear_rate = null;
    target.listview1 = null;
    target.listview2 = null;
    target.tv_showName = null;
    target.userName = null;
    target.tvDears = null;
    target.linearDears = null;
    target.tvDeauft = null;
    target.linearDeauft = null;
    target.llLinear = null;
    target.tvClose = null;
    target.tvDelegation = null;
    target.ed_trans_jg = null;
    target.tv_keyboard_price = null;
    target.ed_trans_sl = null;
    target.tv_keyboard_num = null;
    target.tv_zhzc = null;
    target.tv_jyzh = null;
    target.tv_showxh = null;
    target.tv_xh = null;
    target.tv_showkh = null;
    target.tv_kh = null;
    target.seekBar = null;
    target.llSeekBar = null;
    target.transKeyboard = null;
    target.ll_key_broard = null;

    // The listeners are removed because each anonymous listener captures `target`, and a view that
    // outlives the binding would otherwise keep the KeyView reachable.
    linearDearsView.setOnClickListener(null);
    linearDearsView = null;
    linearDeauftView.setOnClickListener(null);
    linearDeauftView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvDelegationView.setOnClickListener(null);
    tvDelegationView = null;
  }
}
