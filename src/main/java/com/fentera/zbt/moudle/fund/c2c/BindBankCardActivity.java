/*
 * Lets a user who passes the login and identity checks enter a bank card number, either typed into
 * edBankNumber or read from a photo of the card. A photo, arriving through takeSuccess or a
 * RESULT_PICK result, goes to toCreditCard, which compresses and Base64-encodes it, signs the
 * request fields with appKey and posts them to creditCardUrl. On a successful reply, item 0 fills
 * edBankNumber, the first four characters of item 3 become mBankName, and showCard swaps the card
 * panel for a confirm panel holding the number in groups of four. Either next button then opens
 * AddBankCard with the number, plus the bank name when one is known, and closes this screen.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jph.takephoto.model.TResult;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.user.myself.TakePhotoBaseActivity;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.CreditCard;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.moudle.fund.setting.SelectBankActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 资金管理-》绑定银行卡
 */
public class BindBankCardActivity extends TakePhotoBaseActivity implements View.OnClickListener {


    /**
     * Endpoint that toCreditCard posts the signed form to.
     */
    private final String creditCardUrl = "https://api.ai.qq.com/fcgi-bin/ocr/ocr_creditcardocr";
    /**
     * Used only by getReqSign to compute the sign field; it is not put into the form itself here.
     */
    private final String appKey = "YOUR_APP_KEY";
    /**
     * Given with the Base64 image to CreditCardUtils, which builds the request fields from them.
     */
    private final int appId = 0;
    //选取图片的请求码
    protected static int RESULT_PICK = 101;
    /**
     * Holds the typed or scanned card number; btn_next reads it and toCreditCard overwrites it.
     */
    private TextView edBankNumber;
    /**
     * Set only by a scan and sent only on the btn_next_card path. If reading item 3 fails, it
     * keeps its earlier value; if only the cut to four characters fails, it holds the uncut item
     * string.
     */
    private String mBankName;
    protected Dialog dialog;
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initData may finish the
        // screen right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_bank_card_bind);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.tv_head_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_title)).setText(R.string.label_c2c_bdyhk);
        edBankNumber = (TextView) findViewById(R.id.ed_bank_number);
    }

    /**
     * Closes the screen unless is_token accepts the user. A user whose isSimplePass flag is false
     * is sent to identity auth first; otherwise the real name is shown.
     */
    private void initData() {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo)) {
            // Boolean.parseBoolean returns false for null or any text other than "true" (any
            // case), so a missing flag counts as not passed.
            boolean isSimplePass = Boolean.parseBoolean(userInfo.getIsSimplePass());
            if (!isSimplePass) {
                UIHelper.showIdentityAuth(context);
                finish();
            } else {
                ((TextView) findViewById(R.id.tv_name)).setText(userInfo.getRealName());
            }
        } else {
            finish();
        }

    }

    /**
     * 使用腾讯API扫描银行卡
     */
    private void toCreditCard(Uri uri) {
        // Kept final because showCard, run later from the response callback, loads the image from
        // this path.
        final String path = Tools.getRealFilePathFromUri(uri);
        File file = new CreditCardUtils().compress(path);
        String fileStr = CreditCardUtils.encodeBase64File(file);
        final CreditCardUtils mCreditCardUtils = new CreditCardUtils(appId, fileStr);
        //请求参数服务器
        Map<String, String> bodyParam = mCreditCardUtils.getRequestMap();
        //计算签名
        String signInfo = mCreditCardUtils.getReqSign(bodyParam, appKey);
        //拼接最终请求服务器的sign
        bodyParam.put("sign", signInfo);
        // A new client is built for every scan.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();//创建表单请求体
        // The form holds every field from getRequestMap plus sign; the debug log prints only each
        // value's length, not the value.
        for (String key : bodyParam.keySet()) {
            Tools.debugLog("key=%s, length=%s", key, bodyParam.get(key).length());
            formBody.add(key, bodyParam.get(key));
        }
        Request request = new Request.Builder()
                .url(creditCardUrl)
                .post(formBody.build())//传递请求体
                .build();
        // Dismissed in onFailure, or in the finally block of onResponse, whichever path the call
        // takes.
        Tools.showLoadingProgress(this);
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread, so view updates are posted with
        // runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Tools.toast(R.string.label_c2c_credit_Card_fail);
                Tools.dismissLoadingProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in str for logging and parsing.
                String str = response.body().string();
                Tools.debugLog(str);
                try {
                    final CreditCard mCreditCard = new Gson().fromJson(str, CreditCard.class);
                    // A null parse result or a nonzero ret both count as a failed scan.
                    if (mCreditCard == null || mCreditCard.getRet() != 0) {
                        Tools.toast(R.string.label_c2c_credit_Card_fail);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Item 0 of the reply is taken as the card number. An empty item
                                // list is reported as a failed scan.
                                if (mCreditCard.getData().getItem_list().isEmpty()) {
                                    Tools.toast(R.string.label_c2c_credit_Card_fail);
                                    return;
                                }
                                final String mCardNumber = mCreditCard.getData().getItem_list().get(0).getItemstring();//卡号
                                edBankNumber.setText(mCardNumber);
                                try {
                                    // Example: an item string of 10 characters keeps only its
                                    // first 4. A string shorter than 4 throws, and the catch just
                                    // logs it.
                                    mBankName = mCreditCard.getData().getItem_list().get(3).getItemstring();//银行名字
                                    mBankName = mBankName.substring(0, 4);
                                } catch (Exception e) {
                                    Tools.printStackTrace(e);
                                }

                                showCard(path, mCardNumber);
                            }
                        });

                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported like a failed scan. The finally may hide the
                    // progress before the posted UI runnable has run.
                    Tools.toast(R.string.label_c2c_credit_Card_fail);
                } finally {
                    Tools.dismissLoadingProgress();
                }
            }
        });
    }

    //显示银行卡图片, 卡号每4位一组填入确认框
    private void showCard(String imgPath, String num) {
        // The whole body is guarded; any exception is logged and the screen stays as it was at
        // that point.
        try {
            // The confirm panel replaces the card panel even when num is empty.
            findViewById(R.id.llayout_confirm).setVisibility(View.VISIBLE);
            findViewById(R.id.llayout_card).setVisibility(View.GONE);
            ImageView img = (ImageView) findViewById(R.id.img_card);
            // Glide loads the local photo and shows btn_market_unknown if it cannot be read.
            Glide.with(this).load(new File(imgPath)).error(R.mipmap.btn_market_unknown).into(img);
            if (TextUtils.isEmpty(num)) {
                return;
            }
            ArrayList<Integer> txtList = new ArrayList<Integer>();
            txtList.add(R.id.ed_confirm1);
            txtList.add(R.id.ed_confirm2);
            txtList.add(R.id.ed_confirm3);
            txtList.add(R.id.ed_confirm4);
            txtList.add(R.id.ed_confirm5);
            String str;
            int index = 0;
            int step = 4;
            int len = num.length();
            // Splits num into groups of four, one per box. Example: 19 characters gives ranges
            // 0-4, 4-8, 8-12, 12-16 and 16-19, so the fifth box gets 3 characters.
            for (int start = 0; start < len; start += step) {
                int end = Math.min(len, start + step);
                str = num.substring(start, end);//0~4
                ((TextView) findViewById(txtList.get(index))).setText(str);
                index++;
            }
            // Clears the unused boxes so a shorter number does not keep groups from an earlier
            // scan; a 16-character number fills four boxes and clears the fifth.
            for (; index < txtList.size(); index++) {
                ((TextView) findViewById(txtList.get(index))).setText("");
            }
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * Joins the five boxes in order, so edits the user makes in any box are included. The result
     * is empty only when all five are empty.
     */
    private String getCardNumber() {
        StringBuffer mCardNumber = new StringBuffer();
        mCardNumber.append(Tools.getText(((TextView) findViewById(R.id.ed_confirm1))));
        mCardNumber.append(Tools.getText(((TextView) findViewById(R.id.ed_confirm2))));
        mCardNumber.append(Tools.getText(((TextView) findViewById(R.id.ed_confirm3))));
        mCardNumber.append(Tools.getText(((TextView) findViewById(R.id.ed_confirm4))));
        mCardNumber.append(Tools.getText(((TextView) findViewById(R.id.ed_confirm5))));
        return mCardNumber.toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;

        switch (v.getId()) {
            case R.id.btn_next:
                // btn_next takes the typed number, while btn_next_card takes the confirm boxes and
                // adds mBankName only when it is non-empty.
                if (TextUtils.isEmpty(getText(edBankNumber))) {
                    Tools.toast(R.string.asset_add_bank_kh);
                } else {
                    intent = new Intent(context, AddBankCard.class);
                    intent.putExtra("mBankNumber", getText(edBankNumber));
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_next_card:
                if (TextUtils.isEmpty(getCardNumber())) {
                    Tools.toast(R.string.asset_add_bank_qrkh);
                } else {
                    intent = new Intent(context, AddBankCard.class);
                    // getCardNumber is called again here, so the boxes are read a second time
                    // rather than reused from the check above.
                    intent.putExtra("mBankNumber", getCardNumber());
                    if (!TextUtils.isEmpty(mBankName)) {
                        intent.putExtra("mBankName", mBankName);
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.img_camera:
                toGetPictureDialog();
                break;

            case R.id.img_notice:
                Tools.showConfirmDialog(context, R.string.label_c2c_wlzj);
                break;

            case R.id.txt_bank_list:
                intent = new Intent(context, SelectBankActivity.class);
                intent.putExtra("isCanSelect", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void takeSuccess(final TResult result) {
        // The photo is handled on the UI thread because toCreditCard shows a progress dialog. The
        // original, uncompressed path is passed, and compression happens inside toCreditCard.
        super.takeSuccess(result);
        Tools.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File mFile = new File(result.getImage().getOriginalPath());
                toCreditCard(Uri.fromFile(mFile));
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results, or results without a data Uri, are ignored; only RESULT_PICK is
        // handled.
        if (resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) {
            return;
        }
        if (requestCode == RESULT_PICK) {
            toCreditCard(intent.getData());
        }
    }

}
