package com.synerel.sibi.activity.asset.c2c;

import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;

/**
 * Base of the C2C pages: the header's back text closes the page and setHeadTitle titles it.
 */
public class C2CBaseActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up only after super.setContentView has inflated the layout; a layout without
        // tv_head_back is left unwired.
        View back = findViewById(R.id.tv_head_back);
        if (back != null) back.setOnClickListener(this);
    }

    /**
     * Does nothing when the layout has no tv_head_title.
     */
    protected void setHeadTitle(int resId) {
        TextView title = findViewById(R.id.tv_head_title);
        if (title != null) title.setText(resId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) finish();
    }
}
