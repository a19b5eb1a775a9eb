/*
 * Connects PublishCommentActivity's view fields to the views with matching ids and routes clicks
 * on the cancel and publish texts to onViewClicked. It keeps those two views so that unbind can
 * detach their listeners. Construction has to follow setContentView, because every lookup is
 * required, and unbind may run only once.
 */
package com.synerel.sibi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class PublishCommentActivity_ViewBinding implements Unbinder {
    private PublishCommentActivity target;

    private View view2131298087;
    private View view2131298527;

    public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
        // The one-argument form searches the window's decor view, so it covers the whole content
        // set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public PublishCommentActivity_ViewBinding(final PublishCommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so the field is
        // never left null.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131298087 = view;
        // Both click handlers forward to the same onViewClicked, which tells the two views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        view2131298527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.edtCommentContent = Utils.findRequiredViewAsType(source, R.id.edt_comment_content, "field 'edtCommentContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PublishCommentActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvTitle = null;
        target.tvPublish = null;
        target.rlTop = null;
        target.edtCommentContent = null;
        target.recyclerView = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        view2131298087.setOnClickListener(null);
        view2131298087 = null;
        view2131298527.setOnClickListener(null);
        view2131298527 = null;
    }
}
