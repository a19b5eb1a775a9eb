/*
 * Binds PayInActvity's layout views to its fields by resource id and clears them again on unbind.
 * Construction fills every field and throws if a required view is missing or of the wrong type, so
 * the layout must contain all these ids. unbind may run once; a second call throws.
 */
package com.synerel.sibi.activity.asset.digital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PayInActvity_ViewBinding implements Unbinder {
	private PayInActvity target;

	public PayInActvity_ViewBinding(PayInActvity target) {
		// Searches from the window's decor view, so the activity's content view must be set before
		// this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	public PayInActvity_ViewBinding(PayInActvity target, View source) {
		this.target = target;

		// Each description string names the field in the exception ButterKnife throws when the
		// lookup fails.
		target.img_ewm = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'img_ewm'", ImageView.class);
		target.tv_djfz = Utils.findRequiredViewAsType(source, R.id.tv_djfz, "field 'tv_djfz'", TextView.class);
		target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
		target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
		target.tvCopyAddress = Utils.findRequiredViewAsType(source, R.id.tv_copy_address, "field 'tvCopyAddress'", TextView.class);
		target.tvCopyLable = Utils.findRequiredViewAsType(source, R.id.tv_copy_lable, "field 'tvCopyLable'", TextView.class);
		target.rbEcr = Utils.findRequiredViewAsType(source, R.id.rb_ecr, "field 'rbEcr'", RadioButton.class);
		target.rbOmni = Utils.findRequiredViewAsType(source, R.id.rb_omni, "field 'rbOmni'", RadioButton.class);
		// PayInActvity's radio listener switches on this id alongside rb_ecr and rb_omni, so
		// removing it from the layout breaks both this binding and that branch.
		target.rb_trc = Utils.findRequiredViewAsType(source, R.id.rb_trc, "field 'rb_trc'", RadioButton.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
		target.llayoutChainType = Utils.findRequiredViewAsType(source, R.id.llayout_chain_type, "field 'llayoutChainType'", LinearLayout.class);
		target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
		target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
		target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
		target.tv_save_address = Utils.findRequiredViewAsType(source, R.id.tv_save_address, "field 'tv_save_address'", TextView.class);
		// The view_ fields are bound as plain View without a type check, which is enough for the
		// visibility changes PayInActvity makes on them.
		target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
		target.view_two = Utils.findRequiredView(source, R.id.view_two, "field 'view_two'");
		target.view_three = Utils.findRequiredView(source, R.id.view_three, "field 'view_three'");
		target.ll_rg = Utils.findRequiredViewAsType(source, R.id.ll_rg, "field 'll_rg'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		PayInActvity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Releasing this.target first makes any later unbind hit the null check and throw.
		this.target = null;

		target.img_ewm = null;
		target.tv_djfz = null;
		target.ll_hint = null;
		target.tv_hint = null;
		target.tvCopyAddress = null;
		target.tvCopyLable = null;
		target.rbEcr = null;
		target.rbOmni = null;
		target.rb_trc = null;
		target.radioGroup = null;
		target.llayoutChainType = null;
		target.iv_back = null;
		target.tv_header_title = null;
		target.iv_right_icon = null;
		target.tv_save_address = null;
		target.view_one = null;
		target.view_two = null;
		target.view_three = null;
		target.ll_rg = null;
	}
}
