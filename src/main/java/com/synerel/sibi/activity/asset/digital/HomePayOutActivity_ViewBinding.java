/*
 * Binds the views of HomePayOutActivity's layout to that activity's fields with ButterKnife and
 * clears them again. The constructor looks up each field by resource id under the given root view
 * and casts it to the declared widget type, so the layout must contain every id listed here.
 * unbind then detaches this binder and sets every bound field back to null. Construction must
 * happen before any of those fields is used, and unbind may be called only once.
 */
package com.synerel.sibi.activity.asset.digital;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;
import com.synerel.sibi.view.SwitchView;

public class HomePayOutActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
	 * is detected.
	 */
	private HomePayOutActivity target;

	/**
	 * Uses the window's decor view as the search root, so the activity's content view must already
	 * be set when this runs.
	 */
	public HomePayOutActivity_ViewBinding(HomePayOutActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public HomePayOutActivity_ViewBinding(HomePayOutActivity target, View source) {
		this.target = target;

		// Each lookup is required: ButterKnife throws if the id is absent or the view is not of
		// the given class, and the quoted description names the field in that error.
		target.ed_ky = Utils.findRequiredViewAsType(source, R.id.ed_ky, "field 'ed_ky'", TextView.class);
		target.ed_dw = Utils.findRequiredViewAsType(source, R.id.ed_dw, "field 'ed_dw'", TextView.class);
		target.ed_dz = Utils.findRequiredViewAsType(source, R.id.ed_dz, "field 'ed_dz'", EditText.class);
		target.tv_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tv_hint2'", TextView.class);
		target.rl_kyye = Utils.findRequiredViewAsType(source, R.id.rl_kyye, "field 'rl_kyye'", LinearLayout.class);
		target.rl_kgf = Utils.findRequiredViewAsType(source, R.id.rl_kgf, "field 'rl_kgf'", LinearLayout.class);
		target.ed_kgf = Utils.findRequiredViewAsType(source, R.id.ed_kgf, "field 'ed_kgf'", TextView.class);
		target.ed_sl = Utils.findRequiredViewAsType(source, R.id.ed_sl, "field 'ed_sl'", EditText.class);
		target.ed_bz = Utils.findRequiredViewAsType(source, R.id.ed_bz, "field 'ed_bz'", EditText.class);
		target.bnt_commit = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'bnt_commit'", Button.class);
		// The field name and the resource id differ here (mSwitchView from view_switch). The same
		// holds for etMemo, tvSjdz, ivRight, ivScan, rbEcr, rbOmni and llayoutChainType, so
		// renaming a layout id means changing the id argument, not the field.
		target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'mSwitchView'", SwitchView.class);
		target.ll_sfxsnbzz = Utils.findRequiredViewAsType(source, R.id.ll_sfxsnbzz, "field 'll_sfxsnbzz'", LinearLayout.class);
		target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
		target.tvCoinUnit1 = Utils.findRequiredViewAsType(source, R.id.tvCoinUnit1, "field 'tvCoinUnit1'", TextView.class);
		target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
		target.tvCoinUnit2 = Utils.findRequiredViewAsType(source, R.id.tvCoinUnit2, "field 'tvCoinUnit2'", TextView.class);
		target.tvSjdz = Utils.findRequiredViewAsType(source, R.id.tv_sjdz, "field 'tvSjdz'", TextView.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
		target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
		target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
		target.llayout_memo = Utils.findRequiredViewAsType(source, R.id.llayout_memo, "field 'llayout_memo'", LinearLayout.class);
		target.rbEcr = Utils.findRequiredViewAsType(source, R.id.rb_ecr, "field 'rbEcr'", RadioButton.class);
		target.rbOmni = Utils.findRequiredViewAsType(source, R.id.rb_omni, "field 'rbOmni'", RadioButton.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
		target.llayoutChainType = Utils.findRequiredViewAsType(source, R.id.llayout_chain_type, "field 'llayoutChainType'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// Clears this.target before the fields, so a repeated call fails at the null check instead
		// of nulling the fields of an already released activity.
		HomePayOutActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ed_ky = null;
		target.ed_dw = null;
		target.ed_dz = null;
		target.tv_hint2 = null;
		target.rl_kyye = null;
		target.rl_kgf = null;
		target.ed_kgf = null;
		target.ed_sl = null;
		target.ed_bz = null;
		target.bnt_commit = null;
		target.mSwitchView = null;
		target.ll_sfxsnbzz = null;
		target.etMemo = null;
		target.tvCoinUnit1 = null;
		target.tvAll = null;
		target.tvCoinUnit2 = null;
		target.tvSjdz = null;
		target.ivRight = null;
		target.ivScan = null;
		target.ll_root_view = null;
		target.llayout_memo = null;
		target.rbEcr = null;
		target.rbOmni = null;
		target.radioGroup = null;
		target.llayoutChainType = null;
	}
}
