/*
 * Hosts a notice list whose type comes from the "mType" intent extra, defaulting to 0. The type
 * sets the header title through NoticeSynchronization and selects the NoticeListFragment placed in
 * the container. initFragment removes any fragment already in the container before adding the new
 * one, so a recreated activity does not stack a second list.
 */
package com.synerel.sibi.activity.notice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;

public class NoticeListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvHeadTitle;
    private Fragment mFragment;

    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        initView();
        initFragment();
    }

    private void initView() {
        mType = getIntent().getIntExtra("mType", mType);

        findViewById(R.id.tv_head_back).setOnClickListener(this);
        tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        tvHeadTitle.setText(NoticeSynchronization.getDefaultTitle(mType));
    }

    private void initFragment() {
        Fragment mFragment = NoticeListFragment.getInstance(mType);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        // When the field is unset, for example after the activity is recreated and the fragment
        // manager restores its fragments, the fragment already attached to the container is looked
        // up.
        if (this.mFragment == null) {
            this.mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        if (this.mFragment != null) {
            trans.remove(this.mFragment);
        }

        trans.add(R.id.fragment_container, mFragment);
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved, at the cost of the change being lost if that state is restored.
        trans.commitAllowingStateLoss();
        this.mFragment = mFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
        }
    }
}
