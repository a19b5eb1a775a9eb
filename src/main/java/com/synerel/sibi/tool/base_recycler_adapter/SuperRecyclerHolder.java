package com.synerel.sibi.tool.base_recycler_adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SuperRecyclerHolder extends RecyclerView.ViewHolder {

    public SuperRecyclerHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public View getViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getViewById(id)).setText(text);
    }

    /** A count, shown as its digits. */
    public void setText(int id, int number) {
        setText(id, String.valueOf(number));
    }

    public void setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) getViewById(id)).setImageBitmap(bitmap);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getViewById(id)).setImageResource(resId);
    }

    public void setOnClickListenner(int id, View.OnClickListener listener) {
        getViewById(id).setOnClickListener(listener);
    }

    public void setOnItemClickListenner(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
