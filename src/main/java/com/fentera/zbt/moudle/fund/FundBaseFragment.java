/*
 * Base for the fund fragments. On attach it keeps its host when that host is a FundBaseActivity
 * (mContext), and sends the token check, graphic code and photos through the host. The form
 * helpers all look up views in mView, the fragment's own layout, so they find nothing until a
 * subclass sets it. Photos taken with getTakePhoto return through the host's takeSuccess to this
 * fragment's takeSuccess.
 */
package com.fentera.zbt.moudle.fund;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.bean.C2cModel;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.synerel.sibi.activity.TakePhotoActivity;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.Tools;

import java.util.Collection;
import java.util.Map;

/**
 * Base of the fund, C2C and OTC fragments: their host (a FundBaseActivity), the cached OTC data,
 * form helpers over the fragment's view, and photos through the host's TakePhoto.
 */
public class FundBaseFragment extends BaseFragment implements View.OnClickListener, TakePhoto.TakeResultListener {
    protected View mView;
    /**
     * Null when the host is not a FundBaseActivity; the helpers then fall back to working without
     * it.
     */
    protected FundBaseActivity mContext;
    protected CommonDataHandle mDataHandle = CommonDataHandle.getInstance();
    /**
     * Only made when there is no FundBaseActivity host to borrow one from.
     */
    private TakePhoto takePhoto;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FundBaseActivity) {
            mContext = (FundBaseActivity) context;
        }
    }

    /** Added to a living activity. */
    protected boolean isUsable() {
        // Checked before touching views or starting screens after an answer from the server, when
        // the fragment may already be gone.
        return isAdded() && getActivity() != null && !Tools.isActivityDestroyed(getActivity());
    }

    protected boolean isTokenOverdue() {
        // Without a FundBaseActivity host only the token is checked and no login screen opens.
        return mContext == null ? !Tools.isToken() : mContext.isTokenOverdue();
    }

    protected void putImgCode(Map params) {
        if (mContext != null) {
            // The host's one-shot graphic code is added and cleared there, so the fragment and the
            // activity never send it twice.
            mContext.putImgCode(params);
        }
    }

    protected void commit() {
    }

    @Override
    public void onClick(View v) {
    }

    // ------------------------------ form helpers ------------------------------

    protected View findViewById(int id) {
        // Null while mView is unset, so the null-checking helpers below do nothing and the casting
        // ones fail.
        return mView == null ? null : mView.findViewById(id);
    }

    protected void setOnClickListener(int... ids) {
        // Ids missing from the layout are skipped; every view found reports to this fragment's
        // onClick.
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    protected void setText(int id, CharSequence txt) {
        ((TextView) findViewById(id)).setText(txt);
    }

    protected void setHint(int id, CharSequence txt) {
        ((TextView) findViewById(id)).setHint(txt);
    }

    /** A value still loading. */
    protected void setText0(int id) {
        // "..." stands in until the value arrives.
        setText(id, "...");
    }

    protected String getTextViewText(int id) {
        return Tools.getText((TextView) findViewById(id));
    }

    protected void setViewVisible(int id) {
        setViewVisible(id, true);
    }

    protected void setViewVisible(int id, boolean isVisible) {
        View view = findViewById(id);
        if (view != null) {
            // Hidden views are GONE, not INVISIBLE, so they leave no gap in the layout.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setViewGone(int id) {
        setViewVisible(id, false);
    }

    protected boolean isShown(int id) {
        View view = findViewById(id);
        return view != null && view.isShown();
    }

    protected boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    protected boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /** The text view viewId is empty; if so msgId is toasted. */
    protected boolean isEmpty(int viewId, int msgId) {
        // Looks the view up in mView through Tools, which also does the toast.
        return Tools.isEmpty(mView, viewId, msgId);
    }

    /** The payment types ("1,2,3": bank card, Alipay, WeChat) as their logos in the layout. */
    public static void setPayTypeView(LinearLayout layout, String payWay) {
        if (layout == null) {
            return;
        }
        // The layout is emptied first, so calling again replaces the logos instead of adding to
        // them; an empty payWay leaves it empty.
        layout.removeAllViews();
        if (TextUtils.isEmpty(payWay)) {
            return;
        }
        C2cModel model = new C2cModel();
        // 16 dp per logo; the right margin is a quarter of that, 4 dp. For "1,3" two logos are
        // added, in that order.
        int size = DeviceUtil.dp2px(layout.getContext(), 16);
        for (String type : payWay.split(",")) {
            ImageView logo = new ImageView(layout.getContext());
            // The C2cModel is made only to map each type number to its logo.
            logo.setImageResource(model.getPayLogo(Tools.toInt(type)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 4;
            layout.addView(logo, params);
        }
    }

    // ------------------------------ photos ------------------------------

    /** The host's TakePhoto; what it takes comes back to this fragment's takeSuccess. */
    public TakePhoto getTakePhoto() {
        if (mContext != null) {
            // Marks this fragment as the receiver; the host's takeSuccess, takeFail or takeCancel
            // clears the mark again.
            mContext.photoFragment = this;
            return mContext.getTakePhoto();
        }
        if (takePhoto == null) {
            // Without a FundBaseActivity host the fragment keeps its own TakePhoto, with itself as
            // the result listener.
            takePhoto = new TakePhotoImpl(getActivity(), this);
        }
        return takePhoto;
    }

    protected void configCompress(TakePhoto takePhoto) {
        TakePhotoActivity.configCompress(takePhoto);
    }

    protected void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoActivity.configTakePhotoOption(takePhoto);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the failure text from TakePhoto.
        Tools.toast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
