/*
 * Fills each row of a BaseQuickAdapter list of TeamPageData entries with the user name and two
 * amounts, each amount turned into text with String.valueOf.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.bean.TeamPageBean;

public class InviteFriendAdapter2 extends BaseQuickAdapter<TeamPageBean.TeamPageData,BaseViewHolder> {

    private String address;


    public InviteFriendAdapter2(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPageBean.TeamPageData item) {
        helper.itemView.getContext();
        TextView invitefriend_type = helper.getView(R.id.invitefriend_type);
        TextView invitefriend_num = helper.getView(R.id.invitefriend_num);


        helper.setText(R.id.invitefriend_address,item.getUserName());
        // The team amount goes to the invitefriend_num view and the member's own amount goes to
        // invitefriend_type, so keep this pairing if the layout ids change.
        invitefriend_num.setText(String.valueOf(item.getTeamAmount()));
        invitefriend_type.setText(String.valueOf(item.getMyAmount()));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }
}
