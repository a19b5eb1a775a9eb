/*
 * Shows a centered dialog whose single inflated layout is reused for several pickers: a list of a
 * user's contact details with copy buttons, a single-choice list of appeal types, two grids for
 * choosing a coin market or a fiat currency, and a QR image panel. Callers construct it once, fill
 * it with setAdapter, setAppealType, setAdvertType1 or setAdvertType2, switch the visible panel
 * with setQRcode or setGridview, and then call show. Contact details and appeal types share the
 * same ListView, so whichever method runs last owns that list's adapter. Choices are reported
 * through the three listener interfaces, and a grid pick also closes the dialog.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.OtcContactItem;
import com.synerel.sibi.entity.OtcUserContact;
import com.synerel.sibi.entity.TransMarketDepth;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.bean.CoinSetModel;
import com.fentera.zbt.http.bean.OtcModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public  class OtcContactPopup {
    /**
     * Created once in the constructor and never replaced, so show and dismiss always act on the
     * same window.
     */
    private Dialog mDialog;
    private View view;
    private Context mContext;
    /**
     * Reused across calls: setAdapter clears it and refills it before building a new adapter over
     * it.
     */
    private List<OtcContactItem> contact_list = new ArrayList<OtcContactItem>();
    private TextView tv_otc_buysell_popup_title;
    private RelativeLayout rl_otc_buysell_popup_ewm;
    private ImageView img_otc_buysell_popup_ewm;
    private Button btn_otc_commit;
    private ListView listview;
    private GridView gridview;

    //选中的申诉类型
    private String appealType_id = "";
    private QuickAdapter<TransMarketDepth> adapte_appeal;
    private List<TransMarketDepth> appealType_list = new ArrayList<TransMarketDepth>();
    public TextView getTitleTextView(){
        return tv_otc_buysell_popup_title;
    }

    public Button getBtn_otc_commit() {
        return btn_otc_commit;
    }

    public ListView getListview() {
        return listview;
    }

    /**
     * Switches the dialog to the QR panel plus commit button by hiding both lists; the image
     * itself is set by the caller through getImg_otc_buysell_popup_ewm.
     */
    public void setQRcode(){
        listview.setVisibility(View.GONE);
        gridview.setVisibility(View.GONE);
        rl_otc_buysell_popup_ewm.setVisibility(View.VISIBLE);
        btn_otc_commit.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the grid used by the advert pickers; the commit button's visibility is left as it
     * was.
     */
    public void setGridview(){
        gridview.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        rl_otc_buysell_popup_ewm.setVisibility(View.GONE);
    }

    public ImageView getImg_otc_buysell_popup_ewm(){
        return img_otc_buysell_popup_ewm;
    }

    public OtcContactPopup(Context con)
    {
        // The view is inflated with no parent and then handed to the dialog, and every child
        // lookup below goes through this same view.
        view = LayoutInflater.from(con).inflate(R.layout.zbt_layout_c2c_contact_popup, null);
        mContext = con;
        mDialog = new Dialog(con, R.style.Custom_Progress);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        tv_otc_buysell_popup_title = (TextView) view.findViewById(R.id.tv_otc_buysell_popup_title);
        rl_otc_buysell_popup_ewm = (RelativeLayout) view.findViewById(R.id.rl_otc_buysell_popup_ewm);
        img_otc_buysell_popup_ewm = (ImageView) view.findViewById(R.id.img_otc_buysell_popup_ewm);
        btn_otc_commit = (Button) view.findViewById(R.id.btn_commit);
        listview = (ListView) view.findViewById(R.id.listview);
        gridview = (GridView)view.findViewById(R.id.gridview);
        // Window attributes are read, changed and written back with setAttributes so that the
        // light dim, full width and wrap-content height take effect.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * Rebuilds the contact list from scratch, adding one label/value row for each non-empty field
     * in a fixed order: nickname, real name, phone, WeChat, Alipay, QQ, email, WhatsApp, Skype,
     * Telegram, other. For example, a user with only a nickname and an email gets exactly two
     * rows, in that order. A null otcUserContact leaves the list empty, and the ListView then
     * shows no rows.
     */
    public void setAdapter(OtcUserContact otcUserContact){
        contact_list.clear();
        HashMap<String, String> map = null;
        if(otcUserContact != null) {
            if(otcUserContact.getNickName().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_name) + ":", otcUserContact.getNickName()));
            }
            if(otcUserContact.getRealName().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_xm) + ":", otcUserContact.getRealName()));
            }
            if(otcUserContact.getPhone().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_sjh) + ":", otcUserContact.getPhone()));
            }

            if(otcUserContact.getWechat().length() > 0) {
                map = new HashMap<String, String>();
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_wxh) + ":", otcUserContact.getWechat()));
            }
            if(otcUserContact.getAlipay().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_zfb) + ":", otcUserContact.getAlipay()));
            }
            if(otcUserContact.getQq().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_qqh) + ":", otcUserContact.getQq()));
            }
            if(otcUserContact.getEmail().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_email) + ":", otcUserContact.getEmail()));
            }
            if(otcUserContact.getWhatsApp().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_whats) + ":", otcUserContact.getWhatsApp()));
            }
            if(otcUserContact.getSkype().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_skype) + ":", otcUserContact.getSkype()));
            }
            if(otcUserContact.getTelegram().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_telegram) + ":", otcUserContact.getTelegram()));
            }
            if(otcUserContact.getOther().length() > 0) {
                contact_list.add(new OtcContactItem(mContext.getString(R.string.otc_set_qtlxfs) + ":", otcUserContact.getOther()));
            }
        }

        QuickAdapter<OtcContactItem> adapter = new QuickAdapter<OtcContactItem>(mContext, R.layout.otc_contact_item, contact_list)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, final OtcContactItem item)
            {
                helper.setText(R.id.tv_otc_contact_name, item.getName());
                helper.setText(R.id.tv_otc_contact_content, item.getContent());
                ImageView ivCopy = helper.getView(R.id.iv_copy);
                // The nickname row is recognised by comparing its label with the same resource
                // string plus ":" that was used to build it; that row gets a different icon and no
                // copy action, while every other row's icon copies its value.
                if(item.getName().equals(mContext.getString(R.string.otc_set_name) + ":")) {
                    ivCopy.setImageResource(R.mipmap.otc_detail_user_vip);
                }else{
                    ivCopy.setImageResource(R.mipmap.icon_copy);
                }

                ivCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!item.getName().equals(mContext.getString(R.string.otc_set_name) + ":")) {
                            Tools.copy(item.getContent());
                        }
                    }
                });
            }
        };

        listview.setAdapter(adapter);
    }

    /**
     * The appeal types are built only on the first call and reused after that, while a new adapter
     * is attached to the shared ListView on every call.
     */
    public void setAppealType(){
        if(appealType_list == null || appealType_list.size() == 0){
            appealType_list = getAppealType();
        }
        adapte_appeal = new QuickAdapter<TransMarketDepth>(mContext, R.layout.otc_appeal_type_item, appealType_list)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, TransMarketDepth item)
            {
                View mView = helper.getView();
                final String appeal_id = item.getId();
                final String appeal_name = item.getName();
                final RadioButton rb_appeal_type = (RadioButton) mView.findViewById(R.id.rb_otc_appeal_type);
                rb_appeal_type.setTag(appeal_id);
                rb_appeal_type.setText(appeal_name);
                // The radio buttons sit in separate rows and are not grouped, so single choice
                // comes from this comparison: only the row whose id equals appealType_id is
                // checked. Until a row is clicked, appealType_id matches none of the ids "1" to
                // "5", so no row starts checked.
                if(appeal_id.equals(appealType_id))
                {
                    rb_appeal_type.setChecked(true);
                }
                else
                {
                    rb_appeal_type.setChecked(false);
                }

                rb_appeal_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is stored first, then the listener is told, then
                        // notifyDataSetChanged runs convert again for every visible row. For
                        // example, clicking id "3" after "1" checks row 3 and clears row 1.
                        appealType_id = appeal_id;
                        if(appealTypeOnClickListener != null)
                        {
                            appealTypeOnClickListener.onClickListener(appeal_id, appeal_name);
                        }
                        adapte_appeal.notifyDataSetChanged();
                    }
                });

            }
        };

        listview.setAdapter(adapte_appeal);
    }

    //==========发布广告选择币种
    private QuickAdapter<OtcModel> adapte_advert1;
    private List<OtcModel> otcPairses1 = new ArrayList<>();
    /**
     * Fills the grid with the OTC markets from CommonDataHandle. Each cell shows the coin name and
     * its icon, and a tap closes the dialog before the chosen market is passed to
     * advertType1OnClickListener.
     */
    public void setAdvertType1(){
        otcPairses1 = CommonDataHandle.getInstance().getOtcMarketList();
        adapte_advert1 = new QuickAdapter<OtcModel>(mContext, R.layout.market_grid_item, otcPairses1)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, final OtcModel item)
            {
                View view = helper.getView();
                String currencyType = item.getCurrencyShow();
                CoinSetModel coin = HttpDataHandle.INSTANCE.getCoinInfo(currencyType);
                try {
                    helper.setText(R.id.tv_market_currency_name, currencyType);

                    // The placeholder icon is used when there is no coin info or its image URL is
                    // empty; otherwise Glide loads the web image and falls back to the market_btc
                    // icon if loading fails.
                    if (coin == null || TextUtils.isEmpty(coin.getImgUrl())) {
                        helper.setImageResource(R.id.img_market_currency_type, R.mipmap.btn_market_unknown);
                    } else {

                        Glide.with(mContext)
                                .load(coin.getWwwImgUrl())
                                .error(R.mipmap.market_btc)
                                .into((ImageView) helper.getView(R.id.img_market_currency_type));
                    }
                }catch (Exception e){
                    Tools.printStackTrace(e);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if(advertType1OnClickListener != null){
                            advertType1OnClickListener.onClickListener(item);
                        }
                    }
                });
            }
        };

        gridview.setAdapter(adapte_advert1);
    }
    private AdvertType1OnClickListener advertType1OnClickListener;
    /**
     * Receives the market picked in the coin grid, called after the dialog has been dismissed.
     */
    public interface AdvertType1OnClickListener{
        void onClickListener(OtcModel otcModel);
    }
    public void setAdvertType1OnClickListener( AdvertType1OnClickListener advertType1OnClickListener){
        this.advertType1OnClickListener = advertType1OnClickListener;
    }


    //==========发布广告选择法币
    private QuickAdapter<OtcModel> adapte_advert2;
    /**
     * Fills the grid with the markets for the given currencyType, labelling each cell with the
     * item's currency code. The same otcPairses1 field is overwritten here, so setAdvertType1 and
     * this method always show whichever list was loaded last.
     */
    public void setAdvertType2(String currencyType){
        otcPairses1 = CommonDataHandle.getInstance().getOtcMarketListByCurrency(currencyType);
        adapte_advert2 = new QuickAdapter<OtcModel>(mContext, R.layout.market_grid_item, otcPairses1)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, final OtcModel item)
            {
                View view = helper.getView();
                String currencyType = item.getCurrencyShow();
                String exchangeType = item.getCurrencyShow();
                String marketName = item.getMarketName();

                try {

                    helper.setText(R.id.tv_market_currency_name, exchangeType);
                    // Only CNY, USD, THB and EUR map to an icon; any other code sets no image in
                    // this method.
                    if(exchangeType.equals("CNY")){
                        helper.setImageResource(R.id.img_market_currency_type, R.mipmap.otc_cash_cny_64);
                    }
                    if(exchangeType.equals("USD")){
                        helper.setImageResource(R.id.img_market_currency_type, R.mipmap.otc_cash_usd_64);
                    }
                    if(exchangeType.equals("THB")){
                        helper.setImageResource(R.id.img_market_currency_type, R.mipmap.otc_cash_thb_64);
                    }
                    if(exchangeType.equals("EUR")){
                        helper.setImageResource(R.id.img_market_currency_type, R.mipmap.otc_cash_eur_64);
                    }
                }catch (Exception e){
                    Tools.printStackTrace(e);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before calling the listener means the listener runs with the
                        // dialog already closed.
                        dismiss();
                        if(advertType2OnClickListener != null){
                            advertType2OnClickListener.onClickListener(item);
                        }
                    }
                });
            }
        };

        gridview.setAdapter(adapte_advert2);
    }
    private AdvertType2OnClickListener advertType2OnClickListener;
    public interface AdvertType2OnClickListener{
        void onClickListener(OtcModel otcModel);
    }
    public void setAdvertType2OnClickListener( AdvertType2OnClickListener advertType2OnClickListener){
        this.advertType2OnClickListener = advertType2OnClickListener;
    }

    private AppealTypeOnClickListener appealTypeOnClickListener;
    public interface  AppealTypeOnClickListener{
        /**
         * Receives the id and label of the appeal row just clicked, before the list redraws.
         */
        public void onClickListener(String appeal_id, String appeal_name);
    }

    public void setAppealTypeOnClickListener(AppealTypeOnClickListener appealTypeOnClickListener){
        this.appealTypeOnClickListener = appealTypeOnClickListener;
    }


    /**
     * Any exception from showing the dialog is swallowed, so a failed show leaves the dialog
     * hidden with no error reported.
     */
    public void show(){
        if(mDialog != null)
        {
            try
            {
                mDialog.show();
            }
            catch(Exception e)
            {
            }
        }
    }

    /**
     * Also called from the grid cell click handlers; as with show, an exception here is ignored.
     */
    public void dismiss(){
        if(mDialog != null)
        {
            try
            {
                mDialog.dismiss();
            }
            catch(Exception e)
            {
            }
        }

    }

    //获取申诉类型
    public static List<TransMarketDepth> getAppealType(){
        List<TransMarketDepth> appealTypeList = new ArrayList<>();
        appealTypeList.add(new TransMarketDepth("1", Tools.getString(R.string.otc_set_appeal_status1)));
        appealTypeList.add(new TransMarketDepth("2", Tools.getString(R.string.otc_set_appeal_status2)));
        appealTypeList.add(new TransMarketDepth("3", Tools.getString(R.string.otc_set_appeal_status3)));
        appealTypeList.add(new TransMarketDepth("4", Tools.getString(R.string.otc_set_appeal_status4)));
        appealTypeList.add(new TransMarketDepth("5", Tools.getString(R.string.otc_set_appeal_status9)));
        return  appealTypeList;
    }
}
