package com.synerel.sibi.view.advertView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Advert pager: each page's view comes from the creator's holder; {@link #start()} turns the
 * pages every few seconds until {@link #pause()}.
 */
public class AdvertBannerView<T> extends ViewPager {

    private static final long TURN_INTERVAL = 4000;

    private List<T> mDatas = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (getSize() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getSize());
                mHandler.postDelayed(this, TURN_INTERVAL);
            }
        }
    };

    public AdvertBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPages(final List<T> datas, final AdvertHolderCreator creator) {
        mDatas = datas;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                AdvertViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mDatas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getSize() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void start() {
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, TURN_INTERVAL);
    }

    public void pause() {
        mHandler.removeCallbacks(mTurn);
    }
}
