/*
 * Lists message categories by binding each item's category name into the message_item layout
 * through BaseQuickAdapter.
 */
package com.fentera.zbt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.http.bean.MsgCategoryModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MsgCategoryModel, BaseViewHolder> {

    public MessageAdapter(List<MsgCategoryModel> data) {
        super(R.layout.message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCategoryModel item) {
        helper.setText(R.id.tv_category_name,item.getCategoryName());
    }
}
