/*
 * Lets the user either open a new appeal on an OTC order or add proof to that order's existing
 * appeal, chosen by the order's hasAppeal flag. The order arrives as a serialized intent extra.
 * The flag decides which fields show, what commit checks and which OTCSource call applyAppeal
 * makes. Uploaded images fill a grid through a listener that keeps a single placeholder tile for
 * adding more, and their URLs are sent comma-joined with the message. A successful submit asks
 * FundBaseActivity to refresh, opens the appeal details page and closes this one.
 */
package com.fentera.zbt.moudle.fund.otc.appeal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.MapType;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.CustomGridView2;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.OTCSource;
import com.fentera.zbt.moudle.fund.BrowseImageViewActivity;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提交申诉页
 */
public class OtcAppealAddActivity extends OtcBaseActivity implements View.OnClickListener
{
  /**
   * Passes the order under the key mCtcModel, which initData reads back, so both sides must use
   * the same key.
   */
  public static void startActivity(Activity activity, OtcModel item)
  {
    Intent intent = new Intent(activity, OtcAppealAddActivity.class);
    intent.putExtra("mCtcModel", item);
    activity.startActivity(intent);
  }

  private OptionsPickerView pvOptions;
  /**
   * Holds the picker index plus one as a string. It stays empty until a type is picked and is sent
   * only when creating a new appeal.
   */
  private String            appealType      = "";
  private QuickAdapter      mImageAdapter;
  private List<MapType>     imgList         = new ArrayList<>();
  /**
   * Placeholder entry that renders the upload button. It is recognised by identity (==), not by
   * content, so only this instance acts as the add tile.
   */
  private MapType           mAddImage       = new MapType();
  /**
   * Caps the grid entries: the placeholder is re-added after an upload only while fewer than five
   * real images are present.
   */
  private int               maxSize         = 5;

  private TextView     tv_otc_appeal_ssddh, tv_otc_appeal_sslx;
  private EditText     ed_otc_appeal_content;
  private LinearLayout ll_otc_appeal_sfxslx, ll_otc_appeal_sslx;
  private boolean      hasAppeal       = false;
  List<String>         appealTypeList  = new ArrayList<>();

