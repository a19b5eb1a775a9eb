/*
 * Shows a full-screen advert with a skip countdown on the splash screen, then opens the home
 * screen, and fetches the advert list from the server to refresh the local advert store. doSplash
 * is the entry point: the constructor binds the views, getAdvertList starts the fetch, and
 * showAdvert decides whether an advert from the store is shown. When an advert is shown, a
 * four-second CountDownTimer updates the skip label and then calls showHome, which finishes the
 * activity. Tapping skip or the advert image ends the countdown early through toSkip.
 */
package com.synerel.sibi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.notice.NoticeDetailActivity;
import com.synerel.sibi.dao.AdvertDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Advert;
import com.synerel.sibi.entity.Notice;
import com.synerel.sibi.entity.NoticeResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** 广告与引导页显示工具类 */
public class SplashUtils implements View.OnClickListener {
	/**
	 * The activity whose layout holds the splash views; showHome finishes it.
	 */
	private Activity mContext;
	/**
	 * Set only when showAdvert actually displays an advert; onClick reads it for the detail page.
	 */
	private Advert mAdvert;
	/**
	 * Stays null until toCountDown runs, which is how toSkip knows whether a countdown exists.
	 */
	private CountDownTimer mCountDownTimer;
	private AdvertDao mAdvertDao = AdvertDao.getInstance();

	private View llayoutAdvert;
	private ImageView imgGuide, imgAdvert;

	private TextView txtSkip;

	public SplashUtils(Activity mContext) {
		this.mContext = mContext;
		initView();
	}

	/**
	 * Returns true only when an advert is being shown; any exception is logged and yields false.
	 */
	public static boolean doSplash(Activity mContext) {
		try {
			SplashUtils mSplashUtils = new SplashUtils(mContext);
			getAdvertList(mContext);
			return mSplashUtils.showAdvert();
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
		return false;
	}

	/**
	 * Returns false if this class already has a record for today, if the store has no advert, or
	 * if its image is not yet cached. The image download is requested before the cache check, so
	 * an uncached image is skipped this time but may be ready on a later launch.
	 */
	public boolean showAdvert() {
		if (Tools.isDoToday(getClass())) {
			return false;
		}
		Advert item = mAdvertDao.getAdvert();
		if (item == null) {
			return false;
		}
		Tools.downloadFileOnly(item.getFullScreenPic());

		// 广告图已缓存时才显示广告页
		if (Tools.isCachedFile(item.getFullScreenPic())) {
			mAdvert = item;
			mAdvertDao.updateAdvert(item);
			imgGuide.setVisibility(View.GONE);
			llayoutAdvert.setVisibility(View.VISIBLE);
			txtSkip.setText(Tools.getString(R.string.hint_splash_skip, 3));
			Glide.with(mContext).load(item.getFullScreenPic()).into(imgAdvert);
			toCountDown();
			return true;
		}
		return false;
	}

	private void toCountDown() {
		// Runs for 4000 ms with a tick each second, and onTick shows whole seconds by truncating
		// (2999 ms left shows 2).
		mCountDownTimer = new CountDownTimer(4000, 1000) {
			// Guards against a second finish: toSkip calls onFinish directly while the timer keeps
			// running, so its later ticks and real onFinish must do nothing.
			private boolean isFinished = false;

			@Override
			public void onTick(long l) {
				if (!isFinished) {
					txtSkip.setText(Tools.getString(R.string.hint_splash_skip, (int) (l / 1000)));
				}
			}

			@Override
			public void onFinish() {
				if (!isFinished) {
					txtSkip.setText(R.string.hint_splash_skip_loading);
					txtSkip.setOnClickListener(null);
					imgAdvert.setOnClickListener(null);
					isFinished = true;
					// Recording today's run makes showAdvert return false on later launches the
					// same day.
					Tools.putDoTodayRecord(SplashUtils.this.getClass());
					showHome();
				}
			}
		};
		mCountDownTimer.start();
	}

	private void showHome() {
		// Passes the host of the launching intent's data URI to the home screen, or an empty
		// string when the intent has no data.
		Intent intent = mContext.getIntent();
		String host = "";
		if (intent.getData() != null) {
			host = intent.getData().getHost();
		}
		UIHelper.showHome(mContext, host);
		mContext.finish();
	}

	/** 打开指定广告 */
	public static void showAdvertDetail(Context mContext, Advert mAdvert) {
		// A null intent means the advert opens neither a web page nor detail content, so nothing
		// is started.
		Intent intent = getAdvertDetailIntent(mContext, mAdvert);
		if (intent != null) {
			mContext.startActivity(intent);
			// Besides starting the activity, the parent notice, or else the advert's own detail
			// notice, is passed to getNotifyDetail.
			if (mAdvert.parent != null) {
				NoticeDetailActivity.getNotifyDetail(mAdvert.parent, null, mContext);
			} else {
				Notice notice = mAdvert.getDetailNotice();
				if (notice != null) {
					NoticeDetailActivity.getNotifyDetail(notice, null, mContext);
				}
			}
		}
	}

	/**
	 * Returns a web-page intent, a notice-detail intent, or null when neither mode applies or
	 * building the intent throws.
	 */
	public static Intent getAdvertDetailIntent(Context mContext, Advert mAdvert) {
		try {
			if (mAdvert.isOpenWeb()) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "2");
				bundle.putString("url", mAdvert.getDetailUrl());
				bundle.putString("title", mAdvert.getTitle());
				bundle.putString("shareDes", "");
				// The share image comes from the first match: full-screen picture, popup picture,
				// then the parent notice's picture, whose content with HTML tags removed becomes
				// the share description.
				if (mAdvert.isShowInFullScreen()) {
					bundle.putString("shareImg", mAdvert.getFullScreenPic());
				} else if (mAdvert.isShowInPopup()) {
					bundle.putString("shareImg", mAdvert.getPopupPic());
				} else if (mAdvert.parent != null) {
					bundle.putString("shareImg", mAdvert.parent.getNoticePic());
					bundle.putString("shareDes", Tools.delHTMLTag(mAdvert.parent.getNoticeContent()));
				}

				Intent intent = new Intent(mContext, WebActivity.class);
				intent.putExtras(bundle);
				return intent;
			} else if (mAdvert.isOpenDetailContent()) {
				Notice mNotice;
				if (mAdvert.parent != null) {
					mNotice = mAdvert.parent;
				} else {
					// Without a parent notice, a notice of type 4001 is built from the advert's
					// id, title, time and detail content.
					mNotice = new Notice();
					mNotice.setId(mAdvert.getId());
					mNotice.setNoticeType(4001);
					mNotice.setTitle(mAdvert.getTitle());
					mNotice.setCreateTime(mAdvert.getCreateTime());
					mNotice.setContent(mAdvert.getDetailContent());
				}
				Intent intent = NoticeDetailActivity.getIntentInstance(mContext, mNotice);
				return intent;
			}
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
		return null;
	}

