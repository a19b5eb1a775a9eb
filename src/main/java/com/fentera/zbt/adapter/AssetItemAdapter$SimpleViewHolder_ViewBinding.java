/*
 * Wires a SimpleViewHolder to its row layout. The constructor looks up eleven views by resource ID
 * inside the source view and stores them in the holder's package-private fields. It then copies
 * fourteen localized strings from the source's Resources into the holder. unbind later nulls the
 * view fields, and it may run only once per binding.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class AssetItemAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private AssetItemAdapter.SimpleViewHolder target;

  public AssetItemAdapter$SimpleViewHolder_ViewBinding(AssetItemAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is absent from
    // source or the view has another type, so a layout lacking any of these views fails as soon as
    // the holder is built.
    target.tv_assets_type = Utils.findRequiredViewAsType(source, R.id.tv_assets_type, "field 'tv_assets_type'", TextView.class);
    target.tv_assets_ky = Utils.findRequiredViewAsType(source, R.id.tv_assets_ky, "field 'tv_assets_ky'", TextView.class);
    target.tv_assets_dj = Utils.findRequiredViewAsType(source, R.id.tv_assets_dj, "field 'tv_assets_dj'", TextView.class);
    target.tv_assets_jr = Utils.findRequiredViewAsType(source, R.id.tv_assets_jr, "field 'tv_assets_jr'", TextView.class);
    target.ll_asset_cz = Utils.findRequiredViewAsType(source, R.id.ll_asset_cz, "field 'll_asset_cz'", LinearLayout.class);
    target.tv_assets_cz = Utils.findRequiredViewAsType(source, R.id.tv_assets_cz, "field 'tv_assets_cz'", TextView.class);
    target.ll_asset_tx = Utils.findRequiredViewAsType(source, R.id.ll_asset_tx, "field 'll_asset_tx'", LinearLayout.class);
    target.tv_assets_tx = Utils.findRequiredViewAsType(source, R.id.tv_assets_tx, "field 'tv_assets_tx'", TextView.class);
    target.ll_asset_zd = Utils.findRequiredViewAsType(source, R.id.ll_asset_zd, "field 'll_asset_zd'", LinearLayout.class);
    target.tv_assets_zd = Utils.findRequiredViewAsType(source, R.id.tv_assets_zd, "field 'tv_assets_zd'", TextView.class);
    // R.id.itemView goes into the holder's own LinearLayout field of that name, not into the
    // inherited RecyclerView.ViewHolder.itemView, which the holder's field hides.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);

    // Strings are read once per holder from the source view's Context, so they follow that
    // context's locale and configuration at the time the holder is built.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.trans_jr = res.getString(R.string.trans_jr);
    target.trans_cz = res.getString(R.string.trans_cz);
    target.trans_tx = res.getString(R.string.trans_tx);
    target.trans_sb = res.getString(R.string.trans_sb);
    target.trans_fb = res.getString(R.string.trans_fb);
    target.trans_zc = res.getString(R.string.trans_zc);
    target.asset_rmbcz = res.getString(R.string.asset_rmbcz);
    target.asset_wszzjmm = res.getString(R.string.asset_wszzjmm);
    target.asset_wszzjmm_sz = res.getString(R.string.asset_wszzjmm_sz);
    target.asset_wsmrz = res.getString(R.string.asset_wsmrz);
    target.asset_wsmrz_sz = res.getString(R.string.asset_wsmrz_sz);
    target.asset_wxts = res.getString(R.string.asset_wxts);
    target.asset_txwkf = res.getString(R.string.asset_txwkf);
    target.asset_czwkf = res.getString(R.string.asset_czwkf);
  }

  @Override
  public void unbind() {
    AssetItemAdapter.SimpleViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the strings copied in the constructor stay on the holder.
    target.tv_assets_type = null;
    target.tv_assets_ky = null;
    target.tv_assets_dj = null;
    target.tv_assets_jr = null;
    target.ll_asset_cz = null;
    target.tv_assets_cz = null;
    target.ll_asset_tx = null;
    target.tv_assets_tx = null;
    target.ll_asset_zd = null;
    target.tv_assets_zd = null;
    target.itemView = null;
  }
}
