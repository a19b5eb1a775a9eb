package com.synerel.sibi.fragment.kline;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sibi.R;
import com.synerel.sibi.fragment.BaseFragment;

/**
 * The first tab of the comment interactions (beside KCommentFragment); nothing in the app gives it data, so it
 * shows its empty state.
 */
public class KCapitalFragment extends BaseFragment {

    /**
     * The context is not used; each call returns a new fragment with no arguments.
     */
    public static KCapitalFragment newInstance(Context context) {
        return new KCapitalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.layout_fragment_k_capital, container, false);
    }
}
