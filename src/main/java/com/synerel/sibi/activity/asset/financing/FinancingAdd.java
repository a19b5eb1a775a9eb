/*
 * Provides the form for creating a financing offer in the currently selected coin and posts it to
 * the server. The coin arrives as a sticky event in refreshCoin, which also clears the form. The
 * payment-days spinner starts with a prompt item. Its first real selection rebuilds the list
 * without that prompt. commit runs checkData, builds a positional parameter list and sends it
 * through HttpMethods. A success reply clears the form, re-posts the coin and has
 * FinancingActivity show its list.
 */
package com.synerel.sibi.activity.asset.financing;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.FinancingCoin;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinancingAdd extends BaseFragment implements View.OnClickListener {

    private View mView;
    private Activity mContext;

    private DecimalEditText edLcje;
    private TextView tvLcjeBz, tvHintLcje, tvChoiceFkts, tvHintSqll;
    private DecimalEditText edSqll;
    private Spinner mSpinnerFkts;
    private CheckBox cbZdfk;
    private Button bntCommit;
    private FinancingCoin mCurrentCoin;
    /**
     * The prompt text is the spinner's first item until a real choice is made, and checkData
     * compares against it to detect that no day count was picked.
     */
    private String szfkts = Tools.getString(R.string.asset_financing_szfkts);
    private EditText edZjmm;
    private View lLayoutZjmm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.asset_financing_add, container, false);
        mContext = getActivity();
        findView();

        Tools.setSecurePasswordVisibility(lLayoutZjmm);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A coin delivered by refreshCoin before the views existed was only stored there, so its
        // currency label is filled in here.
        if (mCurrentCoin != null) {
            tvLcjeBz.setText(mCurrentCoin.getCurrencyType());
        }

        // Passing false builds the list with the prompt item first and installs the listener that
        // later removes it.
        initSpinnerFkts(false);
    }

    /**
     * Validates the form, then submits it; the server reply is handled asynchronously in
     * doLoanOnNext.
     */
    private void commit() {
        if (!checkData()) return;

        // The parameters are positional: currency type, amount, rate, selected day count, auto-pay
        // flag as "1" or "0", and optionally the fund password.
        List<String> mParamList = new ArrayList<>();
        mParamList.add(mCurrentCoin.getCurrencyType());
        mParamList.add(Tools.getText(edLcje));
        mParamList.add(Tools.getText(edSqll));
        mParamList.add(String.valueOf(mSpinnerFkts.getSelectedItem()));
        //自动付款
        mParamList.add(String.valueOf(cbZdfk.isChecked() ? 1 : 0));
        // The password is appended only when non-empty, so the list holds five or six entries.
        if (!TextUtils.isEmpty(Tools.getText(edZjmm))) {
            mParamList.add(Tools.getText(edZjmm));
        }
        SubscriberOnNextListener3 doLoanOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg t) {
                Tools.toast(t.getMessage());
                // On any other code the server message is still shown but the form keeps its
                // input.
                if ("1000".equals(t.getCode())) {
                    //提交后清空数据
                    resetView();
                    //重新刷新数据
                    Tools.eventBusPost(mCurrentCoin);
                    //跳转到借贷列表界面
                    ((FinancingActivity) mContext).go2List();
                }
            }
        };

        HttpMethods.getInstanceVip().doFinancingOut(new ProgressSubscriber3(doLoanOnNext, mContext), mParamList);
    }

    /**
     * Returns true only when every check passes, and each failing check shows its own short toast.
     */
    private boolean checkData() {

        try {
            //借贷币种:
            //借贷金额:
            //锁定日率:
            //付款天数:
            //自动付款:

            if (mCurrentCoin == null || Tools.isEmpty(tvLcjeBz)) {
                // Without a coin, or with an empty currency label, the user is told data is
                // loading and the host activity, if it is a FinancingActivity, is asked to fetch
                // coins again.
                Tools.toastShort(R.string.loading_data);
                if (mContext instanceof FinancingActivity) {
                    ((FinancingActivity) mContext).getCoins();
                }
                return false;
            }

            //借贷金额
            double mLcje = getDoubleValue(edLcje);
            // Amounts of zero or below are rejected, and the message includes the amount hint
            // label's text.
            if (mLcje <= 0) {
                Tools.toastShort(Tools.getString(R.string.asset_financing_qsz, tvHintLcje.getText()));
                return false;
            }

            //锁定利率
            double mSqll = getDoubleValue(edSqll);
            if (mSqll <= 0) {
                Tools.toastShort(Tools.getString(R.string.asset_financing_qsz, tvHintSqll.getText()));
                return false;
            }
            // Bounds are inclusive: 0.05 and 0.2 pass, while 0.04 or 0.3 are rejected with the
            // allowed range appended to the message.
            if (mSqll < 0.05 || mSqll > 0.2) {
                Tools.toastShort(Tools.getString(R.string.asset_financing_llfw) + "0.05%~0.2%");
                return false;
            }

            //锁定付款天数
            if (TextUtils.equals(szfkts, String.valueOf(mSpinnerFkts.getSelectedItem()))) {
                // The prompt item is still selected, meaning no payment-day count has been chosen.
                Tools.toastShort(Tools.getString(R.string.asset_financing_szfkts));
                return false;
            }

            //资金密码
            if (lLayoutZjmm.getVisibility() == View.VISIBLE && Tools.isEmpty(edZjmm)) {
                // The fund password is required only when its layout is visible, and its own hint
                // is used as the message.
                Tools.toastShort(edZjmm.getHint());
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With isSelected false the items are prompt, 10, 20, 30; with true they are 10, 20, 30 and no
     * listener remains.
     */
    private void initSpinnerFkts(boolean isSelected) {
        List<String> dataList = new ArrayList<>();
        if (!isSelected) {
            dataList.add(szfkts);   //第一个item,说明文字
        }
        // i runs 10, 20, 30 while j counts three passes, giving the day options in steps of ten.
        for (int i = 10, j = 0; j < 3; j++, i += 10) {
            dataList.add(i + "");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.asset_financing_spinner_item, dataList);
        adapter.setDropDownViewResource(R.layout.asset_financing_spinner_dropdown_item);
        mSpinnerFkts.setAdapter(adapter);

        //注册时，第一次显示第一个item值
        if (!isSelected) {
            mSpinnerFkts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Example: picking "20" at position 2 rebuilds the list without the prompt,
                    // then selects position 1, which is "20" in the new list. Position 0 is the
                    // prompt and is ignored.
                    if (position != 0 && (position - 1) >= 0) {
                        initSpinnerFkts(true);
                        // The rebuilt spinner has its listener cleared, so this selection does not
                        // trigger another rebuild.
                        mSpinnerFkts.setSelection(position - 1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // After the prompt is removed, later selections are kept as they are.
            mSpinnerFkts.setOnItemSelectedListener(null);   //清空监听器
        }
    }

    private double getDoubleValue(TextView tv) {
        return toDouble(Tools.getText(tv));
    }

    /**
     * Clears every input and restores the prompt item. Failures are only logged.
     */
    private void resetView() {
        try {
            edLcje.setText("");
            edSqll.setText("");
            edZjmm.setText("");
            cbZdfk.setChecked(false);
            initSpinnerFkts(false);
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * Returns the view cast to whatever type the caller assigns it to, with no check.
     */
    public <T> T findView(int id) {
        return (T) mView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_commit:
                commit();
                break;
            case R.id.tv_choice_fkts:
                // Tapping the label opens the spinner's dropdown.
                mSpinnerFkts.performClick();
                break;
        }
    }

    /**
     * Being sticky, the latest posted coin is delivered again on subscribing, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshCoin(FinancingCoin coin) {
        // The check compares references, so re-posting the same object does nothing, while a
        // different object, even for the same currency, resets the form.
        if (mCurrentCoin == null || mCurrentCoin != coin) {
            mCurrentCoin = coin;
            // Before onCreateView the views are null, so only the coin is stored here.
            if (tvLcjeBz != null) {
                tvLcjeBz.setText(coin.getCurrencyType());
                resetView();
            }
        }
    }

    private void findView() {
        edLcje = (DecimalEditText) mView.findViewById(R.id.ed_lcje);
        tvLcjeBz = (TextView) mView.findViewById(R.id.tv_lcje_bz);
        edSqll = (DecimalEditText) mView.findViewById(R.id.ed_sqll);
        tvChoiceFkts = (TextView) mView.findViewById(R.id.tv_choice_fkts);
        cbZdfk = (CheckBox) mView.findViewById(R.id.cb_zdfk);
        edZjmm = (EditText) mView.findViewById(R.id.ed_zjmm);
        bntCommit = (Button) mView.findViewById(R.id.bnt_commit);
        tvHintLcje = (TextView) mView.findViewById(R.id.tv_hint_lcje);
        tvHintSqll = (TextView) mView.findViewById(R.id.tv_hint_sqll);
        mSpinnerFkts = (Spinner) mView.findViewById(R.id.spinner_fkts);
        lLayoutZjmm = mView.findViewById(R.id.llayout_zjmm);
        // The commit button and the days label both route to onClick.
        tvChoiceFkts.setOnClickListener(this);
        bntCommit.setOnClickListener(this);
        mView.findViewById(R.id.tv_fkts).setOnClickListener(this);
    }

}
