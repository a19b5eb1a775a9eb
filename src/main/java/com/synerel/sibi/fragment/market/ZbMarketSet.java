/*
 * Shows the currencies of one exchange, chosen by exchangeType, as a drag-sortable list whose rows
 * can be ticked or unticked. onActivityCreated reads the type from the arguments, loads the
 * entries with getAllChbtc and binds them to a QuickAdapter on the DragSortListView. A tap flips
 * the entry's isxs flag by symbol, then notifyData rereads and replaces the list. A drop rotates
 * rows in the adapter and saves the order with setSort. initData has to run before initView,
 * because the adapter is built from platformSets.
 */
package com.synerel.sibi.fragment.market;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.tool.ChangeLanguageHelper;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.ui.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class ZbMarketSet extends BaseFragment implements View.OnClickListener {


    private Activity context;
    private View mView;

    private String exchangeType = "";

    /**
     * Entries of the current exchange. The adapter shows them and the tap handler counts them.
     */
    private List<PlatformSet> platformSets = new ArrayList<>();

    private DragSortListView group_list;

    private QuickAdapter<PlatformSet> adapter;


    /**
     * Used when the system recreates the fragment; the type then comes only from the arguments.
     */
    public ZbMarketSet() {
    }

    /**
     * The exchange type also goes into the arguments, so a fragment rebuilt by the system through
     * the no-arg constructor reads it back in onActivityCreated.
     */
    public ZbMarketSet(String exchangeType_ls) {
        this.exchangeType = exchangeType_ls;
        Bundle bundle = new Bundle();
        bundle.putString("exchangeType", exchangeType_ls);
        setArguments(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.market_zb_set, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // The argument overrides the field, so the type is correct on a recreated fragment too.
        exchangeType = getArguments().getString("exchangeType");
        initData();
        initView(mView);
    }

    private void initData() {
        platformSets = PlatformSetDao.getInstance().getAllChbtc(exchangeType);
    }

    /**
     * Rereads the entries after a toggle and swaps them into the adapter.
     */
    private void notifyData() {
        initData();
        adapter.replaceAll(platformSets);
    }

    private void initView(View mView) {

        group_list = (DragSortListView) mView.findViewById(R.id.group_list);

        adapter = new QuickAdapter<PlatformSet>(context, R.layout.market_set_sort_item, platformSets) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final PlatformSet item) {
                helper.getPosition();

                CurrencyData currencyData = CurrencySetDao.getInstance().getCurrencyData(item.getCurrencyType());

                // A missing currency record becomes an empty CurrencyData, so the name and icon
                // calls still run.
                if(currencyData == null){
                    currencyData = new CurrencyData();
                }

                // Language code 1 shows getName; any other value shows getName_en.
                if (ChangeLanguageHelper.getAppLanguage() == 1) {
                    helper.setText(R.id.tv_currency_name, currencyData.getName());
                } else {
                    helper.setText(R.id.tv_currency_name, currencyData.getName_en());
                }


                // The adapter helper loads the icon from iconUrl64. Any exception is ignored, so
                // the row still renders.
                try {
                    helper.setImageUrl(R.id.img_market_type, currencyData.iconUrl64());
                } catch (Exception e) {

                }

                // Only the string "0" draws the gray checkmark; any other isxs value draws the
                // normal one.
                if ("0".equals(item.getIsxs())) {
                    helper.setImageResource(R.id.img_xz, R.mipmap.ico_checkmark_gray);
                } else {
                    helper.setImageResource(R.id.img_xz, R.mipmap.ico_checkmark);
                }

                helper.setOnClickListener(R.id.ll_currency, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Counts entries that are both ticked, with isxs "1", and visible, with
                        // isVisible "1".
                        int ifxs = 0;
                        for (PlatformSet platformSet : platformSets) {
                            if ("1".equals(platformSet.getIsxs()) && "1".equals(platformSet.getIsVisible())) {
                                ifxs++;
                            }
                        }

                        // Unticking is refused while that count is three or less. With 4 counted,
                        // one can be unticked, leaving 3; ticking an unticked row is never
                        // blocked.
                        if (ifxs <= 3 && ("1".equals(item.getIsxs()))) {
                            UIHelper.ToastMessage(context, getString(R.string.market_global_bls));
                        } else {
                            // Keyed by symbol, while names and icons are looked up by currency
                            // type.
                            PlatformSetDao.getInstance().setIsxs(item.getSymbol());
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
                    // slots that they later read.
                    List<PlatformSet> platformSetList1_ls = new ArrayList<>();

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

                    List<PlatformSet> platformSetList_lss = new ArrayList<>();

                    for (int n = 0; n < platformSets.size(); n++) {
                        platformSetList_lss.add(adapter.getItem(n));
                    }

                    // The whole reordered list is read back from the adapter and stored by
                    // setSort.
                    PlatformSetDao.getInstance().setSort(platformSetList_lss);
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
