/*
 * Opens as a status page that fetches the user's identity verification status from the server,
 * routes to the matching screen and closes itself. onCreate sets up the views and the response
 * listener before the token check and the request. The listener copies the status, failure reason
 * and country fields, then picks a route by status string. For "0", "3" and "6" it opens
 * high-level verification with the failure reason, and for "4" and "7" simple verification with
 * the country code and name. "1" and "5" show a hint toast, and any other value shows the success
 * toast.
 */
package com.synerel.sibi.activity.user.Identity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.IdentityAuthResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;

/**
 * 身份认证状态页
 */
public class IdentityAuthActivity extends SwipeBackActivity implements View.OnClickListener {
    private Activity context;
    private TextView tv_head_title, tv_head_back;

    private UserInfo userInfo;
    private SubscriberOnNextListener2 getIdentityAuthOnNext;//获取认证资料

    /**
     * Starts at "0" and is overwritten by the server status before it is read.
     */
    private String identityAuthStutas = "0";
    private String failReason = "";
    private String countryCode = "";
    private String country = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_identity_auth);
        context = this;
        initView();
        initData();
        getIdentityAuthStatus();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // When the token check fails the activity finishes, though the status request in onCreate
        // is still sent.
        userInfo = UserDao.getInstance().getIfon();
        if (!is_token(userInfo)) {
            finish();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_head_title = (TextView) this.findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.user_gjsmrz);

        tv_head_back = (TextView) this.findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);

        // The listener is built here so it exists before getIdentityAuthStatus hands it to the
        // subscriber.
        getIdentityAuthOnNext = new SubscriberOnNextListener2<IdentityAuthResult>() {
            @Override
            public void onNext(IdentityAuthResult identityAuthResult) {
                identityAuthStutas = identityAuthResult.getStatus();
                failReason = identityAuthResult.getFailReason();
                countryCode = identityAuthResult.getCountryCode();
                country = identityAuthResult.getCountry();

                // Example: status "3" opens the high-level page with the stored failReason; status
                // "2" falls to the default branch and only shows the success toast.
                switch (identityAuthStutas) {
                    case "0":
                    case "3":
                    case "6":
                        //跳转高级认证
                        UIHelper.showHighIdentityAuth(context, failReason);
                        break;
                    case "4":
                    case "7":
                        //跳转简单认证
                        UIHelper.showSimpleIdentityAuth(context, countryCode, country);
                        break;
                    case "1":
                    case "5":
                        UIHelper.ToastMessage(context, R.string.safety_identification_hint);
                        break;
                    default:
                        UIHelper.ToastMessage(context, R.string.safety_identification_suc);
                        break;
                }
                // Every branch ends here, so this page never stays on screen after the status
                // arrives.
                finish();
            }
        };
    }

    private void getIdentityAuthStatus() {
        // The progress subscriber is tied to this activity and calls the listener above with the
        // parsed result.
        HttpMethods.getInstanceVip().getIdentityAuthStatus(new ProgressSubscriber2<IdentityAuthResult>(getIdentityAuthOnNext, this));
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
