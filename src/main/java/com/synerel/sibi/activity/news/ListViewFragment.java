/*
 * Shows a scrolling list of news or short flash items for one category, grouped under sticky
 * headers by day, with pull-to-refresh and load-more. The list is always drawn from a live Realm
 * query: network responses are only written into Realm through the DAO, and the query's change
 * listener then refreshes the adapter, counts unseen ids and switches between the list, progress
 * and error views. The order matters: onCreateView finds the views and reads the arguments, then
 * onActivityCreated binds the adapter and listener before the first fetch. onDestroyView undoes
 * the binding so that a recreated view can bind again.
 */
package com.synerel.sibi.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.NewsFlashDao;
import com.synerel.sibi.entity.NewsFlash;
import com.synerel.sibi.entity.NewsFlashResult;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.NewsFlashHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.ExpandableTextView;
import com.synerel.sibi.view.listview.sticky.StickyListHeadersAdapter;
import com.synerel.sibi.view.listview.sticky.StickyListHeadersListView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.List;

/**
 *
 * 资讯滚动（StickyList实现）
 */
public class ListViewFragment extends BaseFragment implements
		OnRefreshLoadMoreListener, View.OnClickListener {

	private Activity mContext;
	private NewsFlashDao mNewsFlashDao = new NewsFlashDao();
	private MyQuickAdapter mMyQuickAdapter;
	private View mProgressbar;
	private RealmResults<NewsFlash> mReamlResult;
	private LayoutInflater mLayoutInflater;
	private TextView tvNewMessage;
	/**
	 * Ids already shown to the user; an id that is missing from this set counts as new when the
	 * data changes.
	 */
	private HashSet<String> mExistingIdSet = new HashSet<String>();
	private View layoutErrorRetry;
	private ListView mListView;
	private SmartRefreshLayout mRefreshLayout;
	private View mMsgMain;
	private View mView;
	private String mCategory = "BTC";
	private boolean isInitialization = true;
	private boolean isPull2Refresh = false;
	/**如果是全部快讯*/
	private boolean isAll = true;
	private TextView tvErrorMsg;
	private int mType;//1为新闻,否则为快讯
	/**
	 * Stays true until the first fresh response has been checked against the cache, or until the
	 * cache is found empty at bind time.
	 */
	private boolean isFirstTimeCheckRealm = true;
	/**
	 * Guards initListView so that each created view gets exactly one adapter and one change
	 * listener.
	 */
	private boolean isViewBound = false;

	/**
	 * Category and type travel in the arguments bundle so that they are restored when the system
	 * recreates the fragment.
	 */
	public static ListViewFragment getInstance(String category, int type) {
		ListViewFragment fragment = new ListViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("mCategory", category);
		bundle.putInt("mType", type);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_news_listview, container, false);
		findView();

		// getArguments() is not null only when the fragment was built through getInstance.
		mCategory = getArguments().getString("mCategory");
		mType = getArguments().getInt("mType");
		mContext = getActivity();
		mLayoutInflater = inflater;
		// isAll decides later whether news rows show their source line.
		isAll = NewsActivity.isAllFlash(mCategory);
		
		mRefreshLayout.setOnRefreshLoadMoreListener(this);

		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (isInitialization){
			initListView();
			getNewsList(false);
		}
	}

	public void initListView() {
		// Calling this again while the current view is bound does nothing, so a second listener or a
		// second seeding never happens.
		if (isViewBound) {
			return;
		}
		isViewBound = true;

		// A type of 1 selects the news row layout; any other value keeps the flash row layout.
		int mItemViewLayoutId = R.layout.news_flash_listview_item;
		if (isNews())
			mItemViewLayoutId = R.layout.news_listview_item;
		mMyQuickAdapter = new MyQuickAdapter(mItemViewLayoutId);
		((StickyListHeadersListView) mListView).setAdapter(mMyQuickAdapter);

		// Realm results are live, so one query is enough; one listener is added per bound view.
		// The id set is seeded with the cached rows so that they are never counted as new later.
		if (null == mReamlResult) {
			mReamlResult = new NewsFlashDao().getNewses(mType, mCategory);
		}
		mReamlResult.addChangeListener(new RealmChangeListener<RealmResults<NewsFlash>>() {
			@Override
			public void onChange(RealmResults<NewsFlash> mRealmResults) {
				notifyDataSetChanged();
			}
		});

		for (NewsFlash item : mReamlResult) {
			mExistingIdSet.add(item.getId());
		}
		
		mMyQuickAdapter.replaceAll(mReamlResult);
		// Cached rows are shown right away, before the network answers; with an empty cache the
		// first fresh response skips the cache comparison.
		if (!mReamlResult.isEmpty()) {
			setVisibility(mListView);
		}else{
			isFirstTimeCheckRealm = false;
		}
	}
	
	public boolean isNews(){
		return mType == 1;
	}

	/**
	 * 数据变化后刷新列表和显示状态
	 */
	private void notifyDataSetChanged() {
		// An empty result shows the retry layout; otherwise the adapter is refilled from the live
		// result.
		if (mReamlResult.isEmpty()) {
			setVisibility(layoutErrorRetry);
		} else {
			setVisibility(mListView);
			mMyQuickAdapter.replaceAll(mReamlResult);
			checkNewData();
		}
	}

	private void setVisibility(View view) {
		// This does nothing while the fragment is hidden, so a change that arrives off screen
		// leaves the visibility as it was.
		if (null == view || !isVisible()) {
			return;
		}

		// Exactly one of the three areas is made visible, and the other two are hidden.
		if (view == mProgressbar) {
			mProgressbar.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.GONE);
			layoutErrorRetry.setVisibility(View.GONE);
		} else if (view == mListView) {
			mProgressbar.setVisibility(View.GONE);
			mRefreshLayout.setVisibility(View.VISIBLE);
			layoutErrorRetry.setVisibility(View.GONE);
		} else if (view == layoutErrorRetry) {
			mProgressbar.setVisibility(View.GONE);
			mRefreshLayout.setVisibility(View.GONE);
			layoutErrorRetry.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断是否有新数据
	 */
	private void checkNewData() {
		// Each unseen id is counted once and then added to the set, so the same rows are not
		// counted again on the next change.
		int mNum = 0;
		for (NewsFlash item : mReamlResult) {
			if (!mExistingIdSet.contains(item.getId())) {
				mNum++;
				mExistingIdSet.add(item.getId());
			}
		}
		
		// The banner appears only after a pull-to-refresh; changes from load-more or from the
		// first fetch update the set silently.
		if (mNum > 0 && isPull2Refresh) {
			final int num = mNum;
			Tools.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// For example, 3 new rows give the counted message with 3, while 12
							// rows give the generic message, because any count above 10 drops the
							// number. The banner shows after 1200 ms and hides 3000 ms after that.
							final String msg = num > 10 ? Tools.getString(R.string.new_news) : Tools.getString(R.string.have_new_news, num);
							showNewMsg(msg);
							Tools.runOnUiThread(new Runnable() {@Override public void run() {hideNewMsg();}}, 3000L);
						}
					}, 1200L);
		}

		// The flag is cleared after every check, so only the first change after a refresh can show
		// the banner.
		isPull2Refresh = false;
	}

	/**
	 * 从网络加载成功的数据检测是否有新数据
	 */
	private void checkRealmData(List<NewsFlash> list) {
		// After the first check, a null list returns here; later non-null lists still go through
		// the comparison below.
		if (!isFirstTimeCheckRealm && null == list) {
			return;
		}
		
		if (list.isEmpty()) {
			return;
		}

		if (mReamlResult == null) {
			return;
		} else
			if (mReamlResult.isEmpty()) {
			return;
		}

		// If the cache already holds any row whose id is not in the shown set, the whole cache for
		// this type and category is deleted before the fresh list is stored.
		boolean isCheck = false;
		for (NewsFlash item : mReamlResult) {
			if (!mExistingIdSet.contains(item.getId())) {
				isCheck = true;
				break;
			}
		}

		if (isCheck) {
			mNewsFlashDao.deleteAllNewsFlash(mType, mCategory);
		}
		
		isFirstTimeCheckRealm = false;
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		boolean isLoadMoreData = false;
		getNewsList(isLoadMoreData);
		// The flag is read by checkNewData when the resulting Realm change arrives.
		isPull2Refresh = true;
	}

	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		boolean isLoadMoreData = true;
		getNewsList(isLoadMoreData);
	}
	
	private void finishLoad(boolean isLoadMoreData, boolean isSuccessful){
		if (isLoadMoreData) {
			// Load-more finishes with a 1000 ms delay and never marks the list as having no more
			// data.
			mRefreshLayout.finishLoadMore(1000, isSuccessful, false);
		} else {
			mRefreshLayout.finishRefresh(isSuccessful);
		}
	}

	private void getNewsList(final boolean isLoadMoreData) {
		// The request carries the category, the type, the number 36, and a time cursor: 0 for a
		// fresh load, or the oldest publish date the adapter has rendered for load-more.
		NewsFlashHttpMethods.getNewsList(mContext, new SubscriberNextOrErrorListener2<NewsFlashResult>() {
				@Override public void onNext(NewsFlashResult mResult) {
					if (mResult != null
							&& mResult.getData() != null) {
						try {
							//加载更多没有额外的数据
							if (isLoadMoreData && mResult.getData().size() == 0) {
								Tools.toastShort(R.string.no_more_data);
							}
							
							// Only fresh loads are compared with the cache; load-more pages are
							// appended.
							if (!isLoadMoreData)
								checkRealmData(mResult.getData());
							mNewsFlashDao.addNews(mResult.getData(), mCategory);
						} catch (Exception e) {
							Tools.printStackTrace(this, e);
						} finally{
							// finally makes sure the refresh or load-more spinner stops even if
							// storing the data throws.
							finishLoad(isLoadMoreData, true);
						}
					}
				}

				@Override public void onError(String error) {
					// With nothing cached, the error text goes on the retry screen, and a fallback
					// string is used when the message is empty; with cached rows only a load-more
					// failure shows a toast.
					if (mReamlResult.isEmpty()) {
						if (!TextUtils.isEmpty(error))
							tvErrorMsg.setText(error);
						else tvErrorMsg.setText(Tools.getString(R.string.lever_asset_repay_zwsj));
					} else if (isLoadMoreData){
						Tools.toastShort(error);
					}

					finishLoad(isLoadMoreData, false);
					// This call switches to the retry layout when the cache is empty.
					notifyDataSetChanged();
				};
			}, mCategory, mType, 36, isLoadMoreData ? (mMyQuickAdapter.getTime()) : 0L, false);
	}
	
	public ListViewFragment setInitialization(){
		this.isInitialization = true;
		return this;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mReamlResult != null)
			mReamlResult.removeAllChangeListeners();
		// The shown set is cleared together with the listener, so the next initListView seeds it
		// again from the cache.
		mExistingIdSet.clear();
		isViewBound = false;
	}
	
	protected class MyQuickAdapter extends QuickAdapter<NewsFlash> implements StickyListHeadersAdapter {
		/**
		 * Keeps the expanded or collapsed state of each flash text, keyed by the row's position in
		 * the data.
		 */
		private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
		//最后的时间
		private long mTime = 0;
		/**
		 * convert lowers mTime to the smallest publish date among the rows it has rendered; 0
		 * means no row yet. For dates 500 then 300, mTime ends at 300, and load-more asks for
		 * items before that time.
		 */
		private Activity mActivity;
		
		public MyQuickAdapter(int resourceId) {
			super(mContext, resourceId);
			mActivity = mContext;
		}
		
		public long getTime(){
			return mTime;
		}
		
		/**
		 * A row that is not found in the data falls back to key 0 in the collapsed-state array.
		 */
		private int getPosition(NewsFlash item){
			if (data.contains(item))
				return data.indexOf(item);
			return 0;
		}
		
		@Override
		protected void convert(BaseAdapterHelper helper, final NewsFlash item) {
			if (mTime == 0 || mTime > item.getPublishDate()) {
				this.mTime = item.getPublishDate();
			}
			
			if (isNews()) {
				helper.setText(R.id.tv_time, Tools.formatNewsFlashTime(item.getPublishDate()));
				helper.setText(R.id.tv_title, item.getTitle());
				Tools.loadImageBitmap((ImageView) helper.getView(R.id.iv_pic), item.getTitlePic());

				if (isAll) {
					helper.setText(R.id.tv_source, item.getSource());
					helper.setVisible(R.id.tv_source, true);
				} else helper.setVisible(R.id.tv_source, false);
			}else{
				helper.setText(R.id.tv_time, Tools.getString(R.string.publish, Tools.formatNewsFlashTime(item.getPublishDate())));
				helper.setText(R.id.tv_source, item.getSource());
				ExpandableTextView tvContent = (ExpandableTextView) helper.getView(R.id.tv_content);
				tvContent.setNewFlash(item);
				// When the content is empty, the title is empty, or the content already begins
				// with the title, only one string is shown: the title if the content is empty,
				// otherwise the content. Otherwise the two are joined, so title "A" with content
				// "b" shows "Ab".
				if (TextUtils.isEmpty(item.getContent()) || TextUtils.isEmpty(item.getTitle()) || item.getContent().startsWith(item.getTitle()))
				if (TextUtils.isEmpty(item.getContent())) {
					tvContent.setText(item.getTitle(), mCollapsedStatus, getPosition(item));
				}else tvContent.setText(item.getContent(), mCollapsedStatus, getPosition(item));
				else tvContent.setText(String.format("%s%s", item.getTitle(), item.getContent()), mCollapsedStatus, getPosition(item));
			}
			
			// Only news rows open the web page on click; flash rows expand in place.
			if (isNews()) {
				helper.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(mContext, NewsWebViewActivity.class);
						mIntent.putExtra("NewsFlash_Id", item.getId());
						mIntent.putExtra("NewsFlash_Source", item.getSource());
						mIntent.putExtra("NewsFlash_Title", item.getTitle());
						mContext.startActivity(mIntent);
					}
				});
			}
		}
		
		/**
		 * The header's TextView is kept in the view's tag so that a recycled header does not have
		 * to look it up again.
		 */
		@Override public View getHeaderView(int position, View convertView, ViewGroup parent) {
			TextView addTime;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.news_flash_listview_item_sticky_header, parent, false);
				addTime = (TextView) convertView.findViewById(R.id.tv_addTime);
				convertView.setTag(addTime);
			} else {
				addTime = (TextView) convertView.getTag();
			}
			
			NewsFlash item = getItem(position);
			addTime.setText(Tools.formatNewsFlashDateTime(item.getPublishDate()));
			return convertView;
		}

		/**
		 * Rows with the same day value share one header, so the list is grouped by calendar day.
		 */
		@Override public long getHeaderId(int position) {
			NewsFlash item = getItem(position);
			return Tools.getDayTime(item.getPublishDate());
		}
		
	}

	/**
	 * Retry runs a fresh load, which is not counted as a pull-to-refresh.
	 */
	@Override public void onClick(View v) {
		if (v.getId() == R.id.btn_error_retry) {
			//重试
			getNewsList(false);
		}
	}
	
	private void showNewMsg(String msg) {
		mMsgMain.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
		mMsgMain.setVisibility(View.VISIBLE);
		tvNewMessage.setText(msg);
	}

	private void hideNewMsg() {
		Animation mAnimation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			// The banner is set to GONE only after the fade-out ends, so the animation stays
			// visible while it runs.
			@Override public void onAnimationEnd(Animation animation) {mMsgMain.setVisibility(View.GONE);}
			@Override public void onAnimationRepeat(Animation animation) {}
		});
		mMsgMain.startAnimation(mAnimation);
	}
	
	/**
	 * Must run right after inflating, because every other method uses these fields.
	 */
	private void findView(){
		mListView = (ListView) mView.findViewById(R.id.listview);
		mProgressbar = mView.findViewById(R.id.progressbar);
		mMsgMain = mView.findViewById(R.id.new_msg);
		tvNewMessage = (TextView) mView.findViewById(R.id.tv_new_message);
		layoutErrorRetry = mView.findViewById(R.id.layout_error_retry);
		tvErrorMsg = (TextView) mView.findViewById(R.id.tv_error_msg);
		mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
		mView.findViewById(R.id.btn_error_retry).setOnClickListener(this);
	}
}
