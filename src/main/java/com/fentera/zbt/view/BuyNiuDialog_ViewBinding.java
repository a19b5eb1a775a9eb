/*
 * Connects BuyNiuDialog's view fields and click handler to views from its layout, and undoes that
 * link on unbind. The constructor looks up each required id and casts it into the matching field.
 * For the three buttons it also keeps the view and sets a debouncing listener that forwards to
 * onViewClicked. unbind reverses both steps and can succeed only once.
 */
package com.fentera.zbt.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class BuyNiuDialog_ViewBinding implements Unbinder {
    private BuyNiuDialog target;

    private View turnoutNoView;
    private View turnoutYesView;
    private View closeView;

    public BuyNiuDialog_ViewBinding(BuyNiuDialog target) {
        // Without an explicit source the dialog's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BuyNiuDialog_ViewBinding(final BuyNiuDialog target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field and method when the id is not in
        // the source, rather than leaving a null field.
        View view = Utils.findRequiredView(source, R.id.turnout_no, "field 'turnoutNo' and method 'onViewClicked'");
        target.turnoutNo = Utils.castView(view, R.id.turnout_no, "field 'turnoutNo'", TextView.class);
        turnoutNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.turnout_yes, "field 'turnoutYes' and method 'onViewClicked'");
        target.turnoutYes = Utils.castView(view, R.id.turnout_yes, "field 'turnoutYes'", TextView.class);
        turnoutYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edit_rl = Utils.findRequiredViewAsType(source, R.id.edit_rl, "field 'edit_rl'", EditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyNiuDialog target = this.target;
        // target is cleared before anything else, so a second unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.turnoutNo = null;
        target.turnoutYes = null;
        target.close = null;
        target.edit_rl = null;
        target.tv_title = null;

        // Removing the listeners stops later taps from calling onViewClicked on a dialog whose
        // view fields are now null.
        turnoutNoView.setOnClickListener(null);
        turnoutNoView = null;
        turnoutYesView.setOnClickListener(null);
        turnoutYesView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
