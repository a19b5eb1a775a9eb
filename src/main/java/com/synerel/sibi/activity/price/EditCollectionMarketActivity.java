/*
 * Lets the user edit their market watchlist. It loads the saved market collection from
 * CollectionDao into a reorderable RecyclerView and supports ticking rows, select-all, bulk
 * delete, move-to-top and drag reordering. The activity and its adapter share one list object:
 * mPlatformSets is also the adapter's mDatas, so every change to it changes what is shown. Each
 * reorder hands that list to updatePlatformSet. Ticked rows are kept in mCheckedPlatformSet.
 * Deleting removes rows locally and from the DAO, and when Tools.isToken() holds it also sends a
 * server edit that is sent again 1500 ms later while the reply code is not "1000".
 */
package com.synerel.sibi.activity.price;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.CollectionDao;
import com.synerel.sibi.entity.Collection;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.recyclerViewDrag.ItemTouchHelperAdapter;
import com.synerel.sibi.view.recyclerViewDrag.OnStartDragListener;
import com.synerel.sibi.view.recyclerViewDrag.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

//编辑我的自选
public class EditCollectionMarketActivity extends BaseActivity implements View.OnClickListener, OnStartDragListener {

    private CheckBox mCheckBoxAll;

    /**
     * Rows the user has ticked. Membership uses PlatformSet's equals and hashCode, and each bind
     * reads this set to set the row checkbox, so the ticks survive view recycling.
     */
    private HashSet<PlatformSet> mCheckedPlatformSet = new HashSet<>();

    private MyAdapter mAdapter;

    /**
     * Also the adapter's data list. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps pointing at the same object.
     */
    private List<PlatformSet> mPlatformSets = new ArrayList<>();