  private OtcModel        mOrder;
  private CustomGridView2 mImageGridView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zbt_activity_otc_appeal_add);
  }

  @Override
  protected void initData()
  {
    mOrder = (OtcModel) getIntent().getSerializableExtra("mCtcModel");
    // 判断当前订单是否已有申诉
    hasAppeal = mOrder.hasAppeal();
    // Fills the type list here so that the picker in selectApplyContent has its options before any
    // click.
    getAppealType();
    setOnUploadImageNextListener(new WrapperResultModel.OnNextListener()
    {
      @Override
      public void onNext(WrapperResultModel result)
      {
        MapType mapType = new MapType();
        mapType.imgUrl = result.getInfo();
        mapType.imgFile = new File(result.get("localFileUrl", ""));
        // Removing and then re-appending the placeholder keeps it last. For example, with four
        // images plus the placeholder, a fifth upload leaves five images; 5 is not below maxSize,
        // so no placeholder returns and adding stops.
        imgList.remove(mAddImage);
        imgList.add(mapType);
        if (imgList.size() < maxSize)
        {
          imgList.add(mAddImage);
        }
        mImageAdapter.replaceAll(imgList);
      }
    });
  }

  @Override
  protected void initViewData()
  {
    try
    {
      // The views come from initView and mOrder from initData. If either has not run, the
      // exception that follows is only logged.
      tv_otc_appeal_ssddh.setText("" + mOrder.getId());
      // A new appeal shows the type row and hides the image grid. An existing appeal hides the
      // type row and shows the grid for proof.
      if (!hasAppeal)
      {
        ll_otc_appeal_sfxslx.setVisibility(View.VISIBLE);
        tv_header_title.setText(R.string.otc_set_appeal_wyss);
        ed_otc_appeal_content.setHint(R.string.otc_set_appeal_txssnr);
        setViewGone(R.id.llayout_grid);
      } else
      {
        ed_otc_appeal_content.setHint(
            R.string.otc_set_appeal_desc_content);
        ll_otc_appeal_sfxslx.setVisibility(View.GONE);
        tv_header_title.setText(R.string.otc_set_appeal_tjpz);
        setViewVisible(R.id.llayout_grid);
      }
    } catch (Exception e)
    {
      Tools.printStackTrace(e);
    }
  }

  @Override
  protected void commit()
  {
    // The type is required only when creating an appeal, while the message is required in both
    // modes. A true isEmpty result stops the submit.
    if (!hasAppeal)
    {
      if (isEmpty(tv_otc_appeal_sslx, R.string.otc_set_appeal_xzsslx))
      {
        return;
      }
    }
    if (isEmpty(ed_otc_appeal_content, R.string.otc_set_appeal_txssnr))
    {
      return;
    }
    applyAppeal();
  }

  /**
   * 提交申诉
   */
  private void applyAppeal()
  {
    HashMap<String, Object> params = new HashMap<>();
    params.put("message", getTextViewText(R.id.ed_otc_appeal_content));
    // Each imgList entry, including the placeholder when it is present, adds its imgUrl followed
    // by a comma, so URLs a and b give a,b, with a trailing comma.
    StringBuffer images = new StringBuffer();
    for (MapType item : imgList)
    {
      images.append(item.imgUrl);
      images.append(",");
    }
    params.put("images", images.toString());
    MyObserver<WrapperResultModel> onNext = new MyObserver2<WrapperResultModel>()
    {
      @Override
      public void onSuccess(WrapperResultModel result)
      {
        // The server message is shown whatever the outcome. Only a successful result refreshes,
        // opens the details page and finishes.
        result.toast();
        if (result.isSuccessful())
        {
          FundBaseActivity.toRefreshData();
          FundBaseActivity.toRefreshData(REFRESH_DATA_ORDER);
          OtcAppealDetailsActivity.startActivity(mContext, mOrder);
          finish();
        }
      }
    };
    // A new appeal is keyed by order id and carries the reason code. Proof is keyed by the
    // existing appeal id and goes through a separate call.
    if (!hasAppeal)
    {
      params.put("orderId", mOrder.getId());
      params.put("appealReason", appealType);
      OTCSource.Companion.instance().submitAppeal(params, onNext);

    } else
    {
      params.put("appealId", mOrder.getAppealId());
      OTCSource.Companion.instance().submitAppealproof(params, onNext);
    }
  }

  @Override
  public void onClick(View v)
  {
    super.onClick(v);
    switch (v.getId())
    {
      case R.id.ll_select_otc_apply_type:
        selectApplyContent();
        break;
      case R.id.btn_commit:
        commit();
        break;
    }
  }

  @Override
  protected void initView()
  {
    initToolBar();
    tv_otc_appeal_ssddh = (TextView) findViewById(R.id.tv_otc_appeal_ssddh);
    tv_otc_appeal_sslx = (TextView) findViewById(R.id.tv_otc_appeal_sslx);
    ed_otc_appeal_content = (EditText) findViewById(R.id.ed_otc_appeal_content);
    ll_otc_appeal_sfxslx = (LinearLayout) findViewById(R.id.ll_otc_appeal_sfxslx);
    ll_otc_appeal_sslx = (LinearLayout) findViewById(R.id.ll_select_otc_apply_type);
    ll_otc_appeal_sslx.setOnClickListener(this);

    mImageGridView = (CustomGridView2) findViewById(R.id.gridview_appeal);
    mImageAdapter = new QuickAdapter<MapType>(mContext, R.layout.otc_appeal_img_item, imgList)
    {
      @Override
      protected void convert(BaseAdapterHelper helper, final MapType item)
      {
        View mView = helper.getView();
        // The position is captured when the cell is bound, and the close handler removes the entry
        // at this index.
        final int position = helper.getPosition();
        ImageView img_otc_appeal = (ImageView) mView.findViewById(R.id.img_otc_appeal);
        // Checks run in this order: the placeholder first, then a local file that still exists,
        // then the remote URL. An entry with neither hides both the image and its close button.
        if (item == mAddImage)
        {
          Glide.with((Activity) mContext).load(R.mipmap.upload_pz).into(img_otc_appeal);
          helper.setVisible(R.id.img_otc_appeal, true);
          helper.setVisible(R.id.img_otc_appeal_close, false);
        } else if (item.imgFile != null && item.imgFile.exists())
        {
          Glide.with((Activity) mContext).load(item.imgFile).into(img_otc_appeal);
          helper.setVisible(R.id.img_otc_appeal, true);
          helper.setVisible(R.id.img_otc_appeal_close, true);
        } else if (!TextUtils.isEmpty(item.imgUrl))
        {
          Glide.with((Activity) mContext).load(item.imgUrl).into(img_otc_appeal);
          helper.setVisible(R.id.img_otc_appeal, true);
          helper.setVisible(R.id.img_otc_appeal_close, true);
        } else
        {
          helper.setVisible(R.id.img_otc_appeal, false);
          helper.setVisible(R.id.img_otc_appeal_close, false);
        }

        helper.setOnClickListener(R.id.img_otc_appeal_close, new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            // After removal, the placeholder is appended if it had been dropped at the cap, so the
            // grid again offers an add tile.
            imgList.remove(position);
            // 上传按钮只保留一个
            if (!imgList.contains(mAddImage))
            {
              imgList.add(mAddImage);
            }
            mImageAdapter.replaceAll(imgList);
          }
        });
        helper.setOnClickListener(R.id.img_otc_appeal, new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            if (item == mAddImage)
            {
              toGetPictureDialog();
            } else
            {
              // Entries other than the placeholder come from the upload listener, which always
              // sets imgFile, so a path is there for the viewer.
              BrowseImageViewActivity.startActivity(mContext, item.imgFile.getPath(), null);
            }
          }
        });
      }
    };
    mImageGridView.setAdapter(mImageAdapter);
    // Seeds the grid with only the add tile, since no image has been uploaded yet.
    imgList.add(mAddImage);
    mImageAdapter.replaceAll(imgList);
  }

  /**
   * 选择申诉类型
   */
  public void selectApplyContent()
  {
    // The picker is built once and reused, and its option list is reset on every show.
    if (pvOptions == null)
    {
      pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener()
      {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v)
        {
          // Picker index 0 gives code 1, so the codes follow list order and the fifth entry yields
          // 5.
          appealType = "" + (options1 + 1);
          tv_otc_appeal_sslx.setText(appealTypeList.get(options1));
        }
      }).setTitleText(getString(
          R.string.otc_set_appeal_xzsslx)).build();
    }
    pvOptions.setPicker(appealTypeList);
    pvOptions.show();
  }

  /**
   * Appends to the existing list rather than replacing it, so a second call would list every
   * option twice.
   */
  public void getAppealType()
  {
    appealTypeList.add(Tools.getString(R.string.otc_set_appeal_status1));
    appealTypeList.add(Tools.getString(R.string.otc_set_appeal_status2));
    appealTypeList.add(Tools.getString(R.string.otc_set_appeal_status3));
    appealTypeList.add(Tools.getString(R.string.otc_set_appeal_status4));
    appealTypeList.add(Tools.getString(R.string.otc_set_appeal_status9));
  }
}
