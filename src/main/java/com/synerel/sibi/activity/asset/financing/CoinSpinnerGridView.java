/*
 * Shows a coin picker as a dialog anchored to the top of the screen, holding a grid built from a
 * Realm list of FinancingCoin. The caller constructs it, which inflates the layout and builds the
 * dialog, then calls initGridView with the list, then uses show and dismiss. The selected coin is
 * held in mCurrentCoin and announced through Tools.eventBusPost, either when initGridView picks
 * the first coin or when a grid cell is tapped. Later calls to initGridView only re-notify the
 * adapter built on the first call.
 */
package com.synerel.sibi.activity.asset.financing;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.FinancingCoin;
import com.synerel.sibi.tool.Tools;

import io.realm.RealmResults;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * <p>
 *     币种选择下拉框
 * <p/>
 */

public class CoinSpinnerGridView {

    /**
     * Dialog whose content view is mView; created once in the constructor and reused for every
     * show and dismiss.
     */
    private Dialog mDialog;
    private View mView;
    private Context mContext;

    private GridView mGridView;
    private QuickAdapter mQuickAdapter;
    /**
     * Stored only on the call that creates the adapter; the adapter keeps reading this same list
     * afterwards.
     */
    private RealmResults<FinancingCoin> mFinancingCoinList;

    /**
     * 当前币种
     */
    private FinancingCoin mCurrentCoin;

    /**
     * The layout is inflated with no parent, and mGridView must be looked up before initDialog
     * hands mView to the dialog.
     */
    public CoinSpinnerGridView(Context mContext) {
        this.mContext = mContext;
        mView = LayoutInflater.from(mContext).inflate(R.layout.asset_financing_coin_spinner, null);
        mGridView = findView(R.id.gridview);

        initDialog();
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {

        mDialog = new Dialog(mContext, R.style.Custom_Progress);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(true);

        // Top gravity plus a y offset of 45dp places the full-width, wrap-height dropdown below a
        // header of that height, dimming the rest to 40%.
        mDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.y = Tools.dp2px(45);
        lp.dimAmount = 0.4f;
        lp.height = WRAP_CONTENT;
        lp.width = MATCH_PARENT;

        Window w = mDialog.getWindow();
        w.setWindowAnimations(R.style.dialogWindowAnim);
        w.setAttributes(lp);
    }

    /**
     * 初始化Dialog数据
     */
    public void initGridView(final RealmResults<FinancingCoin> mFinancingCoinList) {

        // Every call with a non-empty list makes its first element current and posts it, even if
        // it was already current.
        if (mFinancingCoinList != null && !mFinancingCoinList.isEmpty()) {
            mCurrentCoin = mFinancingCoinList.first();
            Tools.eventBusPost(mCurrentCoin);
        }

        // When the adapter exists, the new list argument is ignored apart from the first-coin
        // selection above; only notifyDataSetChanged runs.
        if (mQuickAdapter != null && this.mFinancingCoinList != null) {
            refresh();
        } else {
            this.mFinancingCoinList = mFinancingCoinList;
            // convert fills one grid cell per coin, using market_grid_item for the icon and
            // currency name.
            mQuickAdapter = new QuickAdapter<FinancingCoin>(mContext, R.layout.market_grid_item, mFinancingCoinList) {
                @Override
                protected void convert(BaseAdapterHelper helper, final FinancingCoin item) {
                    try {
                        View view = helper.getView();
                        // The icon URL comes from CurrencySetDao by currency type; if loading
                        // fails, the inner catch logs it and the name is still set.
                        CurrencyData data = CurrencySetDao.getInstance().getCurrencyData(item.getCurrencyType());
                        try {
                            ImageView img_market_currency = view.findViewById(R.id.img_market_currency_type);
                            Glide.with(mContext)
                                    .load(data.iconUrl64())
                                    .error(R.mipmap.btn_market_unknown)
                                    .into(img_market_currency);
                        } catch (Exception e) {
                            Tools.printStackTrace(this, e);
                        }

                        helper.setText(R.id.tv_market_currency_name, item.getCurrencyType());

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                // Posts only when the tapped object is not the one already held,
                                // compared by reference; the dialog closes either way.
                                if (mCurrentCoin == null || mCurrentCoin != item) {
                                    mCurrentCoin = item;
                                    Tools.eventBusPost(item);
                                }
                            }
                        });
                    } catch (Exception e) {
                        Tools.printStackTrace(this, e);
                    }
                }
            };
            mGridView.setAdapter(mQuickAdapter);
            // The grid becomes visible and the progress bar is hidden only once an adapter is
            // attached.
            mGridView.setVisibility(View.VISIBLE);
            ((View) findView(R.id.progressbar)).setVisibility(View.GONE);
        }
    }

    public void refresh() {
        if (mQuickAdapter != null) {
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示下拉框
     * */
    public void show () {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * 隐藏下拉框
     * */
    public void dismiss () {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public FinancingCoin getCurrentCoin() {
        return mCurrentCoin;
    }

    /**
     * Unchecked generic cast: the caller's target type decides the cast, so a mismatched type
     * fails at the assignment with ClassCastException.
     */
    public <T> T findView(int resid) {
        return (T) mView.findViewById(resid);
    }
}
