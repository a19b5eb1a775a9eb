/*
 * Shows a fixed layout titled by a string resource; its back text closes the screen.
 */
package com.synerel.sibi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sibi.R;

import butterknife.ButterKnife;

/**
 * 打赏 in CNY: the WeChat and Alipay payment codes.
 */
public class RewardActivity extends BaseActivity {
    TextView tv_head_title;
    TextView tv_head_back;
    ImageView img_wx_erm;
    ImageView img_zfb_erm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        // Binding runs after setContentView, because the views it binds live in that layout.
        ButterKnife.bind(this);
        tv_head_title.setText(R.string.user_dscny);
        tv_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
