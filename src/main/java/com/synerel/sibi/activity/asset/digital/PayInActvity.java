/*
 * Shows the deposit address of one coin as text and as a QR image. The user can copy the address
 * and memo, save the QR image to the gallery and open the record screen. initView reads the
 * currency from the intent extras, looks up its CoinSetModel and decides whether a chain selector
 * is shown. Each address request, whether started there or by a radio button change, fills
 * rechargeQRCode and memo through a listener that redraws the QR image, the address text and the
 * memo row. Those two fields are the state shared by the request callbacks and the copy actions in
 * onClick.
 */
package com.synerel.sibi.activity.asset.digital;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.android.QuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.FundJson;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.Utils;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.CoinSetModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;
import com.fentera.zbt.utils.BitmapUtils;
import com.fentera.zbt.utils.ToastUtils;
import com.fentera.zbt.view.dialog.AlertDialog;

import java.io.File;
import java.util.HashMap;

public class PayInActvity extends PayBaseActivity {
    TextView tv_hint, tv_djfz, tv_save_address, tvCopyAddress, tvCopyLable;

    View view_one, view_two, view_three;
    /**
     * Address and memo from the last successful request. Both are reset to empty when the chain
     * selection changes.
     */
    private String rechargeQRCode = "",memo;
    RadioButton rbEcr, rbOmni,rb_trc;
    private String currencyType;
    LinearLayout ll_hint,ll_rg,llayoutChainType;
    ImageView img_ewm,iv_back,iv_right_icon;
    TextView tv_header_title;
    private QuickAdapter<FundJson> adapter;

