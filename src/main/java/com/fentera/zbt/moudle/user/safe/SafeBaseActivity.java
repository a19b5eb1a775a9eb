/*
 * Base screen for the security pages: a back-button header, short view lookups, text and
 * visibility setters, and emptiness checks that can toast a field's hint. It also handles the
 * graphic captcha step. A sticky main-thread event delivers a captcha value into imgCode and
 * triggers commit(), and putImgCode moves that value into the next request's parameters once.
 * Sending a code is handed to FundBaseActivity.
 */
package com.fentera.zbt.moudle.user.safe;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.swipebacklayout.SwipeBackActivity;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.utils.EventBusUtils;

import java.util.Collection;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class SafeBaseActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Assigned in setContentView rather than onCreate, so it is null until a layout has been set.
     */
    protected Activity mContext ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        mContext = this;
        super.setContentView(layoutResID);
    }

    /**
     * Call after the layout is set; the layout must contain tv_head_back, or findViewById returns
     * null and this throws.
     */
    protected void initBaseView() {
        findViewById(R.id.tv_head_back).setOnClickListener(this);
    }

    /**
     * Also receives clicks from the view wired in setHeadFront; a subclass overriding this should
     * keep the back case.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) {
            finish();
        }
    }

    public void toSendCode(int codeType, String imgCode, Runnable onSuccess) {
        FundBaseActivity.toSendCode(codeType, imgCode, onSuccess);
    }

    /**
     * Passes the pending imgCode field, which is null when no captcha has arrived.
     */
    public void toSendCode(int codeType, Runnable onSuccess) {
        FundBaseActivity.toSendCode(codeType, imgCode, onSuccess);
    }

    protected void setHeadTitle(int id) {
        ((TextView) findViewById(R.id.tv_head_title)).setText(id);
    }
    protected void setHeadFront(int id) {
        TextView tv_head_front=findView(R.id.tv_head_front);
        tv_head_front.setText(id);
        tv_head_front.setOnClickListener(this);
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    public <T extends View> T findView(int id) {
        return (T)getDelegate().findViewById(id);
    }
    /**
     * Missing ids are ignored, unlike the setText helpers, which throw on them.
     */
    protected void setViewVisible(int id) {
        if (findViewById(id)!=null) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    protected void setViewGone(int id) {
        if (findViewById(id)!=null) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    protected void setText(int id, CharSequence txt) {
        ((TextView) findViewById(id)).setText(txt);
    }
    protected void setText(int id, int txt) {
        ((TextView) findViewById(id)).setText(txt);
    }

    /**
     * Sets the text, then hides the view if the text read back is empty and shows it otherwise.
     */
    protected void setText_Visible(int id, CharSequence txt) {
        ((TextView) findViewById(id)).setText(txt);
        if (isEmpty(id)) {
            setViewGone(id);
        } else {
            setViewVisible(id);
        }
    }

    protected void setText0(int id) {
        ((TextView) findViewById(id)).setText("0.00");
    }

    /**
     * 获取文本框内容
     */
    protected String getTextViewText(int id) {
        return Tools.getText((TextView) findViewById(id));
    }
    /**
     * @return 如果editTextViewId为空 返回true 显示通过editTextViewHintId吐司
     */
    protected boolean isEmptyShowHint(int editTextViewId, int editTextViewHintId) {
        CharSequence txt = ((TextView) findViewById(editTextViewHintId)).getHint();
        return Tools.isEmpty(findViewById(android.R.id.content),editTextViewId, txt);
    }
    /**
     * @return 如果editTextViewId为空 返回true 显示editTextViewId的提示吐司
     */
    protected boolean isEmptyShowHint(int editTextViewId){
        return isEmptyShowHint(editTextViewId,editTextViewId);
    }
    /**
     * 为空时不会提示
     */
    protected boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }
    /**
     * 为空时不会提示
     */
    protected boolean isEmpty(Collection mCollection) {
        return mCollection == null || mCollection.isEmpty();
    }
    /**
     * 为空时不会提示
     */
    protected boolean isEmpty(JSONArray mCollection) {
        return mCollection == null || mCollection.length()==0;
    }
    /**
     * @return 如果是id为空    不会吐丝 返回true
     */
    protected boolean isEmpty(int id) {
        return isEmpty(getTextViewText(id));
    }
    /**
     * @return 如果editTextViewId为空 返回true 显示通过editTextViewHintId吐司
     */
    protected boolean isEmpty(int editTextId, int editTextViewHintId) {
        return Tools.isEmpty(findViewById(android.R.id.content),editTextId, editTextViewHintId);
    }

    /**
     * 获取数据
     */
    protected void getBundleString(String key) {
        Bundle bundle = getIntent().getExtras();
        bundle.getString("key", null);
    }
    /**
     * False when the view is missing or when it or any ancestor is not visible.
     */
    protected boolean isShown(int id) {
        View view=findViewById(id);
        return view!=null&&view.isShown();
    }

    protected static boolean isTokenOverdue() {
        return !Tools.isToken();
    }

    /**
     * Hook run when a captcha value arrives; it does nothing here, so subclasses override it to
     * resend their request.
     */
    protected void commit() {

    }

    /**
     * Captcha value waiting for the next request; null or empty means none is pending.
     */
    protected String imgCode;

    /**
     * Cleared after being added so one captcha value is sent with a single request only.
     */
    protected void putImgCode(Map<String, Object> params) {
        if (!isEmpty(imgCode)) {
            params.put("imgCode", imgCode);
            imgCode = null;
        }
    }

    /**
     * Being sticky, an event posted before registration is still delivered, and MAIN makes
     * commit() run on the UI thread. It acts only when EventBusUtils accepts the message for this
     * screen, and msg.obj is turned into text with String.valueOf.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void needGraphicVerificationCode(Message msg) {
        try {
            if (EventBusUtils.INSTANCE.isNeedGraphicVerificationCode(mContext,msg)) {
                imgCode = String.valueOf(msg.obj);
                if (!isEmpty(imgCode)) {
                    commit();
                }
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

}