	private void toSkip() {
		if (mCountDownTimer != null) {
			// Calling onFinish directly runs the same path as the timer ending, so the skip label,
			// click removal, daily record and home screen all happen once.
			mCountDownTimer.onFinish();
		} else {
			showHome();
		}
	}

	/** 更新广告类表信息并下载广告图 */
	private static void refreshAdvertList(List<Advert> mList) {
		// A set, so an image shared by several adverts is downloaded only once.
		HashSet<String> mImgUrls = new HashSet<>();
		// The store is synchronised with the whole list before the image URLs are gathered.
		AdvertDao.getInstance().synchronizationAdvert(mList);

		for (Advert item : mList) {
			// Only full-screen adverts with an http or https image URL have their image
			// downloaded.
			if (item.isShowInFullScreen() && URLUtil.isNetworkUrl(item.getFullScreenPic())) {
				mImgUrls.add(item.getFullScreenPic());
			}
		}
		Tools.downloadFileOnly(mImgUrls.toArray(new String[0]));
	}

	public static void getAdvertList(Activity mContext) {
		SubscriberNextOrErrorListener2<NoticeResult> mOnNext = new SubscriberNextOrErrorListener2<NoticeResult>() {
			@Override
			public void onNext(NoticeResult mResult) {
				try {
					if (mResult.getNotifyList() != null) {
						List<Advert> mList = new ArrayList<Advert>();
						// Keeps only notices that are adverts and carry a non-null advert; an
						// empty result still reaches refreshAdvertList.
						for (Notice item : mResult.getNotifyList()) {
							if (item.isAdvert()) {
								Advert advert = item.getAdvert();
								if (advert != null) {
									mList.add(advert);
								}
							}
						}
						refreshAdvertList(mList);
					}
				} catch (Exception e) {
					Tools.printStackTrace(e);
				}
			}

			@Override
			public void onError(String error) {
			}
		};

		Map<String, String> param = new HashMap<String, String>();
		param.put("type", "3001");
		// The time bound comes from Advert.get30DaysAgo; a page size of 0 would ask for the groups only.
		param.put("pageSize", Integer.MAX_VALUE + "");
		param.put("modeType", "1");
		param.put("time", String.valueOf(Advert.get30DaysAgo()));
		// The user id is sent only when a login token exists.
		if (Tools.isToken()) {
			param.put("userId", Tools.getUserId());
		}

		HttpMethods.getInstanceVip().getNotifyNew(new ProgressSubscriber2<NoticeResult>(mOnNext, mContext, false, false), param);
	}

	@Override
	public void onClick(View v) {
		// Taps within 600 ms of the previous one are ignored.
		if (Tools.isFastDoubleClick(600)) {
			return;
		}
		if (v == imgAdvert) {
			// An advert without a detail page ignores taps; otherwise the splash is ended first,
			// and the detail page is then opened over the home screen.
			if (mAdvert.isHasDetailPage()) {
				toSkip();
				showAdvertDetail(mContext, mAdvert);
			}
		} else if (v == txtSkip) {
			toSkip();
		}
	}

	/**
	 * Both the advert image and the skip label route their clicks to onClick.
	 */
	private void initView() {
		llayoutAdvert = mContext.findViewById(R.id.llayout_advert);
		imgGuide = mContext.findViewById(R.id.img_guide);
		imgAdvert = mContext.findViewById(R.id.img_advert);
		txtSkip = mContext.findViewById(R.id.txt_skip);

		imgAdvert.setOnClickListener(this);
		txtSkip.setOnClickListener(this);
	}
}
