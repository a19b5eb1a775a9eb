// Stand-in for StatusLayoutManager (me.bakumon): swaps a content view, in its parent and at its place, with
// a loading, empty or error layout and back. A click on the empty/error layout (or on its click view, when
// one is named) goes to the listener.
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates each status layout once, on its first show, from the Builder's ids. There are no
 * built-in default layouts here, so a layout id left at 0 makes LayoutInflater throw, where the
 * library falls back to its own.
 */
public class StatusLayoutManager {
    private final Builder builder;
    private View current;
    private View loadingView;
    private View emptyView;
    private View errorView;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        current = builder.contentLayout;
    }

    public void showLoadingLayout() {
        if (loadingView == null) loadingView = inflate(builder.loadingLayoutId);
        show(loadingView);
    }

    public void showSuccessLayout() {
        show(builder.contentLayout);
    }

    public void showEmptyLayout() {
        if (emptyView == null) emptyView = clickable(inflate(builder.emptyLayoutId), builder.emptyClickViewId, true);
        show(emptyView);
    }

    public void showErrorLayout() {
        if (errorView == null) errorView = clickable(inflate(builder.errorLayoutId), builder.errorClickViewId, false);
        show(errorView);
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(builder.contentLayout.getContext()).inflate(layoutId, null);
    }

    private View clickable(View layout, int clickViewId, final boolean empty) {
        View target = clickViewId > 0 ? layout.findViewById(clickViewId) : null;
        (target != null ? target : layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnStatusChildClickListener listener = builder.listener;
                if (listener == null) return;
                if (empty) listener.onEmptyChildClick(v);
                else listener.onErrorChildClick(v);
            }
        });
        return layout;
    }

    private void show(View view) {
        ViewGroup parent = (ViewGroup) current.getParent();
        if (view == current || parent == null) return;
        int index = parent.indexOfChild(current);
        ViewGroup.LayoutParams params = builder.contentLayout.getLayoutParams();
        parent.removeViewAt(index);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        parent.addView(view, index, params);
        current = view;
    }

    public static final class Builder {
        private final View contentLayout;
        private int loadingLayoutId;
        private int emptyLayoutId;
        private int errorLayoutId;
        private int emptyClickViewId;
        private int errorClickViewId;
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder setEmptyLayout(int layoutId) {
            emptyLayoutId = layoutId;
            return this;
        }

        public Builder setErrorLayout(int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder setEmptyClickViewID(int viewId) {
            emptyClickViewId = viewId;
            return this;
        }

        public Builder setErrorClickViewID(int viewId) {
            errorClickViewId = viewId;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
