/*
 * Builds invite_item rows from InviteBean entries, showing a name with a real-name label, the
 * formatted registration time and the user type.
 */
package com.fentera.zbt.adapter;

import android.content.res.Resources;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Utils;
import com.fentera.zbt.bean.InviteBean;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> {
    public InviteAdapter(List<InviteBean> list) {
        super(R.layout.invite_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean item) {
        Resources resources = mContext.getResources();
        // Only a realAuth of 2 selects the real_name string; any other value gets unreal_name.
        String s = item.getRealAuth() == 2 ? resources.getString(R.string.real_name) : resources.getString(R.string.unreal_name);
        helper.setText(R.id.tv_name, item.getUserName() + " " + s);
        helper.setText(R.id.tv_time, Utils.formatTime(item.getRegTime()));
        // The partner role is appended after a slash only when it is non-empty, e.g. "V1/Agent";
        // with no role the text is just "V1".
        helper.setText(R.id.tv_usertype, item.getVipLevelName() + (TextUtils.isEmpty(item.getPartnerRoleName()) ? "" : ("/" + item.getPartnerRoleName())));
    }
}
