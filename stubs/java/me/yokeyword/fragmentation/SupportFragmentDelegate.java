// Stand-in for Fragmentation 1.3.x SupportFragmentDelegate: the work behind SupportFragment/SupportActivity.
// Fragments are added, shown, hidden and popped through the support FragmentManager (committed
// transactions run when the main looper idles); a fragment gets onLazyInitView, then onSupportVisible,
// when it first becomes visible, and onSupportInvisible/onSupportVisible whenever that changes.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Fragment fragment;
    private final ISupportFragment support;
    private boolean visible;
    private boolean firstVisible = true;
    private Bundle savedState;
    private FragmentAnimator animator;
    // set on a fragment started for a result: who gets the result, and under which request code
    private ISupportFragment resultTarget;
    private int requestCode;
    private int resultCode;
    private Bundle resultData;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    // ---- transactions ----

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment f = (Fragment) to;
        fm.beginTransaction().add(containerId, f, tag(f)).addToBackStack(tag(f)).commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            ft.add(containerId, f, tag(f));
            if (i != showPosition) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null && hide != show) ft.hide((Fragment) hide);
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) != null && list.get(i).getClass() == cls) return (T) list.get(i);
        }
        return null;
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    /** The visible fragment on top of fm, followed down through its children. */
    static ISupportFragment activeFragment(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                ISupportFragment child = activeFragment(f.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) f;
            }
        }
        return null;
    }

    /** Offers the back press to the fragment, then to each of its parents; true when one took it. */
    static boolean dispatchBackPressed(ISupportFragment f) {
        for (Fragment cur = (Fragment) f; cur != null; cur = cur.getParentFragment()) {
            if (cur instanceof ISupportFragment && ((ISupportFragment) cur).onBackPressedSupport()) return true;
        }
        return false;
    }

    private static String tag(Fragment f) {
        return f.getClass().getName();
    }

    void start(ISupportFragment to, int requestCode, boolean forResult) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) return;
        Fragment f = (Fragment) to;
        if (forResult) {
            SupportFragmentDelegate d = to.getSupportDelegate();
            d.resultTarget = support;
            d.requestCode = requestCode;
        }
        fm.beginTransaction().add(fragment.getId(), f, tag(f)).hide(fragment)
                .addToBackStack(tag(f)).commitAllowingStateLoss();
    }

    void pop() {
        if (fragment.getFragmentManager() != null) pop(fragment.getFragmentManager());
    }

    void loadRootFragment(int containerId, ISupportFragment to) {
        loadRoot(fragment.getChildFragmentManager(), containerId, to);
    }

    void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... tos) {
        loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, tos);
    }

    void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        showHide(fragment.getChildFragmentManager(), show, hide);
    }

    <T extends ISupportFragment> T findFragment(Class<T> cls) {
        return fragment.getFragmentManager() == null ? null : find(fragment.getFragmentManager(), cls);
    }

    <T extends ISupportFragment> T findChildFragment(Class<T> cls) {
        return find(fragment.getChildFragmentManager(), cls);
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    void hideSoftInput() {
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = fragment.getView() != null ? fragment.getView() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---- results, bundles, animator ----

    void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    FragmentAnimator getFragmentAnimator() {
        if (animator == null) animator = support.onCreateFragmentAnimator();
        return animator;
    }

    void setFragmentAnimator(FragmentAnimator animator) {
        // Only stored and handed back by getFragmentAnimator; nothing here plays it, while the
        // library uses it for the fragment's later transitions.
        this.animator = animator;
    }

    // ---- visibility, driven by the fragment's lifecycle ----

    boolean isSupportVisible() {
        return visible;
    }

    void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    void onResume() {
        if (!visible && canBeVisible()) dispatchVisible(true);
    }

    void onPause() {
        if (visible) dispatchVisible(false);
    }

    void onHiddenChanged(boolean hidden) {
        if (hidden && visible) dispatchVisible(false);
        else if (!hidden && !visible && fragment.isResumed() && canBeVisible()) dispatchVisible(true);
    }

    void setUserVisibleHint(boolean isVisibleToUser) {
        if (!fragment.isResumed()) return;
        if (isVisibleToUser && !visible && canBeVisible()) dispatchVisible(true);
        else if (!isVisibleToUser && visible) dispatchVisible(false);
    }

    void onDestroyView() {
        firstVisible = true;
    }

    void onDestroy() {
        if (resultTarget != null && fragment.isRemoving()) {
            resultTarget.onFragmentResult(requestCode, resultCode, resultData);
            resultTarget = null;
        }
    }

    private boolean canBeVisible() {
        if (fragment.isHidden() || !fragment.getUserVisibleHint()) return false;
        Fragment parent = fragment.getParentFragment();
        if (parent == null) return true;
        if (parent instanceof ISupportFragment) return ((ISupportFragment) parent).isSupportVisible();
        return parent.isVisible();
    }

    private void dispatchVisible(boolean show) {
        visible = show;
        if (show) {
            if (firstVisible) {
                firstVisible = false;
                support.onLazyInitView(savedState);
                // Called together with onLazyInitView on the first visibility, since no animation
                // runs here; the library calls it when the enter animation ends.
                support.onEnterAnimationEnd(savedState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (!fragment.isAdded()) return;
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (!(child instanceof SupportFragment)) continue;
            SupportFragmentDelegate d = ((SupportFragment) child).getSupportDelegate();
            if (show && !d.visible && child.isResumed() && d.canBeVisible()) d.dispatchVisible(true);
            else if (!show && d.visible) d.dispatchVisible(false);
        }
    }
}
