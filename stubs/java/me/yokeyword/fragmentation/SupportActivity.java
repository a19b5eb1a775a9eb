// Stand-in for Fragmentation 1.3.x SupportActivity: loads root fragments into the support FragmentManager
// and routes the back press through onBackPressedSupport of the top fragment, then its parents.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        ISupportFragment top = SupportFragmentDelegate.activeFragment(getSupportFragmentManager());
        if (top != null && SupportFragmentDelegate.dispatchBackPressed(top)) return;
        onBackPressedSupport();
    }

    /** No fragment took the back press: pop the top fragment, or finish when only the root is left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * This stub gives a plain FragmentAnimator, while Fragmentation's activity default is a
     * DefaultVerticalAnimator.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragmentDelegate.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public void pop() {
        SupportFragmentDelegate.pop(getSupportFragmentManager());
    }

    public void post(Runnable runnable) {
        SupportFragmentDelegate.post(runnable);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragmentDelegate.find(getSupportFragmentManager(), fragmentClass);
    }
}
