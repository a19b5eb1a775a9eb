/*
 * Lists news and announcements, binding each item's title and formatted update time into the
 * news_annouce_item layout.
 */
package com.fentera.zbt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Utils;
import com.fentera.zbt.http.bean.NewsAnnounceModel;

import java.util.List;

public class NewsAnnouceAdapter extends BaseQuickAdapter<NewsAnnounceModel, BaseViewHolder> {

    public NewsAnnouceAdapter(List<NewsAnnounceModel> data) {
        super(R.layout.news_annouce_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsAnnounceModel item) {
        helper.setText(R.id.tv_category_name,item.getTitle());
        // The raw update time is turned into display text by Utils.formatDateTime before binding.
        String dateTime = Utils.formatDateTime(item.getUpdateTime());
        helper.setText(R.id.tv_category_time,dateTime);
    }
}
