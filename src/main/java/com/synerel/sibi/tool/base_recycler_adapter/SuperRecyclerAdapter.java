package com.synerel.sibi.tool.base_recycler_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list: each item names its layout (getLayoutAsViewType) and is
 * bound by convert.
 */
public abstract class SuperRecyclerAdapter<T> extends RecyclerView.Adapter<SuperRecyclerHolder> {
    protected Context mContext;
    protected List<T> mDataList;

    public SuperRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mDataList = list;
    }

    /** The layout of the item at position. */
    public abstract int getLayoutAsViewType(T bean, int position);

    public abstract void convert(SuperRecyclerHolder holder, T bean, int layoutType, int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutAsViewType(mDataList.get(position), position);
    }

    @Override
    public SuperRecyclerHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new SuperRecyclerHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperRecyclerHolder holder, int position) {
        convert(holder, mDataList.get(position), holder.getItemViewType(), position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
