package com.synerel.sibi.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.Notice;

/**
 * Opened by a tapped push notice: routes to the screen of the notice's type (NoticeRouteUtils), which closes
 * this host when it has opened it, or a dialog that closes it when dismissed.
 */
public class JPushActivity extends BaseActivity {

    public static Intent getIntentInstance(Context context, Notice notice) {
        Intent intent = new Intent(context, JPushActivity.class);
        // Must be the same key onCreate reads back.
        intent.putExtra("mNotice", notice);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Notice notice = (Notice) getIntent().getSerializableExtra("mNotice");
        NoticeRouteUtils route = new NoticeRouteUtils(this);
        // A missing notice, or one the router cannot open, closes the host at once, so no blank
        // page is left behind.
        if (notice != null && route.isCanOpen(notice)) {
            route.toSkip(notice);
        } else {
            finish();
        }
    }
}
