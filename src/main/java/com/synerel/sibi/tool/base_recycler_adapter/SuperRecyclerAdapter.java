package com.synerel.sibi.tool.base_recycler_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter whose row layout is chosen per item by {@link #getLayoutAsViewType} (the layout id
 * is the view type) and whose rows are filled by {@link #convert}.
 */
public abstract class SuperRecyclerAdapter<T> extends RecyclerView.Adapter<SuperRecyclerHolder> {

    protected final Context mContext;
    protected final List<T> mDataSet;

    public SuperRecyclerAdapter(Context context, List<T> dataSet) {
        mContext = context;
        mDataSet = dataSet;
    }

    /** The row layout for this item. */
    public abstract int getLayoutAsViewType(T item, int position);

    public abstract void convert(SuperRecyclerHolder holder, T item, int layoutType, int position);

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so RecyclerView hands it back to
        // onCreateViewHolder as the layout to inflate.
        return getLayoutAsViewType(mDataSet.get(position), position);
    }

    @Override
    public SuperRecyclerHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new SuperRecyclerHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperRecyclerHolder holder, int position) {
        convert(holder, mDataSet.get(position), holder.getItemViewType(), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, and RecyclerView only asks for view types and bindings below
        // this count.
        return mDataSet == null ? 0 : mDataSet.size();
    }
}
