/*
 * Shows the global-market currencies as a drag-sortable list whose rows can be ticked or unticked
 * for display. initData reads every global platform currency from PlatformSetDao and keeps those
 * with at least two global platform entries. initView binds that list to a QuickAdapter on the
 * DragSortListView. A row tap flips the currency's visibility in the DAO, then notifyData rereads
 * the data and replaces the adapter contents; a drag rotates rows in the adapter and saves the
 * order through setSort2. initData must run before initView, because the adapter is built from the
 * list it fills.
 */
package com.synerel.sibi.fragment.market;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.PlatformCurrency;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.tool.ChangeLanguageHelper;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class GlobalMarketSet extends BaseFragment implements View.OnClickListener {


    private Activity context;
    private View mView;

    private List<PlatformCurrency> platformSets_ls = new ArrayList<>();

    private DragSortListView group_list;

    /**
     * Currencies that pass the two-entry filter. The adapter shows them and the tap handler counts
     * them.
     */
    private List<PlatformCurrency> platformSets = new ArrayList<>();

    private QuickAdapter<PlatformCurrency> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.market_zb_set, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initData();
        initView(mView);
    }

    private void initData() {
        platformSets_ls = PlatformSetDao.getInstance().getAllGlobalPlatform();
        // A fresh list on each call. notifyData passes it to the adapter through replaceAll.
        platformSets = new ArrayList<>();
        // Any exception ends the loop quietly, leaving only the currencies accepted so far.
        try {
            for(PlatformCurrency platformCurrency : platformSets_ls){
                List<PlatformSet> platformSets1 = PlatformSetDao.getInstance().getGlobal(platformCurrency.getCurrencyType());
                // A currency listed on one platform is left out; one listed on three is kept.
                if(platformSets1 != null && platformSets1.size() >= 2){
                    platformSets.add(platformCurrency);
                }
            }
        }catch (Exception e){
        }
    }

    private void notifyData() {
        initData();
        adapter.replaceAll(platformSets);
    }

    private void initView(View mView) {

        group_list = (DragSortListView) mView.findViewById(R.id.group_list);

        adapter = new QuickAdapter<PlatformCurrency>(context, R.layout.market_set_sort_item, platformSets) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final PlatformCurrency item) {
                View view = helper.getView();

                helper.getPosition();

                CurrencyData currencyData = CurrencySetDao.getInstance().getCurrencyData(item.getCurrencyType());

                // A missing currency record becomes an empty CurrencyData, so the name and icon
                // calls below still run.
                if(currencyData == null){
                    currencyData = new CurrencyData();
                }

                // Language code 1 shows getName; any other value shows getName_en.
                if (ChangeLanguageHelper.getAppLanguage() == 1) {
                    helper.setText(R.id.tv_currency_name, currencyData.getName());
                } else {
                    helper.setText(R.id.tv_currency_name, currencyData.getName_en());
                }


                try {
                    ImageView img_market_currency = (ImageView) view.findViewById(R.id.img_market_type);
                    // If loading fails, Glide shows btn_market_unknown. Exceptions here are
                    // ignored, so the row still renders.
                    Glide.with(context)
                            .load(currencyData.iconUrl64())
                            .error(R.mipmap.btn_market_unknown)
                            .into(img_market_currency);
                } catch (Exception e) {

                }

                // Only the string "0" draws the gray checkmark; any other isVisible value draws
                // the normal one.
                if ("0".equals(item.getIsVisible())) {
                    helper.setImageResource(R.id.img_xz, R.mipmap.ico_checkmark_gray);
                } else {
                    helper.setImageResource(R.id.img_xz, R.mipmap.ico_checkmark);
                }

                helper.setOnClickListener(R.id.ll_currency, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int ifxs = 0;
                        for (PlatformCurrency platformSet : platformSets) {
                            if ("1".equals(platformSet.getIsVisible())) {
                                ifxs++;
                            }
                        }

                        // Hiding is refused while three or fewer currencies are shown. With 3
                        // shown, tapping a shown row only raises the toast; with 4 shown, the tap
                        // goes through and leaves 3. Showing a hidden row is never blocked.
                        if (ifxs <= 3 && ("1".equals(item.getIsVisible()))) {
                            UIHelper.ToastMessage(context, getString(R.string.market_global_bls));
                        } else {
                            // Persisted by currency type; notifyData then reloads, so the
                            // checkmarks and the next count reflect the change.
                            PlatformSetDao.getInstance().setIsxs2(item.getCurrencyType());
                            notifyData();
                        }
                    }
                });
            }
        };

        group_list.setAdapter(adapter);


        group_list.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {

                if (from != to) {

                    // Snapshot of the current order, needed because the loops below overwrite
                    // adapter slots that they later read.
                    List<PlatformCurrency> platformSetList1_ls = new ArrayList<>();

                    for (int n = 0; n < platformSets.size(); n++) {
                        platformSetList1_ls.add(adapter.getItem(n));
                    }

                    // Shifts the rows between from and to by one place and puts the dragged row at
                    // to. With rows A,B,C,D, from=1 to=3 gives A,C,D,B, and from=3 to=1 gives
                    // A,D,B,C.
                    if (from < to) {
                        for (int n = from; n < to; n++) {
                            adapter.set(n, platformSetList1_ls.get(n + 1));
                        }
                    } else {
                        for (int n = to; n < from; n++) {
                            adapter.set(n + 1, platformSetList1_ls.get(n));
                        }
                    }

                    adapter.set(to, platformSetList1_ls.get(from));
                    adapter.notifyDataSetChanged();

                    List<PlatformCurrency> platformSetList_lss = new ArrayList<>();

                    for (int n = 0; n < platformSets.size(); n++) {
                        platformSetList_lss.add(adapter.getItem(n));
                    }

                    // The reordered list is read back from the adapter and stored by setSort2.
                    PlatformSetDao.getInstance().setSort2(platformSetList_lss);
                }
            }
        });


    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
