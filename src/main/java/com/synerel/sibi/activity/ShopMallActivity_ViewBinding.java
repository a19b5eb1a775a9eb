/*
 * Looks up ShopMallActivity's outer layout, two title texts, web view and back image by id and
 * stores them in its fields, and unbind clears each field again. Every lookup is required and
 * typed, so a missing id or a view of another class fails at construction. The one-argument
 * constructor searches the activity's decor view, and a second unbind throws
 * IllegalStateException.
 */
package com.synerel.sibi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ShopMallActivity_ViewBinding implements Unbinder {
    private ShopMallActivity target;

    public ShopMallActivity_ViewBinding(ShopMallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopMallActivity_ViewBinding(ShopMallActivity target, View source) {
        this.target = target;

        target.activity_web_rl_out = Utils.findRequiredViewAsType(source, R.id.activity_web_rl_out, "field 'activity_web_rl_out'", RelativeLayout.class);
        target.activity_web_tv_title = Utils.findRequiredViewAsType(source, R.id.activity_web_tv_title, "field 'activity_web_tv_title'", TextView.class);
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopMallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing the fields makes any later unbind hit the check
        // above.
        this.target = null;

        target.activity_web_rl_out = null;
        target.activity_web_tv_title = null;
        target.mWvContent = null;
        target.iv_back = null;
        target.tv_title = null;
    }
}
