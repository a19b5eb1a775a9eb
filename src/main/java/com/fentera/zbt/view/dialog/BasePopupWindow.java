/*
 * Inflates one layout into a PopupWindow of the given size and focus. It then offers lookup,
 * text-setting, show and dismiss calls that all act on that same content view.
 */
package com.fentera.zbt.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A popup window over an inflated layout, with helpers to reach and fill its views. */
public class BasePopupWindow {

    protected Context mContext;
    protected PopupWindow popupWindow;
    private final View contentView;

    public BasePopupWindow(Context context, int layoutRes, int width, int height, boolean focusable) {
        mContext = context;
        // With no parent, the root's own layout params are dropped, so the popup's width and
        // height decide its size.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        popupWindow = new PopupWindow(contentView, width, height, focusable);
        // On older Android versions a PopupWindow needs a background for outside touches and Back
        // to dismiss it; this one is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Unchecked: a wrong T fails with ClassCastException where the caller assigns the result,
        // and an id missing from the content gives null.
        return (T) contentView.findViewById(id);
    }

    public void setText(int id, int strRes) {
        ((TextView) getView(id)).setText(strRes);
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