    RadioGroup radioGroup;
    /**
     * Set in initView from HttpDataHandle for the upper-cased currency, and read again by the
     * radio listener and the hint text.
     */
    CoinSetModel coinInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_currency_recharge);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Binds the views before any of the fields below are touched.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this); // 状态栏透明
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏字体深色
        Bundle bundle = getIntent().getExtras();
        view_one.setVisibility(View.INVISIBLE);
        view_two.setVisibility(View.VISIBLE);
        // The currency is upper-cased once here, so every later label and lookup uses, for
        // example, "USDT" even if the extra was "usdt".
        currencyType = bundle.getString("currencyType").toUpperCase();
        coinInfo = HttpDataHandle.INSTANCE.getCoinInfo(currencyType);

        tv_djfz.setText(String.format(getString(R.string.asset_wddz), currencyType));


        // There are three cases. With no multi-chain coin configured, a single address is
        // requested for the currency itself. With a multi-chain coin and isMultiChain true, the
        // selector is shown and the multi-chain coin's address is requested first, matching the
        // initial view_one/view_two state of the rb_ecr branch. With a multi-chain coin and
        // isMultiChain false, it falls back to the single-address case.
        if(TextUtils.isEmpty(coinInfo.getMultiChainCoin())){
            llayoutChainType.setVisibility(View.GONE);
            ll_rg.setVisibility(View.GONE);
            getPayinAddress(currencyType);
        } else {
            if(coinInfo.isMultiChain()){
                llayoutChainType.setVisibility(View.VISIBLE);
                ll_rg.setVisibility(View.VISIBLE);
                getPayinAddress(coinInfo.getMultiChainCoin());

                tv_djfz.setText(String.format(getString(R.string.asset_wddz), "ERC20_"+currencyType));
            } else {
                llayoutChainType.setVisibility(View.GONE);
                ll_rg.setVisibility(View.GONE);
                getPayinAddress(currencyType);
            }
        }
        tv_header_title.setText(currencyType + " " + getString(R.string.trans_cz));
        // A plain AlertDialog is shown when the coin needs remarks.
        if (coinInfo.isRemarksRequired()) {
            new AlertDialog(this).show();
        }
        iv_right_icon.setOnClickListener(this);
        tvCopyAddress.setOnClickListener(this);
        tv_save_address.setOnClickListener(this);
        tvCopyLable.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        ll_hint.setVisibility(View.VISIBLE);
        // String.replace swaps every occurrence: each "BTC" becomes the currency, each "x" the
        // inbound count and each "y" the outbound count. For example, with 3 and 12 a text "x ...
        // y" reads "3 ... 12".
        tv_hint.setText(getString(R.string.zbt_c2c_operation47).replace("BTC", currencyType.toUpperCase())
                .replace("x", coinInfo.getInConfigTimes() + "").replace("y", coinInfo.getOutConfigTimes() + ""));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clears the previous address, memo, QR image and memo row first, so nothing from
                // the previous chain stays visible while the new request is pending.
                rechargeQRCode = "";
                memo = "";
                img_ewm.setImageBitmap(null);
                setText(R.id.txt_address, "");
                findViewById(R.id.ll_lable).setVisibility(View.GONE);
                switch (i){
                    case R.id.rb_ecr: {
                        view_one.setVisibility(View.INVISIBLE);
                        view_two.setVisibility(View.VISIBLE);
                        tv_djfz.setText(String.format(getString(R.string.asset_wddz), "ERC20_"+currencyType));
                        getPayinAddress(coinInfo.getMultiChainCoin());
                        break;
                    }
                    case R.id.rb_omni: {
                        view_one.setVisibility(View.INVISIBLE);
                        view_two.setVisibility(View.INVISIBLE);
                        tv_djfz.setText(String.format(getString(R.string.asset_wddz), currencyType));
                        getPayinAddress(currencyType);
                        break;
                    }
                    // The only branch that uses the tagged request, sending "trx" as the tag with
                    // the currency itself as the coin.
                    case R.id.rb_trc: {
                        view_one.setVisibility(View.VISIBLE);
                        view_two.setVisibility(View.INVISIBLE);
                        tv_djfz.setText(String.format(getString(R.string.asset_wddz), "TRC20_"+currencyType));
                        getPayinAddress(currencyType, "trx");
                        break;
                    }
                }
            }
        });
    }

    /**
     * Same display logic as the one-argument overload below, but the request goes through the
     * tagged overload.
     */
    private void getPayinAddress(String coin, String tag){
        getPayinAddress(coin, tag, new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                try {
                    // The QR image encodes exactly the address text shown under it, drawn as a
                    // square of the same 180-based size in both dimensions.
                    rechargeQRCode = result.getString("address");
                    memo = result.getString("memo");
                    Bitmap mBitmap = Utils.createImage(rechargeQRCode,  Utils.dp2px(PayInActvity.this, 180), Utils.dp2px(PayInActvity.this, 180), null);
                    img_ewm.setImageBitmap(mBitmap);
                    setText(R.id.txt_address, rechargeQRCode);
                    // The memo row appears only for a non-empty memo, so coins without one keep it
                    // hidden.
                    if(!TextUtils.isEmpty(memo)){
                        findViewById(R.id.ll_lable).setVisibility(View.VISIBLE);
                        setText(R.id.tv_memo, memo);
                    } else {
                        findViewById(R.id.ll_lable).setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Same request as the base class's getPayinAddress, plus a "tag" parameter. Failures show the
     * server info and listener errors are logged.
     */
    protected void getPayinAddress(String coin, String tag, final WrapperResultModel.OnNextListener onNextListener) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("coin", coin.toLowerCase());
        param.put("isGet", true);
        param.put("tag", tag);

        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                try {
                    if (result.isFailed()) {
                        Tools.toastShort(result.getInfo());
                        return;
                    }
                    if (onNextListener!=null){
                        onNextListener.onNext(result);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }

        };

        FundSource.Companion.instance().getPayinAddress(param, onNext);

    }
    /**
     * Resolves to the base class's two-argument request and applies the result to the screen.
     */
    private void getPayinAddress(String coin) {
        getPayinAddress(coin, new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                try {
                    rechargeQRCode = result.getString("address");
                    memo = result.getString("memo");
                    Bitmap mBitmap = Utils.createImage(rechargeQRCode,  Utils.dp2px(PayInActvity.this, 180), Utils.dp2px(PayInActvity.this, 180), null);
                    img_ewm.setImageBitmap(mBitmap);
                    setText(R.id.txt_address, rechargeQRCode);
                    if(!TextUtils.isEmpty(memo)){
                        findViewById(R.id.ll_lable).setVisibility(View.VISIBLE);
                        setText(R.id.tv_memo, memo);
                    } else {
                        findViewById(R.id.ll_lable).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The bundle is filled only for the record screen, which receives type "1" and the
        // currency through UIHelper.showRecord.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_address:
                // Copies whatever address the last request left, which is empty right after a
                // chain switch until the new response arrives.
                Tools.copy("" + rechargeQRCode, mContext);
                break;
            case R.id.tv_copy_lable:
                Tools.copy("" + memo, mContext);
                break;
            case R.id.tv_save_address:
                verifyStoragePermissions();
                break;
            case R.id.iv_right_icon:

                bundle.putString("type", "1");
                bundle.putString("currencyType", currencyType);
                UIHelper.showRecord(mContext, bundle);
                break;
            default:
                break;
        }

    }
 
    /**
     * Checks only the write permission. When it is missing, both storage permissions are requested
     * with request code 1 and nothing is saved on this tap.
     */
    protected void verifyStoragePermissions() {

        // Check if we have write permission
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            // Saves the drawing cache of the QR view, so the file holds what the view currently
            // displays. The toast appends the saved file's path.
            img_ewm.buildDrawingCache();
            Bitmap bitmap = img_ewm.getDrawingCache();
            File file = BitmapUtils.saveImageToGallery(this, bitmap);
            ToastUtils.INSTANCE.toast(getString(R.string.save_pic_success)+"-"+file.getAbsolutePath());
        }

    }
 
    /**
     * The lifecycle overrides below only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
