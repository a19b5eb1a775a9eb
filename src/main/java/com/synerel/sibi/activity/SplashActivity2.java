/*
 * Shows the splash layout as a FragmentActivity. In the code shown, the fields for guide images,
 * animations, flags and listeners keep only their initial values.
 */
package com.synerel.sibi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.synerel.sibi.R;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SplashActivity2 extends FragmentActivity {

    private String host = "";
    private String scheme = "";

    private ImageView guideImage, guideImage2;
    private Animation fadeout;
    private Animation fadeIn;
    /**
     * Starts as an empty array, so code reading it sees a length of zero instead of null.
     */
    private JSONArray imagesArray = new JSONArray();
    private Button btnHome;
    private int is_currencySet = 0;
    private int is_platformSet = 0;
    private int is_countries = 0;
    private int is_newAllPairs = 0;
    private int images_length = 0;
    private boolean guide_use;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    private String version = "0";
    private SplashActivity2 activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only sets the content view; it does no view lookup, request or navigation.
        setContentView(R.layout.activity_splash);
    }


    private SubscriberOnNextListener2 getCurrencySetOnNext, getPlatformSetOnNext, getCountriesOnNext, getNewAllPairsOnNext, updateUserGuideImgsOnNext;

}
