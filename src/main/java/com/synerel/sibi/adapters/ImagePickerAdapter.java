/*
 * Lists the chosen images for a post in a RecyclerView, loading each one by its path with Glide.
 * An add tile is appended while fewer than maxImgCount images are chosen. Taps on any tile go to
 * the single listener given to setOnItemClickListener, with the image's position, or
 * IMAGE_ITEM_ADD for the add tile.
 */
package com.synerel.sibi.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.synerel.sibi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen images of a post, followed by an "add" tile while fewer than the maximum are chosen.
 * A tap on the add tile reports position -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    public static final int IMAGE_ITEM_ADD = -1;

    private final Activity mContext;
    private final int maxImgCount;
    private List<ImageItem> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Activity context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // The list is copied, so later changes to the caller's list don't show until setImages is
        // called again.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // This is a copy too, so changing the returned list leaves the adapter's images alone.
        return new ArrayList<>(mData);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With a maximum of 3, two images give three tiles (two plus add), and three images give
        // three tiles with no add tile.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        // Only the add tile can sit past the end of the image list, and it exists only below the
        // maximum.
        final boolean add = position >= mData.size();
        if (add) {
            holder.iv_img.setImageResource(R.mipmap.selector_image_add);
        } else {
            Glide.with(mContext).load(mData.get(position).path).into(holder.iv_img);
        }
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after binding still gets the
                // click.
                if (listener != null) listener.onItemClick(v, add ? IMAGE_ITEM_ADD : position);
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
