/*
 * Adapts a list of strings for a list-style view, with one TextView row per string. Rows are
 * inflated from tarns_pop_depth_item and cached through a ViewHolder tag. setData replaces the
 * list and refreshes the view, and getViewHolderHeight reports the natural height of one such row.
 */
package com.synerel.sibi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;

import java.util.ArrayList;
import java.util.List;

public class TransPopDepthAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<String> arrayList = new ArrayList<>();

    public TransPopDepthAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public String getItem(int position) {
        // Positions past the end return null rather than throwing.
        if (position >= arrayList.size()) {
            return null;
        }
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getViewHolderHeight() {
        // Inflates a detached row only for measuring. measure(0, 0) passes UNSPECIFIED specs, so
        // the result is the height the layout wants with no parent limit.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tarns_pop_depth_item, null);
        view.measure(0, 0);
        // 获取布局的高度
        return view.getMeasuredHeight();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // 构造数据填充界面
        ViewHolder mHolder;
        if (convertView != null) {
            // A recycled view already carries its ViewHolder in the tag set below.
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.tarns_pop_depth_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }
        setData(mHolder, getItem(position));
        return convertView;
    }

    private void setData(ViewHolder mHolder, String depthData) {
        mHolder.tv_name.setText(depthData);
    }


    class ViewHolder {
        TextView tv_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
