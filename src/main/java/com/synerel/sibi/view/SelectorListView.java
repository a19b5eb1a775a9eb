/*
 * Shows a list of SelectorModel items in a RecyclerView inside this LinearLayout and tracks which
 * ones are selected. Styling comes from XML attributes read once in the constructor. The caller
 * then sets the models and orientation and calls initList, which builds the adapter, so
 * notifyDataSetChanged, addPos and removePos work only after it. Two states drive the highlight:
 * mSelectPos, a list toggled on every click, and mSelectorModel, the last clicked or first item.
 * In single-selection mode with mSelectorModel set, only the item with its id is highlighted;
 * otherwise every item in mSelectPos is.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.SelectorModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SelectorListView extends LinearLayout {

    /**
     * Held by reference from setModelList. Positions in this list are the adapter positions used
     * by clicks, addPos and removePos.
     */
    private List<SelectorModel> modelList = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener mOnItemClickListener;
    private Resources mResources;
    private Context mContext;
    private SelectorAdapter mSelectorAdapter;

    private RecyclerView mRecyclerView;
    private int space = 0;
    private boolean selectFirst = true;
    /**
     * Selected items in click order. contains and remove go by SelectorModel's equals, and addPos
     * can put the same item in twice.
     */
    private List<SelectorModel> mSelectPos = new ArrayList();
    private float SelectTextSize = 12;
    private boolean isSingleSelection = true;
    /**
     * Set by setSelectFirst and by every click. When binding in single-selection mode it is
     * compared to each item by id, not by equals.
     */
    private SelectorModel mSelectorModel = null;
    private int SelectColor;//选中的文字颜色
    private int noSelectColor;//没有选中的文字颜色
    private int mWeight;//权重

    private int noSelectbg;
    private int Selectbg;

    /**
     * Passed to LinearLayoutManager.setOrientation in initList, where 0 means horizontal and 1
     * vertical.
     */
    private int orientation = 0;

    /**
     * Gives every item the same space on all four sides, so neighbours end up two spaces apart,
     * for example 20 px for a space of 10 px.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public SpacesItemDecoration(int space) {
            // Writes the outer field, which getItemOffsets and getWeight both read.
            SelectorListView.this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    /**
     * This constructor inflates the same layout with default attribute values.
     */
    public SelectorListView(Context context) {
        this(context, null);
    }

    public SelectorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mResources = mContext.getResources();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.listview_selector_view, this, true);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Attributes are read by their index in the selectorview styleable array, so these indices
        // must follow its declared order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.selectorview);
        noSelectColor = a.getColor(5, mResources.getColor(R.color.white));
        SelectColor = a.getColor(0, mResources.getColor(R.color.white));
        // A value of 0 makes items wrap their content; any other value divides the screen width
        // among that many items, see getWeight.
        mWeight = a.getInteger(4, 1);
        // The fallback here is the white color resource id, used when a background attribute is
        // not set.
        noSelectbg = a.getResourceId(6, R.color.white);
        Selectbg = a.getResourceId(2, R.color.white);
        SelectTextSize = a.getDimension(1, 12);
        isSingleSelection = a.getBoolean(3, true);
        a.recycle();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns the width in pixels for one item when weight items share the screen width, using the
     * current space, which stays 0 until initList sets it. For width 1080, weight 3 and space 10:
     * 1080 - 100 + 3 = 983, then 983 / 3 = 327 with integer division.
     */
    private int getWeight(int weight) {
        int space = this.space;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int show = (dm.widthPixels - ((weight + 2) * 2) * space + (space * 3) / 8) / weight;
        return show;
    }

    /**
     * Returns the field itself, so changes the caller makes to it show up on the next redraw.
     */
    public List getPosList() {
        return mSelectPos;
    }

    public List getAdapterList() {
        return modelList;
    }

    /**
     * Matches on getId rather than list position. If ids repeat, the last match wins, and null
     * comes back when none matches.
     */
    public SelectorModel getSelectorModelByIndex(int index) {
        SelectorModel selectorModel = null;
        for (SelectorModel selectorModel1 : modelList) {
            if (selectorModel1.getId() == index) {
                selectorModel = selectorModel1;
            }
        }
        return selectorModel;
    }

    /**
     * Reads modelList, so call it after setModelList. Passing false clears the single-selection
     * highlight, which makes binding fall back to mSelectPos.
     */
    public void setSelectFirst(boolean selectFirst) {
        this.selectFirst = selectFirst;
        if (this.selectFirst && modelList.size() > 0) {
            mSelectorModel = modelList.get(0);
        } else {
            mSelectorModel = null;
        }
    }

    /**
     * pos is a position in modelList, and an out-of-range pos throws from get. Only the first
     * equal entry is removed, so an item added twice stays highlighted.
     */
    public void removePos(int pos) {
        SelectorModel selectorModel = modelList.get(pos);
        mSelectPos.remove(selectorModel);
        notifyDataSetChanged();
    }

    /**
     * Unlike initPos and the click toggle, this does not check whether the item is already in
     * mSelectPos.
     */
    public void addPos(int pos) {
        SelectorModel selectorModel = modelList.get(pos);
        if (selectorModel != null) {
            mSelectPos.add(selectorModel);
            notifyDataSetChanged();
        }
    }

    //根据选中的ID进是设置选中的项
    public void initPos(String ids) {
        // Any non-digit separates ids in the text. For ids "3,12" and models with ids 1, 2, 3 and
        // 12, the digit checks reject the 1 and 2 inside 12, so only 3 and 12 are added.
        for (SelectorModel mSelectorModel1 : modelList) {
            // Matches the id text only where it is not part of a longer number. Items already in
            // mSelectPos are skipped, and nothing is redrawn here.
            if (Pattern.compile("(?<!\\d)" + Pattern.quote(String.valueOf(mSelectorModel1.getId())) + "(?!\\d)").matcher(ids).find()
                    && !mSelectPos.contains(mSelectorModel1)) {
                mSelectPos.add(mSelectorModel1);
            }
        }
    }


    /**
     * Takes effect on the next bind; nothing is redrawn here, and the same holds for
     * setNoSelectColor.
     */
    public void setSelectColor(int color) {
        SelectColor = color;
    }

    public void setNoSelectColor(int color) {
        noSelectColor = color;
    }

    //设置列表方向
    public void setListViewLayoutManager(int index) {
        // Read only by initList, so it must be called before that.
        orientation = index;
    }

    /**
     * Must run after the constructor and before any redraw, since it creates the adapter that
     * notifyDataSetChanged uses. space is set before the decoration is built and before any bind
     * calls getWeight.
     */
    public void initList() {
        mSelectorAdapter = new SelectorAdapter(mContext);
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(mContext);
        childLayoutManager.setOrientation(orientation);
        mRecyclerView.setLayoutManager(childLayoutManager);
        space = getResources().getDimensionPixelSize(R.dimen.margin_padding_5);
        mRecyclerView.addItemDecoration(new SelectorListView.SpacesItemDecoration(space));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mSelectorAdapter);
    }

    public void setModelList(List<SelectorModel> modelList) {
        // Stores the list without copying and leaves mSelectPos and mSelectorModel as they are.
        // Call notifyDataSetChanged to show the new list.
        this.modelList = modelList;
    }

    public void notifyDataSetChanged() {
        mSelectorAdapter.notifyDataSetChanged();
    }

    public class SelectorAdapter extends RecyclerView.Adapter {
        Context mContext;

        public SelectorAdapter(Context context) {
            this.mContext = context;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView name;
            private LinearLayout mLinear;

            public ItemViewHolder(final View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.textViewName);
                mLinear = itemView.findViewById(R.id.linear);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the item in mSelectPos and makes it mSelectorModel in one step.
                        // In single-selection mode the highlight therefore moves to the tapped
                        // item, while mSelectPos keeps its own toggled state.
                        int pos = getAdapterPosition();
                        mSelectorModel = modelList.get(pos);
                        if (mSelectPos.contains(mSelectorModel)) {
                            mSelectPos.remove(mSelectorModel);
                        } else {
                            mSelectPos.add(mSelectorModel);
                        }
                        // The listener runs after the selection state changes but before the
                        // redraw, so it sees the updated mSelectPos.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(pos);
                        }
                        // Rebinds every row, since in single-selection mode the previously
                        // highlighted row must lose its style too.
                        mSelectorAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ItemViewHolder viewHolder = new ItemViewHolder((LayoutInflater.from(mContext).inflate(R.layout.listview_selector_item, viewGroup, false)));
            return viewHolder;
        }


        @Override
        public int getItemCount() {
            return modelList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder mItemViewHolder = (ItemViewHolder) viewHolder;
            SelectorModel mmodel = modelList.get(position);
            Drawable drawable;
            mItemViewHolder.name.setText(mmodel.getmStringName());
            // Single-selection styling applies only once mSelectorModel is set. Before that, a
            // single-selection list still shows mSelectPos.
            if (isSingleSelection && (mSelectorModel != null)) {
                if (mSelectorModel.getId() == mmodel.getId()) {
                    drawable = getResources().getDrawable(mmodel.getmImageSelectDrawable());
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mItemViewHolder.name.setCompoundDrawables(drawable, null, null, null);
                    mItemViewHolder.name.setTextColor(SelectColor);
                    mItemViewHolder.mLinear.setBackground(mContext.getResources().getDrawable(Selectbg));
                } else {
                    mItemViewHolder.name.setTextColor(noSelectColor);
                    drawable = getResources().getDrawable(mmodel.getmImageNoSelectDrawable());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mItemViewHolder.name.setCompoundDrawables(drawable, null, null, null);
                    mItemViewHolder.mLinear.setBackground(mContext.getResources().getDrawable(noSelectbg));
                }
            } else {
                if (mSelectPos.contains(mmodel)) {
                    drawable = getResources().getDrawable(mmodel.getmImageSelectDrawable());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mItemViewHolder.name.setCompoundDrawables(drawable, null, null, null);
                    mItemViewHolder.name.setTextColor(SelectColor);
                    mItemViewHolder.mLinear.setBackground(mContext.getResources().getDrawable(Selectbg));
                } else {
                    mItemViewHolder.name.setTextColor(noSelectColor);
                    drawable = getResources().getDrawable(mmodel.getmImageNoSelectDrawable());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mItemViewHolder.name.setCompoundDrawables(drawable, null, null, null);
                    mItemViewHolder.mLinear.setBackground(mContext.getResources().getDrawable(noSelectbg));
                }
            }
            // A weight of 0 lets the item wrap its content. Any other value gives a fixed width
            // from getWeight, for example 327 px for weight 3 on a 1080 px screen with space 10.
            if (mWeight == 0) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mItemViewHolder.mLinear.setLayoutParams(linearParams);
            } else {
                int show = getWeight(mWeight);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(show, LayoutParams.WRAP_CONTENT);
                mItemViewHolder.mLinear.setLayoutParams(linearParams);
            }
        }
    }
}
