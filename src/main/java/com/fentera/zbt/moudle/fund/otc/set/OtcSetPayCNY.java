/*
 * Lets a user view and edit the CNY payment accounts used for OTC trades: one bank card, plus
 * WeChat and Alipay accounts that each carry a QR code image. On start it loads the saved accounts
 * from the server, fills per-type fields and shows the panel for the selected type; the selector
 * list changes pay_type, and setPayType swaps between the bank layout and the QR layout. Picking a
 * gallery image starts an OSS upload, whose key becomes the QR url and is then downloaded back as
 * a bitmap for display, with each step posted through one handler. submit validates the active
 * type, copies its values into shared request fields and sends them as a positional list; on
 * success it either opens the OTC screen or reloads the accounts, depending on otc_type.
 */
package com.fentera.zbt.moudle.fund.otc.set;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.model.TResult;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.OtcUserAccount;
import com.synerel.sibi.entity.SelectorModel;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.LoadingProgress;
import com.synerel.sibi.view.SelectorListView;
import com.fentera.zbt.moudle.fund.FundBaseFragment;
import com.fentera.zbt.moudle.fund.otc.OssService;

import java.util.ArrayList;
import java.util.List;

public class OtcSetPayCNY extends FundBaseFragment  {

    private boolean isPrepared = false;

    private OtcSetPayCNY otcSetPayCNY;



    private Button bnt_commit;

    private LinearLayout ll_cny_yhk;
    private LinearLayout ll_cny_ewm;
    private LinearLayout ll_otc_addimg;

    private ImageView img_otc_ewm_add;
    private ImageView img_otc_ewm;
    private ImageView img_bank_type;

    private LoadingProgress loadingProgress;

    private EditText tv_user_name;

    private EditText ed_user_pwa;
    private EditText ed_otc_set_khdz;
    private EditText ed_otc_set_yhzh;
    private EditText ed_otc_set_bzxx;
    private EditText ed_otc_set_qrkh;


    private TextView tv_user_ewm_name;
    private EditText ed_user_ewm_name;
    private TextView tv_bank_name;


    private SelectorListView mSelectorListView;

    /**
     * Read from the "otc_type" argument; the value "0" makes a successful save clear the password
     * box and open the OTC screen, while any other value reloads the accounts in place.
     */
    private String otc_type;

    /**
     * Picks which account submit sends and which layout setPayType shows; the selector maps
     * positions 0, 1, 2 to 1, 3, 2, so its second entry gives 3.
     */
    private int pay_type = 1; // 1,2,3：银联，微信，支付宝


    /**
     * 银联
     */
    private String union_bankRid = ""; //账户记录ID
    /**
     * The three *_bankRid fields hold server record ids as strings, empty until a record of that
     * type is loaded; submit sends whichever one matches pay_type as bankRid.
     */
    private String alipay_bankRid = ""; //账户记录ID
    private String wechat_bankRid = ""; //账户记录ID

    /**
     * Cached QR bitmaps; while one is null, setVisiImg asks OSS to download the image at the
     * matching url.
     */
    private Bitmap alipay_bm = null; //二维码图片
    private Bitmap wechat_bm = null; //二维码图片

    /**
     * Hold OSS object keys: filled from payQRCodeUrl when accounts load, and replaced by the key
     * returned after an upload.
     */
    private String alipay_url = ""; //支付宝保存的位置
    private String wechat_url = ""; //微信保存的网络位置
    private String alipay_account = ""; //支付宝账号
    private String wechat_account = ""; //微信账号
    private String union_account = ""; //银行卡号
    private String union_account2 = ""; //银行卡号确认

    private String union_bankId = ""; //银行ID
    private String union_bankName = ""; //银行名称
    private String union_address = ""; //支行
    private String union_note = ""; //备注
    private String union_realName = ""; //姓名
    private String union_bankImg = ""; //银行图标
    /**
     * The fields from here to signleAddress are the request values that submit fills from the
     * active type and setOtcUserAccount sends; they keep their values between submits.
     */
    private String bankRid = ""; // id
    private String safePass = ""; //资金密码

    private String realName = ""; //姓名
    private String bankId = ""; //银行ID
    private String bankName = ""; //银行名称
    private String account = ""; //账号
    private String address = ""; //支行
    private String swftCode = ""; //SWFT码
    private String note = ""; //备注

    private String payQRCodeUrl = ""; //支付二维码
    private String signleAddress = "";//收款地址


