/*
 * Manages trading-pair settings (PlatformSet) and the per-currency tabs of the global view
 * (PlatformCurrency) in the Realm database from AppContext. Flags are stored as the strings "1"
 * and "0", so every filter compares text rather than booleans. Most readers are plain queries that
 * return live results. addAllPlatformSet is the sync entry point: it merges a fresh list with the
 * user's stored choices, creates missing PlatformCurrency rows and seeds a default watch list. The
 * toggle and ordering methods then change those rows in place inside their own transactions, and
 * addOptional and delOptional also report the result through a UIHelper toast.
 */
package com.synerel.sibi.dao;

import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.PlatformCurrency;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.ui.UIHelper;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class PlatformSetDao {
	private Realm realm;
	private static PlatformSetDao platformSetDao;
	
	public PlatformSetDao(){
		realm =  AppContext.getRealm();
	}

	/**
	 * Creates one shared instance on first use; the constructor is public too.
	 */
	public static synchronized PlatformSetDao getInstance() {
		if (platformSetDao == null) {
			platformSetDao = new PlatformSetDao();
		}
		return platformSetDao;
	}

	public PlatformSet getPlatformSet(String symbol) {
		PlatformSet platformSet = realm.where(PlatformSet.class).equalTo("symbol", symbol).findFirst();
		return platformSet;
	}

	/**
	 * Collects each distinct exchangeType among all sibi pairs, visible or not, in query order;
	 * for example, USDT, QC, USDT gives USDT, QC.
	 */
	public List<String> getHomeTitle() {
		List<String> homeTitle = new ArrayList<>();
		List<PlatformSet> platformSetList = getAllChbtc2();
		for (PlatformSet ps_ls: platformSetList) {
			if (homeTitle.contains(ps_ls.getExchangeType())){
			}else {
				homeTitle.add(ps_ls.getExchangeType());
			}
		}
		return homeTitle;
	}
	///获取国际现货标题
	public List<String> getGlobalTitle() {
		List<String> globalTitle = new ArrayList<>();
		List<PlatformCurrency> platformCurrencyList = getGlobalPlatform();
		for (PlatformCurrency pf_ls: platformCurrencyList) {
			globalTitle.add(pf_ls.getCurrencyType());
		}
		return globalTitle;
	}


	/**
	 * Returns all currency tabs, visible or hidden, by ascending seq; getGlobalPlatform() keeps
	 * only those whose isVisible is "1".
	 */
	public List<PlatformCurrency> getAllGlobalPlatform() {
		List<PlatformCurrency> platformCurrencies = realm.where(PlatformCurrency.class).findAll().sort("seq", Sort.ASCENDING);
		return platformCurrencies;
	}

	public List<PlatformCurrency> getGlobalPlatform() {
		List<PlatformCurrency> platformCurrencies = realm.where(PlatformCurrency.class).equalTo("isVisible", "1")
				.findAll().sort("seq", Sort.ASCENDING);
		return platformCurrencies;

	}

	public PlatformCurrency getGlobalPlatform(String currencyType) {
		PlatformCurrency platformCurrency = realm.where(PlatformCurrency.class).equalTo("currencyType", currencyType)
				.findFirst();
		return platformCurrency;

	}

	/**
	 * 获得所有币种
	 */
	public List<PlatformSet> getAllPlatformSet() {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class).findAll();
		return platformSets;
	}
	
	/**
	 * 获得sibi平台币种
	 * isThird：0-sibi,1-三方,isxs:1-首页显示,isVisible:1-显示
	 */
	//可显示在首页
	public List<PlatformSet> getChbtc() {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class)
												.equalTo("isxs", "1")
												.equalTo("isThird", "0")
												.equalTo("isVisible", "1")
												.findAll();
		return platformSets;
	}
	///获取sibi平台全部data
	public List<PlatformSet> getAllChbtc2() {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class)
				.equalTo("isThird", "0")
				.findAll();
		return platformSets;
	}
	
	public List<PlatformSet> getAllChbtc() {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class)
												.equalTo("isThird", "0")
												.equalTo("isVisible", "1")
												.findAll();
		return platformSets;
	}

	public List<PlatformSet> getAllChbtc(String exchangeType) {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class)
				.equalTo("isThird", "0")
				.equalTo("isVisible", "1")
				.equalTo("exchangeType",exchangeType)
				.findAll().sort("seq", Sort.ASCENDING);
		return platformSets;
	}

	/**
	 * Works like getAllChbtc(String) but also requires home display, and it always leaves out the
	 * BCH currency.
	 */
	public List<PlatformSet> getXsChbtc(String exchangeType) {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class)
				.equalTo("isxs", "1")
				.equalTo("isThird", "0")
				.equalTo("isVisible", "1")
				.notEqualTo("currencyType", "BCH")
				.equalTo("exchangeType",exchangeType)
				.findAll().sort("seq", Sort.ASCENDING);
		return platformSets;
	}

	/**
	 * Returns the first visible sibi pair, or null when there is none.
	 */
	public PlatformSet getOneChbtc() {
		PlatformSet platformSet = realm.where(PlatformSet.class)
				.equalTo("isThird", "0")
				.equalTo("isVisible", "1")
				.findFirst();
		return platformSet;
	}

	//法币分类
	public List<PlatformSet> currencyTypeFind(String currencyType) {
				List<PlatformSet> platformSets = realm.where(PlatformSet.class)
				.equalTo("currencyType", currencyType)
				.equalTo("isVisible", "1")
				.findAll();
		return platformSets;
	}

	//交易币分类
	public List<PlatformSet> exchangeTypeFind(String exchangeType) {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class)
				.equalTo("exchangeType", exchangeType)
				.equalTo("isVisible", "1")
				.findAll();
		return platformSets;
	}

	/**
	 * Returns the sibi pair of this currency quoted in USDT, or null; getZbQC does the same for
	 * QC.
	 */
	public PlatformSet getZbUsdt(String currencyType) {
		PlatformSet platformSet = realm.where(PlatformSet.class)
								.equalTo("isThird", "0")
								.equalTo("currencyType", currencyType)
								.equalTo("exchangeType", "USDT")
								.findFirst();
		return platformSet;
	}

	public PlatformSet getZbQC(String currencyType) {
		PlatformSet platformSet = realm.where(PlatformSet.class)
				.equalTo("isThird", "0")
				.equalTo("currencyType", currencyType)
				.equalTo("exchangeType", "QC")
				.findFirst();
		return platformSet;
	}

	/**
	 * Returns only visible third-party pairs of the currency, ordered by seq.
	 */
	public List<PlatformSet> getThird(String currencyType) {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class)
												.equalTo("isVisible", "1")
												.equalTo("isThird", "1")
												.equalTo("currencyType", currencyType)
												.findAll().sort("seq", Sort.ASCENDING);
		return platformSets;
		
	}

	/**
	 * 获得自选
	 */
	public List<PlatformSet> getOptional() {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class).equalTo("iszx", "1").findAll();
		return platformSets;
	}

	public List<PlatformSet> getZbOptional() {
		List<PlatformSet> platformSets = realm.where(PlatformSet.class)
				.equalTo("isThird", "0")
				.equalTo("iszx", "1")
				.findAll();
		return platformSets;
	}
	
	/**
	 * 添加自选
	 */
	public void addOptional(final String symbol) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// The lookup runs inside the transaction, so the managed row it returns can be
				// changed. An unknown symbol does nothing and shows no toast, and an already
				// watched pair is left unchanged with its own toast.
				PlatformSet platform = getPlatformSet(symbol);
				if (platform != null) {
					String iszx = platform.getIszx();
					if ("1".equals(iszx)) {
						UIHelper.ToastMessage(AppContext.getInstance(), AppContext.getInstance().getString(R.string.market_yjzc));
					} else {
						platform.setIszx("1");
						UIHelper.ToastMessage(AppContext.getInstance(), AppContext.getInstance().getString(R.string.market_add_su));
					}
				}
			}
		});
	}

	/**
	 * 删除自选
	 */
	public void delOptional(final String symbol) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// Clears the watch flag and toasts success only when it is "1"; any other value
				// shows the failure toast and changes nothing.
				PlatformSet platform = getPlatformSet(symbol);
				if (platform != null) {
					String iszx = platform.getIszx();
					if ("1".equals(iszx)) {
						platform.setIszx("0");
						UIHelper.ToastMessage(AppContext.getInstance(), AppContext.getInstance().getString(R.string.market_del_su));
					} else {
						UIHelper.ToastMessage(AppContext.getInstance(), AppContext.getInstance().getString(R.string.market_del_er));
					}
				}
			}
		});
	}

	/**
	 * The sibi QC pair for the currency comes first, followed by its visible third-party pairs by
	 * seq.
	 */
	public List<PlatformSet> getGlobal(String currencyType) {
		List<PlatformSet> platformSets = new ArrayList<>();
		PlatformSet platformSet = getZbQC(currencyType);
		if (platformSet != null) {
			platformSets.add(platformSet);
		}
		List<PlatformSet> platformSets_ls = getThird(currencyType);
		if (platformSets_ls != null) {
			platformSets.addAll(platformSets_ls);
		}
		return platformSets;
	}

	public void addAllPlatformSet(final List<PlatformSet> dataList) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// For each stored pair that also arrives in dataList, its home display, order,
				// watch flag and appSep are copied onto the incoming object, so the upsert below
				// keeps the user's settings. Stored pairs absent from dataList are deleted.
				List<PlatformSet> dataList_ls = getAllPlatformSet(); //查询之前拥有的
				for (PlatformSet ps_ls : dataList_ls){
					int sfcz = 0;
					for (PlatformSet ps_ls2 : dataList){
						if (ps_ls.getSymbol().equals(ps_ls2.getSymbol())){
							sfcz ++;
							ps_ls2.setIsxs(ps_ls.getIsxs());
							ps_ls2.setSeq(ps_ls.getSeq());
							ps_ls2.setIszx(ps_ls.getIszx());
							ps_ls2.setAppSep(ps_ls.getAppSep());
						}
					}
					if (sfcz == 0){
						ps_ls.deleteFromRealm();	//删除新数据中已不存在的
					}
				}

				List<PlatformCurrency> globalPlatform = new ArrayList<>();
				// seq counts every sibi USDT pair in dataList order, whether stored or new, so a
				// new pair that follows one already stored gets 2, not 1.
				int seq = 1;
				// sfyzx counts the incoming pairs still watched after the carry-over above.
				int sfyzx = 0;
				for (PlatformSet ps_ls : dataList) {
					if (ps_ls.getIszx().equals("1")){
						sfyzx ++;
					}
					if (ps_ls.getIsThird().equals("0") && "USDT".equals(ps_ls.getExchangeType())) {
						// One PlatformCurrency is built for each sibi USDT pair not yet stored, e.g.
						// three new USDT pairs give seq 1, 2, 3; stored rows keep seq and visibility.
						if (getGlobalPlatform(ps_ls.getCurrencyType()) == null) {
							globalPlatform.add(new PlatformCurrency(ps_ls.getCurrencyType(), seq));
						}
						seq++;
					}
				}
				// When nothing is watched, the first three sibi USDT pairs in dataList order
				// become watched; with five such pairs, only the first three get iszx "1".
				if (sfyzx == 0){ ////如果一个自选都没有
					int szzx = 0;
					for (PlatformSet ps_ls : dataList) {
						if (szzx < 3 && ps_ls.getIsThird().equals("0") && "USDT".equals(ps_ls.getExchangeType())){
							ps_ls.setIszx("1");
							szzx++;
						}
					}
				}
				// Currencies are written before the pairs within this one transaction, so a throw
				// in either write leaves the database unchanged.
				realm.copyToRealmOrUpdate(globalPlatform);
				realm.copyToRealmOrUpdate(dataList);
			}
		});
	}

	public void setPlatform(final PlatformSet platform) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				realm.copyToRealmOrUpdate(platform);
			}
		});
	}

	public void setAllPlatform(final List<PlatformSet> dataList) {
		// The write runs on a background thread and this method returns before it finishes, so a
		// query made straight after may not see the new rows yet.
		realm.executeTransactionAsync(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				realm.copyToRealmOrUpdate(dataList);
			}
		});
	}

	public void setSort(final List<PlatformSet> dataList) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// Sets seq to the position plus one; for example, [X, Y, Z] get 1, 2, 3. Nothing
				// is copied, so the new order is saved only for items that are managed Realm
				// objects; setSort2 does the same for PlatformCurrency.
				for (int n = 0 ; n < dataList.size() ; n ++){
					PlatformSet platform = dataList.get(n);
					platform.setSeq(n + 1);
				}
			}
		});
	}

	public void setSort2(final List<PlatformCurrency> dataList) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				for (int n = 0 ; n < dataList.size() ; n ++){
					PlatformCurrency platform = dataList.get(n);
					platform.setSeq(n + 1);
				}
			}
		});
	}

	public void setIsxs(final String symbol) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				PlatformSet platform = getPlatformSet(symbol);
				if (platform != null) {
					// Flips home display: "0" becomes "1", and any other value, including null,
					// becomes "0". An unknown symbol changes nothing.
					if ("0".equals(platform.getIsxs())){
						platform.setIsxs("1");
					}else {
						platform.setIsxs("0");
					}
				}
			}
		});
	}


	public void setIsxs2(final String currencyType) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				PlatformCurrency platform = getGlobalPlatform(currencyType);
				if (platform != null) {
					// Applies the same flip to the currency tab's visibility, which decides
					// whether getGlobalPlatform() and getGlobalTitle include it.
					if ("0".equals(platform.getIsVisible())){
						platform.setIsVisible("1");
					}else {
						platform.setIsVisible("0");
					}
				}
			}
		});
	}

}
