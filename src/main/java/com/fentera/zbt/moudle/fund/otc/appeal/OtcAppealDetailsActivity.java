/*
 * Shows the details of an appeal raised on an over-the-counter order and lets the user cancel it
 * or add to it. The order arrives as a serializable intent extra, which initData unpacks into
 * mOrder. initView and initViewData then build the views and popups from it. getOtcAppeal fetches
 * the order and its appeal from the server and passes them to refreshAppealInfo, which fills the
 * appeal fields and the proof list. Three radio buttons switch between three panels through
 * view_type and setViewType, and cancelling or a sticky order-refresh event reloads the appeal the
 * same way.
 */
package com.fentera.zbt.moudle.fund.otc.appeal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.OtcContactPopup;
import com.synerel.sibi.view.UserConfirm;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.BrowseImageViewActivity;
import com.fentera.zbt.moudle.fund.FundBaseFragment;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtcAppealDetailsActivity extends OtcBaseActivity {
    private Button btn_commit;
    private OtcContactPopup contactPopup;
    private UserConfirm userConfirm;
    private TextView tv_otc_appeal_ssddh;//所属订单号
    private TextView tv_otc_appeal_fqfnc;//发起方昵称
    private TextView tv_otc_appeal_dfnc;//对方昵称
    private TextView tv_otc_appeal_dfxm;//对方姓名
    private TextView tv_otc_appeal_zfbz;//支付备注
    private TextView tv_otc_appeal_dfdh;//对方电话
    private TextView tv_otc_appeal_ssqzt;
    private TextView tv_otc_appeal_sslx;//申诉类型
    private TextView tv_otc_appeal_xdsj;//下单时间
    private TextView tv_otc_appeal_qrzfsj;//确认支付时间
    private TextView tv_otc_appeal_sssjj;//申诉时间
    private TextView tv_otc_appeal_jydj;//交易单价
    private TextView tv_otc_appeal_jysl;//交易数量
    private TextView tv_otc_appeal_jyje;//交易金额

    private LinearLayout ll_otc_appeal_ssxx;
    private LinearLayout ll_otc_appeal_ddxx;
    private LinearLayout ll_otc_appeal_sfzj;
    private LinearLayout ll_otc_appeal_fksj;//付款时间

    private RadioGroup radio_group;
    private LinearLayout ll_line1;
    private LinearLayout ll_line2;
    private LinearLayout ll_line3;


    private ListView listview;
    private QuickAdapter<OtcModel> adapter;

    /**
     * Order being shown. A successful fetch replaces it, and so does a refresh event carrying an
     * OtcModel. initView and initData dereference it without a null check, so the intent extra
     * must be present.
     */
    private OtcModel mOrder;
    /**
     * Appeal of the order. After each fetch it is also attached to mOrder, so mOrder.getAppeal()
     * returns the same object.
     */
    private OtcModel mAppeal;

    private int order_adType=0;//订单交易类型
    private int isMyAppeal=0;//是否为我发起的申诉
    /**
     * Starts at 0, so until the first fetch sets it, the back control asks for cancel confirmation
     * instead of closing.
     */
    private int isAppealStatus=0;//申诉处理状态，0时可取消申诉

    private String order_id="";
    private String appeal_id="0";
    private String view_type="1";//当前显示的信息区，由选中的单选按钮tag决定


    private Map<String,Bitmap> img_map=new HashMap<>();
    /**
     * Backing list for the proof adapter; cleared and refilled on every refresh so rows never
     * accumulate across fetches.
     */
    private List<OtcModel> otcAppealdDetails = new ArrayList<>();

    /**
     * The extra key "mCtcModel" must match the one initData reads, otherwise mOrder is null and
     * setup fails.
     */
    public static void startActivity(Activity mContext,OtcModel otcOrder) {
        Intent login = new Intent(mContext,OtcAppealDetailsActivity.class);
        login.putExtra("mCtcModel",otcOrder);
        mContext.startActivity(login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_otc_appeal_details);

        setViewGone(R.id.ll_otc_header_right);
        // view_type starts as "1", so the appeal-info panel is shown first. The panel fields used
        // here are assigned in initView, which must already have run.
        setViewType();
        getOtcAppeal();
    }


    @Override
    protected void initData() {
        // Reads the order passed by startActivity; OtcModel has to be Serializable for this cast
        // to work.
        mOrder = (OtcModel) getIntent().getSerializableExtra("mCtcModel");
        mAppeal = mOrder.getAppeal();
        order_id=String.valueOf(mOrder.getId());
        order_adType=mOrder.getAd().getTypes();
        // Flag held as an int: 1 when the order reports the appeal as the user's own, otherwise 0.
        if(mOrder.isMyAppeal()){//判断当前订单是否为我发起的
            isMyAppeal=1;
        }
    }


    @Override
    protected void initViewData() {
        try {
            //根据买卖方设置联系标题
            if(mOrder.isSeller()){
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxmj);
            }else {
                contactPopup.getTitleTextView().setText(R.string.otc_set_order_lxsj);
            }

            OtcModel orderInfo=mOrder;
            if(orderInfo!=null){
                tv_otc_appeal_xdsj.setText(Tools.formatDate2(orderInfo.getCreateTime()));
                tv_otc_appeal_qrzfsj.setText(Tools.formatDate2(orderInfo.getRepayTime()));
                tv_otc_appeal_jydj.setText(orderInfo.getPriceShow());
                tv_otc_appeal_jysl.setText(orderInfo.getAmountShow());
                tv_otc_appeal_jyje.setText(orderInfo.getMoneyShow());

                // The payment-time row stays hidden even though the confirm-payment time is filled
                // above.
                ll_otc_appeal_fksj.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Tools.printStackTrace(e);
        }

    }




    /**
     * Fills the appeal panel from mOrder and mAppeal. It is called only after a fetch, so both
     * hold server data by then.
     */
    private void refreshAppealInfo() {

        if(mOrder!=null){
            tv_otc_appeal_ssddh.setText(mOrder.getId()+"");//订单id
        }




        OtcModel appeal=mAppeal;
        if(appeal!=null){
            OtcModel appealInfo=appeal.getAppealInfo();

            // Looks up the appellant among the order's users; the comparison below decides which
            // side is shown as initiator and which as counterpart.
            OtcModel user=mOrder.getUserSimple(appealInfo.getAppealUserId());//申诉人信息
            OtcModel otherInfo=new OtcModel();
            // When the ids match, the appellant is the returned user and the counterpart is the
            // other party. Otherwise the other party's nickname is shown as initiator and the
            // current user's own data fills the counterpart fields.
            if(appealInfo.getAppealUserId()==user.getUserId()){//对方信息
                otherInfo=mOrder.getUserOtherSimple();
                tv_otc_appeal_fqfnc.setText(user.getNickName());

            }else {
                otherInfo=mOrder.getUserMySimple();
                tv_otc_appeal_fqfnc.setText(mOrder.getUserOtherSimple().getNickName());


            }
            tv_otc_appeal_dfnc.setText(otherInfo.getNickName());//对方昵称
            tv_otc_appeal_dfxm.setText(otherInfo.getRealName());//对方真实名字
            tv_otc_appeal_zfbz.setText(otherInfo.getApplyMemo());//支付备注
            tv_otc_appeal_dfdh.setText(otherInfo.getMobile()); //对方电话


            setText(R.id.txt_message,appealInfo.getMessage());//申诉提交内容
            tv_otc_appeal_sssjj.setText(Tools.formatDate2(appealInfo.getCreateTime()) );//申诉发起时间
            tv_otc_appeal_sslx.setText(appealInfo.getAppealTypeName());//申诉类型名称

            // Renders the payment methods accepted by the order's ad into the pay-type container.
            FundBaseFragment.setPayTypeView((LinearLayout) findViewById(R.id.llayout_pay_type),mOrder.getAd().getRepayTypes()) ;

            isAppealStatus=appealInfo.getStatus();
            // Only a status of 0 shows the add button. Nothing here hides it again, so a later
            // non-zero status leaves it as it was.
            if(isAppealStatus==0){
                btn_commit.setVisibility(View.VISIBLE);
            }

            //刷新申诉凭证列表
            otcAppealdDetails.clear();
            // Copies the proofs into the backing list before replaceAll, so the adapter holds the
            // same items as otcAppealdDetails.
            otcAppealdDetails.addAll(mAppeal.getAppealproofs());
            adapter.replaceAll(otcAppealdDetails);

        }
    }



    // 根据view_type设置显示的条幅和信息区
    private void setViewType() {
        // 先隐藏所有信息区
        ll_otc_appeal_ssxx.setVisibility(View.GONE);
        ll_otc_appeal_ddxx.setVisibility(View.GONE);
        ll_otc_appeal_sfzj.setVisibility(View.GONE);
        // 根据选中的类型显示不同的条幅
        int view_type_id=-1;
        // Maps the radio tag to a panel index. For example, tag "2" gives index 1, which shows the
        // second banner line and the order-info panel.
        switch (view_type) {
            case "1":
                view_type_id=0;
                break;
            case "2":
                view_type_id=1;
                break;
            case "3":
                view_type_id=2;
                break;
        }
        // Any tag other than "1", "2" or "3" leaves the index at -1. No case matches, so every
        // panel stays hidden and the banner lines keep their previous state.
        switch (view_type_id){
            case 0:
                // Unselected banner lines use INVISIBLE rather than GONE, so they keep their space
                // and the tab row does not shift.
                ll_line1.setVisibility(View.VISIBLE);
                ll_line2.setVisibility(View.INVISIBLE);
                ll_line3.setVisibility(View.INVISIBLE);
                ll_otc_appeal_ssxx.setVisibility(View.VISIBLE);
                break;
            case 1:
                ll_line1.setVisibility(View.INVISIBLE);
                ll_line2.setVisibility(View.VISIBLE);
                ll_line3.setVisibility(View.INVISIBLE);
                ll_otc_appeal_ddxx.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_line1.setVisibility(View.INVISIBLE);
                ll_line2.setVisibility(View.INVISIBLE);
                ll_line3.setVisibility(View.VISIBLE);
                ll_otc_appeal_sfzj.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_otc_type2://返回键
                // While the appeal is still cancellable, leaving the page first offers to cancel
                // it through the confirm dialog. Once it is processed, back simply closes the
                // page.
                if(isAppealStatus==0){
                    userConfirm.tv_user_title1.setText(String.format(getString(R.string.otc_set_order_qdy), getString(R.string.otc_set_order_qxss)));
                    userConfirm.show();
                }else {
                    finish();
                }
                break;
            case R.id.btn_commit:

                // Opens the screen for adding to the appeal; this button is only visible while the
                // status is 0.
                OtcAppealAddActivity.startActivity(mContext,mOrder);
                break;
            // The confirm dialog's button is wired to this handler in initView, so confirming
            // arrives here, closes the dialog and then cancels.
            case R.id.bnt_user_commit://确认取消申诉
                userConfirm.dismiss();
                cancelAppeal();
                break;
            case R.id.tv_otc_detail_zc://联系方式
                contactPopup.show();
                break;

        }
    }


    // 获取申诉信息
    private void getOtcAppeal() {
        HashMap<String, Object> params = new HashMap<>();

        // The appeal is looked up by order id alone; the response carries both the order and its
        // appeal.
        params.put("orderId", mOrder.getId());

        MyObserver<WrapperResultModel> observer = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel resultModel) {
                try{
                    // A failed result leaves the current order and appeal untouched, and any
                    // exception while unpacking is only logged.
                    if (resultModel.isFailed()) {
                        return;
                    }
                    OtcModel otcModel = resultModel.getData(OtcModel.class);
                    if(otcModel!=null){
                        mOrder = otcModel.getOrder();
                        mAppeal = otcModel.getAppeal();
                        // The fetched order and appeal come as separate objects; linking them
                        // keeps mOrder.getAppeal() consistent with mAppeal.
                        mOrder.setAppeal(mAppeal);
                        refreshAppealInfo();
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }

            }
        };

        // The result arrives through the observer, so refreshAppealInfo runs only after the
        // response, not when this returns.
        OTCSource.Companion.instance().getAppealInfo(params,observer) ;
    }

    private void cancelAppeal() {
        // After the cancel succeeds, the appeal is fetched again so isAppealStatus and the add
        // button reflect the new state.
        OtcHttpMethods.cancelAppeal(mContext, String.valueOf(mOrder.getId()), new UseNextListener() {
            @Override
            public void onNext() {
                getOtcAppeal();
            }

        });
    }




    /**
     * 初始化申诉凭证列表
     */
    private void initImageList() {

        // Each proof row shows the author's nickname, time, message and up to five image slots.
        // The slots are set up again on every bind, so recycled rows never keep another proof's
        // images or visibility.
        listview=findViewById(R.id.listview);
        //适配器
        adapter=new QuickAdapter<OtcModel>(mContext, R.layout.otc_appeal_item){
            @Override
            protected void convert(final BaseAdapterHelper helper, final OtcModel item) {
                try{
                    View rootView=helper.getView();
                    // The author's nickname is resolved through mOrder's users, so it reads the
                    // order as it stands when the row binds.
                    helper.setText(R.id.tv_otc_appeal_type, mOrder.getUser(item.getUserId()).getSimple().getNickName());
                    helper.setText(R.id.tv_otc_appeal_time, Tools.formatDate2(item.getCreateTime()));
                    helper.setText(R.id.tv_otc_appeal_content, item.getMessage());
                    helper.setVisible(R.id.img_vip,true);
                    final List<ImageView> list=new ArrayList<>();
                    list.add((ImageView) rootView.findViewById(R.id.img_otc_appeal_img1));
                    list.add((ImageView) rootView.findViewById(R.id.img_otc_appeal_img2));
                    list.add((ImageView) rootView.findViewById(R.id.img_otc_appeal_img3));
                    list.add((ImageView) rootView.findViewById(R.id.img_otc_appeal_img4));
                    list.add((ImageView) rootView.findViewById(R.id.img_otc_appeal_img5));

                    // Image paths for this proof; the array's length decides how many slots are
                    // shown.
                    final String [] images=item.getImagesSplit();

                    // Images fill the five fixed slots in order, so image i goes into slot i.
                    // Slots beyond the image count are hidden.
                    for(int i=images.length;i<list.size();i++){
                        list.get(i).setVisibility(View.GONE);
                    }
                    if(images.length>0){
                        for(int i=0;i<images.length;i++){
                            final ImageView img=list.get(i);
                            // Visibility is restored here because a recycled row may have hidden
                            // this slot for an earlier item. For example, with two images slots
                            // 0–1 are shown and slots 2–4 are hidden by the loop above.
                            img.setVisibility(View.VISIBLE);
                            Glide.with((Activity) mContext).load(Tools.getCompleteFileUrl(images[i])).into(img);
                            // Captured as a final copy so each listener opens the browser at its
                            // own slot rather than at the loop's final index.
                            final int index=i;
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BrowseImageViewActivity.startActivity(mContext, images, index,getTextViewText(R.id.tv_explain));
                                }
                            });
                        }
                        helper.setVisible(R.id.ll_otc_appeal_tp, true);
                    }else{
                        // With no images the whole image strip is hidden, and the loop above has
                        // already hidden all five slots.
                        helper.setVisible(R.id.ll_otc_appeal_tp, false);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }

            }
        };
        listview.setAdapter(adapter);

    }



    private void selectRadioButton() {
        try {//获取选中项
            // If no button is checked the id is -1, lookup yields null and reading the tag throws.
            // The catch then logs it and the view stays as it was.
            RadioButton rb = (RadioButton) mContext.findViewById(radio_group.getCheckedRadioButtonId());
            // The tag must be "1", "2" or "3" for setViewType to show a panel.
            view_type=rb.getTag().toString();
            setViewType();
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }




    /**
     * Sticky delivery means a message posted before this subscriber registered is still received,
     * and it runs on the main thread, so views can be touched directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        if (Tools.isActivityDestroyed(mContext)) {
            return;
        }
        // Only order-refresh messages are handled. Carrying an OtcModel is optional: without one,
        // the appeal is reloaded for the current order.
        if (isRefreshData(msg, REFRESH_DATA_ORDER)) {
            if(msg.obj!=null&&msg.obj instanceof OtcModel){
                mOrder= (OtcModel) msg.obj;
            }
            getOtcAppeal();
        }
    }



    @Override
    protected void initView() {

        initToolBar();

        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.icon_msg);
        iv_right_icon.setOnClickListener(this);


        //初始化联系方式的Popup
        contactPopup = new OtcContactPopup(mContext);
        // Loads the order's contact entries into the popup, which the contact control shows later.
        contactPopup.setAdapter(mOrder.getOrderUserContact());

        //初始化UserConfirm
        userConfirm = new UserConfirm(mContext);
        // The confirm dialog is reused for a plain yes/no prompt, so the password field and second
        // title line are cleared.
        userConfirm.ed_user_safePwd.setVisibility(View.GONE);
        userConfirm.bnt_user_commit.setText(getString(R.string.user_qr));
        userConfirm.tv_user_title2.setText("");
        // Routes the dialog's confirm button to this activity's onClick, where its id triggers
        // cancelAppeal.
        userConfirm.bnt_user_commit.setOnClickListener(this);


        tv_header_title.setText(R.string.otc_set_appeal_ssxq);

        tv_otc_appeal_ssddh = findViewById(R.id.tv_otc_appeal_ssddh);
        tv_otc_appeal_fqfnc = findViewById(R.id.tv_otc_appeal_fqfnc);
        tv_otc_appeal_dfnc = findViewById(R.id.tv_otc_appeal_dfnc);
        tv_otc_appeal_dfxm = findViewById(R.id.tv_otc_appeal_dfxm);
        tv_otc_appeal_zfbz = findViewById(R.id.tv_otc_appeal_zfbz);
        tv_otc_appeal_dfdh = findViewById(R.id.tv_otc_appeal_dfdh);
        tv_otc_appeal_ssqzt = findViewById(R.id.tv_otc_appeal_ssqzt);
        tv_otc_appeal_sslx = findViewById(R.id.tv_otc_appeal_sslx);
        tv_otc_appeal_xdsj = findViewById(R.id.tv_otc_appeal_xdsj);
        tv_otc_appeal_qrzfsj = findViewById(R.id.tv_otc_appeal_qrzfsj);
        tv_otc_appeal_sssjj = findViewById(R.id.tv_otc_appeal_sssjj);
        tv_otc_appeal_jydj = findViewById(R.id.tv_otc_appeal_jydj);
        tv_otc_appeal_jysl = findViewById(R.id.tv_otc_appeal_jysl);
        tv_otc_appeal_jyje = findViewById(R.id.tv_otc_appeal_jyje);

        btn_commit=findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);

        radio_group = findViewById(R.id.radio_group);
        // Any change of selection goes through selectRadioButton, which reads the new tag and
        // redraws the panels.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioButton();//单选处理
            }
        });

        ll_otc_appeal_ssxx = findViewById(R.id.ll_otc_appeal_ssxx);
        ll_otc_appeal_ddxx = findViewById(R.id.ll_otc_appeal_ddxx);
        ll_otc_appeal_sfzj = findViewById(R.id.ll_otc_appeal_sfzj);
        ll_otc_appeal_fksj = findViewById(R.id.ll_otc_appeal_fksj); //"付款时间"

        ll_line1 = findViewById(R.id.ll_line1);
        ll_line2 = findViewById(R.id.ll_line2);
        ll_line3 = findViewById(R.id.ll_line3);


        // Runs last because it creates the adapter that refreshAppealInfo needs; a fetch finishing
        // before this would hit a null adapter.
        initImageList();


    }




}