    private UserInfo userInfo;
    private Resources mRes;

    private OssService ossService;

    private List<String> list = new ArrayList<>();

    private String photo_url = "";


    /**
     * Created with the no-arg constructor, so it runs on the looper of the thread that builds the
     * fragment. Codes: 10087 redraws the QR image, 10088 uploads the file path in obj, and 10089
     * downloads the object key in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10087: //刷新二维码显示

                    setVisiImg();
                    break;
                case 10088: //上传图片
                    loadingProgress.show();
                    ossService.asyncPutObject(msg.obj.toString());
                    break;
                case 10089: //下载图片
                    ossService.asyncGetObject(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Stores otc_type in the arguments bundle, so it survives fragment recreation and is read back
     * in onCreateView.
     */
    public static OtcSetPayCNY getInstance(String otc_type) {
        OtcSetPayCNY instance_ls = new OtcSetPayCNY();
        Bundle bundle = new Bundle();
        bundle.putString("otc_type", otc_type);
        instance_ls.setArguments(bundle);
        return instance_ls;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.otc_set_pay_cny, container, false);
        otc_type = getArguments().getString("otc_type");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters. initData sets union_realName before initView writes it into the name box,
        // and initView finds the views that setPayType toggles. initOss must run before
        // getOtcUserAccount, because a loaded account ends in setPayType, which may post a
        // download through ossService.
        super.onActivityCreated(savedInstanceState);
        mRes = getResources();
        isPrepared = true;
        initData();
        initView();
        setPayType();
        initOss();
        getOtcUserAccount(); //获取OTC账户信息
    }

    /**
     * union_realName is filled only when is_token accepts the stored user; otherwise it stays
     * empty and a bank submit sends an empty name.
     */
    protected void initData() {
        userInfo = UserDao.getInstance().getIfon();
        if (is_token(userInfo)) {
            union_realName = Tools.getRealName(); //姓名
        }
    }

    /**
     * Pushes the loaded bank values into the form, then re-runs setPayType so the QR panel picks
     * up the loaded WeChat or Alipay account and url.
     */
    protected void initViewData() {
        tv_bank_name.setText(union_bankName); //银行名字
        ed_otc_set_khdz.setText(union_address); //开户地址
        ed_otc_set_yhzh.setText(union_account); //银行卡号
        ed_otc_set_bzxx.setText(union_note); //备注信息
        setPayType();
    }

    /*******
     * 获取已设置的收款账户
     ***/
    private void getOtcUserAccount() {
        // Each returned account is routed by getType: 1 is bank, 2 is WeChat, 3 is Alipay; other
        // types are ignored, and if two accounts share a type the later one wins. onError does
        // nothing, so the form keeps its current values.
        OtcHttpMethods.getOtcUserAccount(mContext, "", new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                if (otcResult != null) {
                    List<OtcUserAccount> userAccounts = otcResult.getUserAccount();
                    for (OtcUserAccount account_ls : userAccounts) {
                        if (account_ls.getType() == 1) { //银行卡
                            union_bankRid = String.valueOf(account_ls.getId());
                            union_bankId = String.valueOf(account_ls.getBankId());
                            union_bankName = account_ls.getBankName();
                            union_address = account_ls.getAddress();
                            union_account = account_ls.getAccount();
                            union_note = account_ls.getNote();
                        } else if (account_ls.getType() == 2) { //微信
                            wechat_bankRid = String.valueOf(account_ls.getId());
                            wechat_account = account_ls.getAccount();
                            wechat_url = account_ls.getPayQRCodeUrl();
                        } else if (account_ls.getType() == 3) { //支付宝
                            alipay_bankRid = String.valueOf(account_ls.getId());
                            alipay_account = account_ls.getAccount();
                            alipay_url = account_ls.getPayQRCodeUrl();
                        }
                    }
                    // Runs only for a non-null result, after every account has been copied.
                    initViewData();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    /**********
     * 设置otc用户收款账户
     *******/
    private void setOtcUserAccount() {
        // The list is passed without keys, so each of these twelve values is identified only by
        // its position; reordering the adds changes what is sent.
        list.clear();
        list.add(bankRid);  //id
        list.add(String.valueOf(pay_type)); //type
        list.add(realName); // 真实姓名
        list.add(bankId); //银行Id
        list.add(bankName); //银行名字
        list.add(account); // 账号
        list.add(address); //开户地址
        list.add(swftCode); //SWFT码
        list.add(payQRCodeUrl); //支付二维码
        list.add(signleAddress);//收款地址
        list.add(note); //备注
        list.add(safePass); //资金密码

        OtcHttpMethods.setOtcUserAccount(mContext, list, new UseNextListener() {
            @Override
            public void onNext() {
                // Runs only after the save succeeds.
                if ("0".equals(otc_type)) {
                    if (ed_user_pwa != null) {
                        ed_user_pwa.setText("");
                    }
                    UIHelper.showOtcActivity(mContext);
                } else {
                    // Reloads the saved accounts, which refreshes the stored record ids and the
                    // form.
                    getOtcUserAccount();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnt_commit: //提交
                submit();
                break;
            case R.id.tv_bank_name: //银行列表
                UIHelper.showSelectBankName(mContext);
                break;

            case R.id.img_otc_ewm_add: //打开图库
                startOpenGallery();
                break;
            case R.id.ll_otc_addimg: //打开图库
                startOpenGallery();
                break;
        }
    }


    /**
     * Each branch validates the active type, stops at the first failing check with a toast, then
     * copies its values into the shared request fields; the password check and the send run only
     * if every check passes.
     */
    private void submit() {
        switch (pay_type) {
            case 1: //银联
                // Bank checks run in this order: a bank must be picked, the branch address and
                // card number must be non-empty, and the confirmation must match exactly, so
                // "6222" against "62220" fails.
                realName = union_realName;
                if (TextUtils.isEmpty(union_bankId)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_yhmc_hint);
                    return;
                }
                union_address = getText(ed_otc_set_khdz);

                if (TextUtils.isEmpty(union_address)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_khdz_hint);
                    return;
                }

                union_account = getText(ed_otc_set_yhzh);
                if (TextUtils.isEmpty(union_account)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_yhzh_hint);
                    return;
                }
                union_account2 = getText(ed_otc_set_qrkh);

                if(!union_account.equals(union_account2)){
                    UIHelper.ToastMessage(mContext, R.string.otc_set_yhzh_rsbyz);
                    return;
                }

                union_note = getText(ed_otc_set_bzxx);
                bankRid = union_bankRid;
                // A bank account carries no QR image, so any url left over from an earlier QR
                // submit is cleared.
                payQRCodeUrl = "";
                bankId = union_bankId;
                bankName = union_bankName;
                address = union_address;
                account = union_account;
                note = union_note;
                break;
            case 2: //微信
                // The QR image must already be uploaded or loaded (non-empty url) before the
                // account name is checked; the bank-only fields are then blanked so nothing from
                // an earlier bank submit is sent again.
                bankRid = wechat_bankRid;
                payQRCodeUrl = wechat_url;
                wechat_account = getText(ed_user_ewm_name);
                account = wechat_account;

                if (TextUtils.isEmpty(payQRCodeUrl)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_ewm);
                    return;
                }

                if (TextUtils.isEmpty(account)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_wepay_hint);
                    return;
                }
                bankId = "";
                bankName = "";
                address = "";
                realName = "";
                note = "";
                break;
            case 3: //支付宝
                bankRid = alipay_bankRid;
                payQRCodeUrl = alipay_url;
                alipay_account = getText(ed_user_ewm_name);
                account = alipay_account;

                if (TextUtils.isEmpty(payQRCodeUrl)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_ewm);
                    return;
                }

                if (TextUtils.isEmpty(account)) {
                    UIHelper.ToastMessage(mContext, R.string.otc_set_alipay_hint);
                    return;
                }

                bankId = "";
                bankName = "";
                address = "";
                realName = "";
                note = "";
                break;
        }

        // The fund password is required only when its row is visible; otherwise safePass keeps its
        // last value, which starts empty.
        if (mView.findViewById(R.id.llayout_zjmm).getVisibility() == View.VISIBLE) {
            safePass = getText(ed_user_pwa);
            if (TextUtils.isEmpty(safePass)) {
                UIHelper.ToastMessage(mContext, R.string.user_zjmm_hint);
                return;
            }
        }
        setOtcUserAccount();
    }


    /**
     * Must run after onCreateView has set mView and before setPayType, which dereferences
     * ll_cny_yhk, ll_cny_ewm and the QR views found here.
     */
    protected void initView() {
        loadingProgress = new LoadingProgress(mContext);
        bnt_commit = mView.findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);

        //隐藏 显示 的layout
        ll_cny_yhk = mView.findViewById(R.id.ll_cny_yhk);
        ll_cny_ewm = mView.findViewById(R.id.ll_cny_ewm);

        //添加图片
        ll_otc_addimg = mView.findViewById(R.id.ll_otc_addimg);
        ll_otc_addimg.setOnClickListener(this);
        //图片显示 图片添加
        img_otc_ewm = mView.findViewById(R.id.img_otc_ewm);
        img_otc_ewm.setOnClickListener(this);

        img_otc_ewm_add = mView.findViewById(R.id.img_otc_ewm_add); //addImg
        img_otc_ewm_add.setOnClickListener(this);

        tv_user_name = mView.findViewById(R.id.ed_otc_set_xm);
        tv_user_name.setText(union_realName);

        img_bank_type = mView.findViewById(R.id.img_bank_type);

        //银行列表
        tv_bank_name = mView.findViewById(R.id.tv_bank_name);
        tv_bank_name.setOnClickListener(this);
        //获取密码
        ed_user_pwa = mView.findViewById(R.id.tv_user_pwa);
        ed_otc_set_khdz = mView.findViewById(R.id.ed_otc_set_khdz);
        ed_otc_set_yhzh = mView.findViewById(R.id.ed_otc_set_yhzh);
        ed_otc_set_bzxx = mView.findViewById(R.id.ed_otc_set_bzxx);

        ed_otc_set_qrkh = mView.findViewById(R.id.ed_otc_set_qrkh);

        // One box serves both WeChat and Alipay; setPayType refills it from the matching account
        // field, so text typed here is replaced on switching unless submit has already read it.
        ed_user_ewm_name = mView.findViewById(R.id.ed_user_ewm_name); //账号
        tv_user_ewm_name = mView.findViewById(R.id.tv_user_ewm_name); //账号显示


        mSelectorListView = mView.findViewById(R.id.selectorlist);


        //设置资金输入框
        Tools.setSecurePasswordVisibility(mView.findViewById(R.id.llayout_zjmm));

        initList();
    }


    /**
     * Model ids 1, 2, 3 are display ids only; the click handler below maps by position, not by id.
     */
    private void initList() {
        List<SelectorModel> list = new ArrayList<>();
        SelectorModel union = new SelectorModel();
        union.setId(1);
        union.setmStringName(mRes.getString(R.string.otc_set_pay_union));
        union.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_unionpay_on);
        union.setmImageSelectDrawable(R.mipmap.otc_set_pay_unionpay_on);
        list.add(union);

        SelectorModel alipay = new SelectorModel();
        alipay.setId(2);
        alipay.setmStringName(mRes.getString(R.string.otc_set_pay_alipay));
        alipay.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_alipay_on);
        alipay.setmImageSelectDrawable(R.mipmap.otc_set_pay_alipay_on);
        list.add(alipay);

        SelectorModel wechatpay = new SelectorModel();
        wechatpay.setId(3);
        wechatpay.setmStringName(mRes.getString(R.string.otc_set_pay_wepay));
        wechatpay.setmImageNoSelectDrawable(R.mipmap.otc_set_pay_wepay_on);
        wechatpay.setmImageSelectDrawable(R.mipmap.otc_set_pay_wepay_on);
        list.add(wechatpay);

        mSelectorListView.setModelList(list);
        // The first entry (bank) is pre-selected, matching the default pay_type of 1.
        mSelectorListView.setSelectFirst(true);
        mSelectorListView.setListViewLayoutManager(0);
        mSelectorListView.initList();
        mSelectorListView.notifyDataSetChanged();
        mSelectorListView.setOnItemClickListener(new SelectorListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        pay_type = 1;
                        setPayType();
                        break;
                    case 1:
                        pay_type = 3;
                        setPayType();
                        break;
                    case 2:
                        pay_type = 2;
                        setPayType();
                        break;
                }
            }
        });
    }


    /**
     * Hides both panels first, so for types 1, 2 and 3 exactly one panel ends up visible.
     */
    private void setPayType() {
        ll_cny_yhk.setVisibility(View.GONE);
        ll_cny_ewm.setVisibility(View.GONE);

        switch (pay_type) {
            case 1: //银联
                ll_cny_yhk.setVisibility(View.VISIBLE);
                break;
            case 2: //微信
                ll_cny_ewm.setVisibility(View.VISIBLE);
                tv_user_ewm_name.setText(R.string.otc_set_wepay);
                ed_user_ewm_name.setHint(R.string.otc_set_wepay_hint);
                ed_user_ewm_name.setText(wechat_account);
                // setVisiImg either shows the cached bitmap or requests a download of it.
                setVisiImg();
                break;
            case 3: //支付宝
                ll_cny_ewm.setVisibility(View.VISIBLE);
                tv_user_ewm_name.setText(R.string.otc_set_alipay);
                ed_user_ewm_name.setHint(R.string.otc_set_alipay_hint);
                ed_user_ewm_name.setText(alipay_account);
                setVisiImg();
                break;
        }
    }

    //打开图片模块
    private void startOpenGallery() {
        // Compression is configured here so that takeSuccess can upload the file at
        // getCompressPath.
        configTakePhotoOption(getTakePhoto());
        configCompress(getTakePhoto());
        getTakePhoto().onPickFromGallery();
    }


    //选图成功，上传压缩后的图片
    @Override
    public void takeSuccess(TResult result) {
        // The upload is posted through the handler with code 10088, which shows the progress
        // dialog and starts asyncPutObject.
        photo_url = result.getImage().getCompressPath();
        Message message = new Message();
        message.what = 10088;
        message.obj = photo_url;
        handler.sendMessage(message);
    }

    /**
     * A failed or cancelled pick changes nothing.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }


    /**
     * Any pay_type other than 3 uses the WeChat state, including 1. When no bitmap is cached, a
     * download of the current url is posted even if that url is empty; the image and its replace
     * button appear only when both a bitmap and a non-empty url exist, otherwise the add-image box
     * shows.
     */
    private void setVisiImg() {
        String str_url;
        Bitmap bm_url;
        if (pay_type == 3) {
            str_url = alipay_url;
            bm_url = alipay_bm;
        } else {
            str_url = wechat_url;
            bm_url = wechat_bm;
        }
        if (bm_url == null) {
            Message message = new Message();
            message.what = 10089;
            message.obj = str_url;
            handler.sendMessage(message);
        }

        // After a download, code 10087 calls this method again, and the now-cached bitmap fills
        // the view.
        if (bm_url != null && str_url != null && str_url.length() > 0) {
            img_otc_ewm.setImageBitmap(bm_url);
            img_otc_ewm.setVisibility(View.VISIBLE);
            img_otc_ewm_add.setVisibility(View.VISIBLE);
            ll_otc_addimg.setVisibility(View.GONE);
        } else {
            img_otc_ewm.setVisibility(View.GONE);
            img_otc_ewm_add.setVisibility(View.GONE);
            ll_otc_addimg.setVisibility(View.VISIBLE);
        }
    }

    //设置 Oss 上传与获取的回调，结果经 handler 处理
    private void initOss() {
        // Download and upload results go into the Alipay slot when pay_type is 3 at the moment the
        // callback runs, and into the WeChat slot otherwise.
        ossService = new OssService(mContext);
        ossService.setOssGetObjectResult(new OssService.OssGetObjectResult() {
            @Override
            public void getObjectResult(String objectKey, Bitmap bm) {
                if (pay_type == 3) {
                    alipay_bm = bm;
                } else {
                    wechat_bm = bm;
                }
                Message message = new Message();
                message.what = 10087;
                message.obj = bm;
                handler.sendMessage(message);
            }
        });
        ossService.setOssPutObjectResultt(new OssService.OssPutObjectResultt() {

            @Override
            public void onProgress() {
                loadingProgress.show();
            }

            @Override
            public void putObjectResult(String objectKey) {
                loadingProgress.dismiss();
                if (pay_type == 3) {
                    alipay_url = objectKey;
                } else {
                    wechat_url = objectKey;
                }
                Message message = new Message();
                message.what = 10089;
                message.obj = objectKey;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String msg) {
                // The urls are left unchanged on failure, so the previous image and url stay in
                // place.
                loadingProgress.dismiss();
                UIHelper.ToastMessage(mContext, msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 5288 is handled as a bank pick carrying the "id", "name" and "img" extras;
        // any other result goes to the base class. Only the name is shown, but submit checks the
        // id.
        if (data != null && resultCode == 5288) {
            Bundle bundle = data.getExtras();
            union_bankId = bundle.getString("id");
            union_bankName = bundle.getString("name");
            union_bankImg = bundle.getString("img");

            tv_bank_name.setText(union_bankName);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
