/*
 * Wires the six views of a block-explorer row holder. The constructor finds the name, the three
 * amount text views, the icon and the clickable container by id and stores them on the holder.
 * unbind clears all six fields and the target, and throws on a second call.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class QuKuaiLiuLanQiAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private QuKuaiLiuLanQiAdapter.SimpleViewHolder target;

  public QuKuaiLiuLanQiAdapter$SimpleViewHolder_ViewBinding(
      QuKuaiLiuLanQiAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_faxing = Utils.findRequiredViewAsType(source, R.id.tv_faxing, "field 'tv_faxing'", TextView.class);
    target.tv_liutong = Utils.findRequiredViewAsType(source, R.id.tv_liutong, "field 'tv_liutong'", TextView.class);
    target.tv_xiaohui = Utils.findRequiredViewAsType(source, R.id.tv_xiaohui, "field 'tv_xiaohui'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // ll_item is the container that the adapter's setData attaches its click handler to, so this
    // id must exist in item_qukuai.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuKuaiLiuLanQiAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_faxing = null;
    target.tv_liutong = null;
    target.tv_xiaohui = null;
    target.iv_icon = null;
    target.ll_item = null;
  }
}
