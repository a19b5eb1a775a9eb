/*
 * Collects three document photos for an overseas identity check and submits them with the personal
 * details handed over by the basic-information screen. Tapping an image view records which slot
 * was chosen in click_type and opens the camera. takeSuccess passes the compressed file path to a
 * Handler, which stores it in img_url and uploads the file. The upload callback puts the returned
 * server file name into the field for that slot and shows the local image. The commit button calls
 * overseasAuth only when all three names are set; on success it refreshes personal information and
 * closes both screens.
 */
package com.synerel.sibi.activity.user.Identity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.TakePhotoActivity;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.FileactionResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.ui.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OverseasAuth extends TakePhotoActivity implements View.OnClickListener {
    private Activity context;
    private TextView tv_head_title,tv_head_back,tv_hint;
    private ImageView img_identity_1,img_identity_2,img_identity_3;
    /**
     * Stays 0 until an image view is tapped; the upload callback's switch ignores any value other
     * than 1 to 3, so an upload finishing in that state stores nothing.
     */
    private int click_type=0;  //上传图片对应项：1 loadImg 2 frontalImg 3 proofAddressImg
    /**
     * Local path of the latest compressed capture, written by the handler just before upload and
     * read by the upload callback to display the image.
     */
    private String img_url="";
    /**
     * Request parameters for overseasAuth, cleared and refilled on each submission so repeated
     * taps never accumulate values.
     */
    private List<String> list=new ArrayList<>();

    private Button bnt_commit;
    /**
     * Server-side file names from successful uploads; an empty value means that slot is still
     * missing, which is what the commit checks test.
     */
    private String frontalImg="",loadImg="",proofAddressImg="";

    private UserInfo userInfo;
    private SubscriberOnNextListener3 overseasAuthOnNext;
    private SubscriberOnNextListener2 uploadImgOnNextListener;

    /**
     * Filled from intent extras in initData and forwarded unchanged in the submission list.
     */
    private String country="",countryCode="",firstName="",lastName="",doucumentNumber="",streetAddress="",city="",postalCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_auth_picture_overseas);
        context=this;
        initData();
        initView();
    }

    private void initData(){
        // Keys here must match those SimpleIdentityAuth.overseasAuth puts into its Bundle,
        // including the "doucumentNumber" spelling.
        Bundle bundle=getIntent().getExtras();
        country=bundle.getString("country");
        countryCode=bundle.getString("countryCode");
        firstName=bundle.getString("firstName");
        lastName=bundle.getString("lastName");
        doucumentNumber=bundle.getString("doucumentNumber");
        streetAddress=bundle.getString("streetAddress");
        city=bundle.getString("city");
        postalCode=bundle.getString("postalCode");
        userInfo= UserDao.getInstance().getIfon();
        // If is_token rejects the stored user, the activity is finished instead of continuing with
        // the upload flow.
        if(!is_token(userInfo)){
            finish();
        }
    }

    private void initView(){
        tv_head_title=(TextView)findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.title_identity_sczj);
        tv_head_back=(TextView)findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_hint=(TextView)findViewById(R.id.tv_hint);

        img_identity_1=findViewById(R.id.img_identity_1);
        img_identity_1.setOnClickListener(this);
        img_identity_2=findViewById(R.id.img_identity_2);
        img_identity_2.setOnClickListener(this);
        img_identity_3=findViewById(R.id.img_identity_3);
        img_identity_3.setOnClickListener(this);

        bnt_commit=findViewById(R.id.bnt_commit);
        bnt_commit.setOnClickListener(this);

        overseasAuthOnNext=new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                UIHelper.ToastMessage(context,resMsg.getMessage());
                EventBusUtils.INSTANCE.refreshPersonalInformation();
                finish();
                //海外身份认证成功，关闭基本信息页面
                if(SimpleIdentityAuth.simpleIdentityAuth!=null){
                    SimpleIdentityAuth.simpleIdentityAuth.finish();
                }
            }
        };

        //上传照片成功
        uploadImgOnNextListener=new SubscriberOnNextListener2<FileactionResult>() {
            @Override
            public void onNext(FileactionResult fileactionResult) {
                try{
                    // On a failed upload the slot's field keeps its old value, so the commit check
                    // still blocks submission until a later upload succeeds.
                    if(!fileactionResult.isSuc()) {
                        UIHelper.ToastMessage(context,fileactionResult.getMsg());
                        return;
                    }
                    // click_type is read when the response arrives, not when the photo was taken,
                    // so it refers to the most recently tapped image view.
                    switch (click_type){
                        case 1:
                            loadImg=fileactionResult.getFileName();
                            Glide.with(context).load(img_url).into(img_identity_1);
                            break;
                        case 2:
                            frontalImg=fileactionResult.getFileName();
                            Glide.with(context).load(img_url).into(img_identity_2);
                            break;
                        case 3:
                            proofAddressImg=fileactionResult.getFileName();
                            Glide.with(context).load(img_url).into(img_identity_3);
                            break;
                    }

                }catch (Exception e){
                }
            }
        };

    }

    //打开相机
    private void startOpenCamera(){
        //照片地址
        File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis()+".jpg");
        // Creates the temp directory on first use; without it the camera would have no parent
        // folder to write the timestamp-named file into.
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        // Compression and capture options are applied before every capture, and takeSuccess relies
        // on the compressed path this produces.
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());

        //从相机获取图片
        getTakePhoto().onPickFromCapture(imageUri);
    }

    //海外验证
    private void overseasAuth(){
        // The server reads these values by position: three image names (frontal, then load, then
        // proof of address), then the eight text fields, then a fixed "2" last. Reordering the
        // adds changes what the server receives.
        list.clear();
        list.add(frontalImg);
        list.add(loadImg);
        list.add(proofAddressImg);
        list.add(country);
        list.add(countryCode);
        list.add(firstName);
        list.add(lastName);
        list.add(doucumentNumber);
        list.add(streetAddress);
        list.add(city);
        list.add(postalCode);
        list.add("2");
        HttpMethods.getInstanceVip().overseasAuth(new ProgressSubscriber3(overseasAuthOnNext,this),list);
    }

    //上传照片
    private void updateImage(File file){
        // The response is delivered to uploadImgOnNextListener, which decides the target slot from
        // click_type.
        HttpMethods.getInstanceFile().uploadImg(new ProgressSubscriber2<FileactionResult>(uploadImgOnNextListener,this),file);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.img_identity_1:
                click_type=1;
                startOpenCamera();
                break;
            case R.id.img_identity_2:
                click_type=2;
                startOpenCamera();
                break;
            case R.id.img_identity_3:
                click_type=3;
                startOpenCamera();
                break;
            case R.id.bnt_commit:
                // The checks run in slot order 1, 2, 3; the first empty name shows its own message
                // and stops, so at most one message appears per tap.
                if(loadImg.equals("")){
                    UIHelper.ToastMessage(context,getString(R.string.safety_scsczjz2_xz));
                    return;
                }
                if(frontalImg.equals("")){
                    UIHelper.ToastMessage(context,getString(R.string.safety_sczjzmz2_xz));
                    return;
                }
                if(proofAddressImg.equals("")){
                    UIHelper.ToastMessage(context,getString(R.string.safety_sczjfmz2_xz));
                    return;
                }
                overseasAuth();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The what value set here must equal the one tested in handleMessage, or the captured file
        // is silently never uploaded.
        Message message=new Message();
        message.what=10086;
        message.obj=result.getImage().getCompressPath();
        handler.sendMessage(message);
    }

    /**
     * Messages go to this Handler, so the upload and the field updates start from the handler's
     * thread rather than inside the capture callback.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                if(msg.what == 10086){
                    img_url=(String) msg.obj;
                    File mFile=new File(img_url);
                    updateImage(mFile);
                }
            }catch (Exception e){}
        }
    };



}