    private CollectionDao mCollectionDao = CollectionDao.getInstance();

    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_edit_collection);
        initView();
        initRecyclerView();
    }

    private void initView() {
        findViewById(R.id.tv_head_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_head_title)).setText(R.string.label_price_collection_title);

        TextView tv_head_front = (TextView) findViewById(R.id.tv_head_front);
        tv_head_front.setText(R.string.user_wc);
        tv_head_front.setOnClickListener(this);

        mCheckBoxAll = (CheckBox) findViewById(R.id.checkbox_all);
    }

    private void initRecyclerView() {
        // Fills mPlatformSets before the adapter is built, so the first layout already has the
        // rows.
        getMarketOptional();

        mAdapter = new MyAdapter(mPlatformSets);

        RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        recycler_view.setHasFixedSize(true);//固定item大小。（优化）
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_divider));
        recycler_view.addItemDecoration(mDividerItemDecoration);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);

        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recycler_view);
    }

    public void getMarketOptional() {
        mPlatformSets.clear();
        List<Collection> collectionList = mCollectionDao.getMarketCollection();
        //market symbol
        HashSet<String> symbolSet = new HashSet<>();
        // Collects symbols into a set so a symbol saved twice is queried once; entries A, B, A
        // give the array {A, B}.
        for (Collection item : collectionList) {
            symbolSet.add(item.getSymbol());
        }
        mPlatformSets.addAll(mCollectionDao.getMarketOptional(symbolSet.toArray(new String[0])));
        // Hands the loaded order to updatePlatformSet, the same call made after each move.
        mCollectionDao.updatePlatformSet(mPlatformSets);
        findViewById(R.id.tv_no_ts).setVisibility(mPlatformSets.isEmpty() ? View.VISIBLE : View.GONE);
    }

    //全选或取消全选
    private void toCheckAll() {
        // Checking select-all adds every row to the ticked set, and unchecking removes them all.
        // The full rebind then lets each row's checkbox follow the set.
        if (mCheckBoxAll.isChecked()) {
            mCheckedPlatformSet.addAll(mPlatformSets);
        } else {
            mCheckedPlatformSet.removeAll(mPlatformSets);
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    //删除选中项
    private void toDeleteChecked() {
        // With nothing ticked, no dialog is shown at all.
        if (mCheckedPlatformSet.size() <= 0) return;

        Tools.showConfirmDialog(this, getString(R.string.label_price_collection_delect_ask),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Runs only after the user confirms. For each ticked item, the adapter
                        // removes its row, the DAO entry is deleted by symbol, and a server edit
                        // is sent.
                        for (PlatformSet item : mCheckedPlatformSet) {
                            mAdapter.onItemDismiss(item);
                            mPlatformSets.remove(item);
                            mCollectionDao.deleteMarketCollection(item.getSymbol());
                            doEditUserMarket(item);
                        }
                        // Afterwards the selection is emptied and select-all is unticked;
                        // notifyChanged rebinds 300 ms later and posts a collection refresh event.
                        mCheckedPlatformSet.clear();
                        mCheckBoxAll.setChecked(false);
                        if (mAdapter != null) mAdapter.notifyChanged();
                        findViewById(R.id.tv_no_ts).setVisibility(mPlatformSets.isEmpty() ? View.VISIBLE : View.GONE);
                        EventBusUtils.INSTANCE.refreshMarketCollection();
                    }
                });
    }

    private void doEditUserMarket(final PlatformSet item) {
        // Without a token the server call is skipped, but the local deletion has already been done
        // by the caller.
        if (!Tools.isToken())
            return;

        ProgressSubscriber3 mProgressSubscriber3 = new ProgressSubscriber3(
                new SubscriberOnNextListener3() {
                    @Override
                    public void onNext(ResMsg resMsg) {
                        // Any reply code other than "1000" schedules the same request for the same
                        // item, with no limit on the number of attempts.
                        if (!"1000".equals(resMsg.getCode())) {
                            // retry after a short delay until the server accepts it
                            Tools.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doEditUserMarket(item);
                                }
                            }, 1500);
                        }
                    }
                }, this, false, false
        );

        HttpMethods.getInstanceVip().doEditUserMarket(mProgressSubscriber3, item.getMarketName(), item.getIsThird(), "2");
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. The back arrow and the header's front text both only close the
        // screen, because moves and deletes are written to the DAO as they happen.
        switch (v.getId()) {
            case R.id.tv_delete_checked:
                toDeleteChecked();
                break;
            case R.id.checkbox_all:
                toCheckAll();
                break;
            case R.id.tv_head_back:
            case R.id.tv_head_front:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called from a row's drag handle; it hands the holder to the ItemTouchHelper attached in
        // initRecyclerView.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Adapter over the shared list. As an ItemTouchHelperAdapter it is given to
     * SimpleItemTouchHelperCallback, which can reach onItemMove and onItemDismiss.
     */
    protected class MyAdapter extends RecyclerView.Adapter<MyAdapter.VH> implements ItemTouchHelperAdapter {

        private List<PlatformSet> mDatas;

        public MyAdapter(List<PlatformSet> data) {
            this.mDatas = data;
        }

        @Override
        public void onBindViewHolder(final VH holder, final int position) {
            final PlatformSet platformSet = mDatas.get(position);
            holder.currency.setText(platformSet.getCurrencyType());
            holder.exchange.setText("/" + platformSet.getExchangeType());

            // The tick state comes from the set, not from the recycled view, so a reused holder
            // shows the right state.
            holder.checkBox.setChecked(mCheckedPlatformSet.contains(platformSet));
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = ((CheckBox) v).isChecked();
                    if (isChecked) {
                        mCheckedPlatformSet.add(platformSet);
                    } else {
                        mCheckedPlatformSet.remove(platformSet);
                    }
                    // Select-all follows whether every row is ticked: with 3 rows and 2 ticked it
                    // is unticked, and ticking the third ticks it.
                    mCheckBoxAll.setChecked(mCheckedPlatformSet.containsAll(mPlatformSets));
                }
            });

            holder.imgGoTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's position now, not the one captured at bind time, which a drag
                    // (moved without a rebind) leaves stale; -1 once the row is gone.
                    int position = holder.getAdapterPosition();
                    if (position <= 0) return;
                    // Position 0 is already at the top. For a row at 3, the move is announced
                    // first and then the list is changed to match: the item goes to index 0 and
                    // rows 0 to 2 shift to 1 to 3.
                    notifyItemMoved(position, 0);
                    mPlatformSets.remove(position);
                    mPlatformSets.add(0, platformSet);
                    // The new order is passed to the DAO, and a full rebind follows 300 ms later.
                    mCollectionDao.updatePlatformSet(mPlatformSets);
                    notifyChanged();
                }
            });

            holder.imgDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        // Pressing the handle starts the drag at once, without a long press.
                        // Returning false leaves the event to other handlers.
                        onStartDrag(holder);
                    }
                    return false;
                }
            });

            // Loads the currency icon; a failed load shows the unknown-market image instead.
            Glide.with(EditCollectionMarketActivity.this)
                    .load(platformSet.getCurrencyData().iconUrl64())
                    .error(R.mipmap.btn_market_unknown)
                    .into(holder.img);
        }

        private void notifyChanged() {
            // Runs 300 ms later on the UI thread. It rebinds every row, then posts the collection
            // refresh event.
            Tools.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    EventBusUtils.INSTANCE.refreshMarketCollection();
                }
            }, 300);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_edit_collection_market_lis_item, parent, false);
            VH vh = new VH(v);
            return vh;
        }

        public void onItemDismiss(PlatformSet item) {
            // Finds the row index by equality. An absent item (a ticked row already swiped away)
            // has no row to remove.
            if (mPlatformSets.contains(item)) onItemDismiss(mPlatformSets.indexOf(item));
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Equal positions change nothing. Otherwise the two entries swap, e.g. from 1 to 2
            // turns [A, B, C] into [A, C, B], and the new order goes to the DAO.
            if (fromPosition == toPosition) return true;
            try {
                Collections.swap(mPlatformSets, fromPosition, toPosition);
                mCollectionDao.updatePlatformSet(mPlatformSets);
                notifyItemMoved(fromPosition, toPosition);

                findViewById(R.id.tv_no_ts).setVisibility(mPlatformSets.isEmpty() ? View.VISIBLE : View.GONE);
                EventBusUtils.INSTANCE.refreshMarketCollection();
            } catch (Exception e) {
                Tools.printStackTrace(e);
            }
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
            // Removes by index from the shared list and animates only that row out.
            mPlatformSets.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * Holds a row's views, looked up once per inflated row.
         */
        public class VH extends RecyclerView.ViewHolder {

            public final TextView currency, exchange;
            public final ImageView img, imgGoTop, imgDrag;
            public final CheckBox checkBox;

            public VH(View v) {
                super(v);
                checkBox = (CheckBox) v.findViewById(R.id.checkbox);
                currency = (TextView) v.findViewById(R.id.tv_currency_name);
                exchange = (TextView) v.findViewById(R.id.tv_exchange_type);
                img = (ImageView) v.findViewById(R.id.img_market_type);
                imgGoTop = (ImageView) v.findViewById(R.id.img_go_top);
                imgDrag = (ImageView) v.findViewById(R.id.img_drag);
            }

        }
    }


}
