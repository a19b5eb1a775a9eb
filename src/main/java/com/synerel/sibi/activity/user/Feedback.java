/*
 * Sends the text in the input field as feedback through the VIP service's complain request. When
 * the server answers, its message is toasted and the page closes. The header's right icon opens
 * FeedbackList, and the back text closes the page.
 */
package com.synerel.sibi.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import butterknife.ButterKnife;

/**
 * 意见反馈: sends what the user writes; the header icon opens the user's earlier feedback and its replies.
 */
public class Feedback extends BaseActivity implements View.OnClickListener {
    TextView tv_head_title;
    TextView tv_head_back;
    ImageView btn_head_front;
    EditText mEditTextContent;
    Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_feedback);
        ButterKnife.bind(this);
        tv_head_title.setText(R.string.sibi_feedback);
        tv_head_back.setOnClickListener(this);
        btn_head_front.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.btn_head_front:
                startActivity(new Intent(this, FeedbackList.class));
                break;
            case R.id.bnt_commit:
                // Empty input goes no further: the helper handles the hint and no request is sent.
                if (Tools.isEmptyShowHint(mEditTextContent)) return;
                // The progress subscriber wraps the listener, so the onNext below receives the
                // server's answer message.
                HttpMethods.getInstanceVip().complain(new ProgressSubscriber3(new SubscriberOnNextListener3() {
                    @Override
                    public void onNext(ResMsg resMsg) {
                        UIHelper.ToastMessage(Feedback.this, resMsg.getMessage());
                        // Closing here, inside onNext, keeps the page and the typed text open
                        // until the server has answered.
                        finish();
                    }
                }, this), getText(mEditTextContent));
                break;
        }
    }
}
