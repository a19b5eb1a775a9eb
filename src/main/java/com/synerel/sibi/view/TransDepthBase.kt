/*
 * Shows an order book of asks and bids in two ListViews, with a line for the latest price and its
 * CNY value. The constructors call myinit, which inflates one of three layouts chosen by
 * is_horizontal and is_new and finds the loading overlays. initView must run next: it finds the
 * lists and price views, builds one TransDepthAdapter2 per side and attaches the click handlers.
 * getAsksBids turns each MarketDepth snapshot into rows in asks_list and bids_list, hands them to
 * the adapters and hides the overlays. A row click adds up amounts from those same lists and
 * reports the price and the running total to the TransClickListener.
 */
package com.synerel.sibi.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.synerel.sibi.R
import com.synerel.sibi.adapters.TransClickListener
import com.synerel.sibi.adapters.TransDepthAdapter2
import com.synerel.sibi.common.Constants
import com.synerel.sibi.common.SystemConfig
import com.synerel.sibi.entity.MarketDepth
import com.synerel.sibi.entity.MarketDepthData
import com.synerel.sibi.entity.TransPairs
import com.synerel.sibi.tool.DeviceUtil
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.tool.ZBColor

open abstract class TransDepthBase : LinearLayout{
	

	private var mContext: Context? = null

	private var depth_loading: LoadingFrameLayout? = null

	private var loading_asks: LoadingFrameLayout? = null

	private var loading_bids: LoadingFrameLayout? = null

	private var tv_price: TextView? = null

	private var tv_price_cny: TextView? = null

	private var listView_asks: ListView? = null

	private var listView_bids: ListView? = null

	private var depthAdapter_bids: TransDepthAdapter2? = null

	private var depthAdapter_asks: TransDepthAdapter2? = null

	/**
	 * Rows are kept in display order, so a ListView position indexes this list directly, which the
	 * click handlers rely on.
	 */
	private val asks_list = ArrayList<MarketDepthData>()

	private val bids_list = ArrayList<MarketDepthData>()

	/**
	 * Largest amount on the ask side in the latest snapshot; it is reset to 0.0 on each update and
	 * passed to the adapter with the rows.
	 */
	private var max_asks_number = 0.0

	private var max_bids_number = 0.0

	private var currentPrice_d = 0.0

	/**
	 * Stays false until the first getAsksBids call, which uses it to choose between pinning the
	 * ask list to the bottom and restoring its scroll position.
	 */
	private var isRefresh = false

	/**
	 * Half the screen width in pixels, passed to both adapters.
	 */
	private var total_length = 0

	/**
	 * These flags are set once setListViewHeight has fixed a list's height, so the layout
	 * listeners stop resizing it.
	 */
	internal var is_setHeight_asks = false
	internal var is_setHeight_bids = false

	private var mClickListener: TransClickListener? = null

	constructor(context: Context): super(context) { 
		myinit(context) 
	}
	
	constructor(context: Context, attrs:AttributeSet?): super(context, attrs) { 
		myinit(context) 
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int) 
		:super(context, attrs, defStyleAttr) 	{ 
			myinit(context) 
	}

	protected var mView: View? = null

	protected var  is_horizontal = false
	protected var  is_new = false

	open fun isRefresh(): Boolean {
		return isRefresh
	}

	open fun setRefresh(isRefresh: Boolean) {
		this.isRefresh = isRefresh
	}

	open fun myinit(context: Context) {
		this.mContext = context
		// The cast throws unless the context is an Activity.
		total_length = DeviceUtil.getWidth(mContext as Activity) / 2

		// The guard means inflation happens once, even if a subclass calls myinit again.
		if (this.mView == null) {
			if (is_horizontal){
				if (is_new) {
					this.mView = LayoutInflater.from(context)
						.inflate(R.layout.plug_trans_depth, this, true)
				}else {
					this.mView = LayoutInflater.from(context)
						.inflate(R.layout.plug_trans_depth1, this, true)
				}
			} else {
				this.mView = LayoutInflater.from(context)
					.inflate(R.layout.plug_trans_depth2, this, true)

				// Only this layout has a single overlay; the horizontal layouts have one overlay
				// per side, found below.
				depth_loading = mView?.findViewById(R.id.trans_depth_loading)
			}

			if (is_horizontal){
				loading_asks = mView?.findViewById(R.id.trans_depth_loading_asks)
				loading_bids = mView?.findViewById(R.id.trans_depth_loading_bids)
			}
		}
	}

	/**
	 * Needs mView from myinit; if mView is null, the lists stay null and the adapters are built
	 * but never attached.
	 */
	fun initView(mOnClick: TransClickListener?) {
		setOnItemClickListener(mOnClick)

		if (mView != null) {

			listView_bids = mView!!.findViewById(R.id.listView_bids)
			listView_asks = mView!!.findViewById(R.id.listView_asks)
			tv_price = mView!!.findViewById(R.id.tv_price)
			tv_price_cny = mView!!.findViewById(R.id.tv_price_cny)
		}

		depthAdapter_bids = TransDepthAdapter2(mContext, total_length, true,  is_horizontal, is_new)
		depthAdapter_asks = TransDepthAdapter2(mContext, total_length, false, is_horizontal, is_new)

		if (listView_bids != null) {
			listView_bids!!.adapter = depthAdapter_bids
		}
		if (listView_asks != null) {
			listView_asks!!.adapter = depthAdapter_asks
		}


		// Fix the list heights to ten rows once the first layout pass is done
		if (!is_new) {
			if (listView_bids != null) {
				val listViewBids = this.listView_bids

				val vto = listViewBids!!.viewTreeObserver
				if (vto.isAlive) {
					// The listener stays registered and runs on every layout pass, but does
					// nothing once the flag is set.
					val listener = ViewTreeObserver.OnGlobalLayoutListener {
						if (!is_setHeight_bids)
							setListViewHeight(listViewBids, true)

					}
					listViewBids.viewTreeObserver.addOnGlobalLayoutListener(listener)
				}

			}

			if (listView_asks != null) {
				val listViewAsks = this.listView_asks

				val vto = listViewAsks!!.viewTreeObserver
				if (vto.isAlive) {
					val listener = ViewTreeObserver.OnGlobalLayoutListener {
						if (!is_setHeight_asks)
							setListViewHeight(listViewAsks, false)

					}
					listViewAsks.viewTreeObserver.addOnGlobalLayoutListener(listener)
				}

			}
		}

		listView_bids?.onItemClickListener =
			object : AdapterView.OnItemClickListener {
				override fun onItemClick(arg: AdapterView<*>?, view: View?, position: Int, id: Long) {
					// Running total from the top row down to the clicked row, inclusive: for
					// amounts 2, 3 and 5, a click on position 1 gives 5.
					var bigDecimal_number = SystemConfig.toBigDecimal("0")
					if (position >= 0) {
						var i = 0
						while (true) {
							val md = bids_list[i]
							bigDecimal_number = bigDecimal_number.add(SystemConfig.toBigDecimal(md.number))
							if (i == position) {
								break
							}
							i++
						}
					}
					if (mClickListener != null) {
						mClickListener!!.onItemClick(bids_list[position].price, bigDecimal_number.toPlainString())
					}

				}
			}

		listView_asks?.onItemClickListener =
			object : AdapterView.OnItemClickListener {
				override fun onItemClick(arg: AdapterView<*>?, view: View?, position: Int, id: Long) {
					var bigDecimal_number = SystemConfig.toBigDecimal("0")
					if (is_horizontal) {
						// Horizontal asks are listed in reverse, so the cumulative amount runs to the end
						for (i in position until asks_list.size) {
							val md = asks_list[i]
							bigDecimal_number = bigDecimal_number.add(SystemConfig.toBigDecimal(md.number))

						}
					} else {
						if (position >= 0) {
							var i = 0
							while (true) {
								val md = asks_list[i]
								bigDecimal_number = bigDecimal_number.add(SystemConfig.toBigDecimal(md.number))
								if (i == position) {
									break
								}
								i++
							}
						}
					}

					if (mClickListener != null) {
						mClickListener!!.onItemClick(asks_list[position].price, bigDecimal_number.toPlainString())
					}

				}
			}
	}

	/**
	 * Does nothing here; subclasses may override it.
	 */
	open fun set_asks_bids(trans_pairs: TransPairs?) {}

	fun getAsksBids( marketDepth: MarketDepth) {


		// Read before the adapter refresh so that the earlier scroll position can be restored
		// afterwards.
		val asks_y = Tools.getScrollY(listView_asks)

		// On the first call, the ask list stacks from the bottom and always scrolls to new rows;
		// on later calls, the saved position is restored if it is inside the list, and otherwise
		// the list jumps to the end.
		if (isRefresh()){
			listView_asks?.transcriptMode = ListView.TRANSCRIPT_MODE_NORMAL
			depthAdapter_asks!!.notifyDataSetChanged()
			if (asks_y > 0 && asks_y < depthAdapter_asks!!.count) {
				listView_asks?.setSelection(asks_y)
			} else {
				listView_asks?.setSelection(depthAdapter_asks!!.count)
			}
		} else {
			listView_asks?.transcriptMode = ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL
			listView_asks?.setStackFromBottom(true)
		}
		// From here on, every call takes the restore branch above.
		setRefresh(true)

		val asks = marketDepth.asks
		val bids = marketDepth.bids

		asks_list.clear()
		max_asks_number = 0.0
		if ( asks.isNotEmpty()) {
				if (is_horizontal) {
					// Horizontal layout shows the asks in reverse order
					val length = asks.size
					for (i in 0 until length) {
						val str = asks[asks.size - i - 1]
						// The rank label counts down: with three asks, the rows are labelled "3",
						// "2", "1", and the last input entry comes first.
						val md2 = MarketDepthData((asks.size - i).toString() , str[0], str[1])
						asks_list.add(md2)
						// The second element of each entry is the amount, which is compared here
						// to find the side's maximum.
						if (SystemConfig.toDouble(str[1]) > max_asks_number) {
							max_asks_number = SystemConfig.toDouble(str[1])
						}
					}
				} else {
					val length = asks.size
					for (i in 0 until length) {
						val str = asks[i]
						val md2 = MarketDepthData((i + 1).toString(), str[0], str[1])
						asks_list.add(md2)
						if (SystemConfig.toDouble(str[1]) > max_asks_number) {
							max_asks_number = SystemConfig.toDouble(str[1])
						}
					}
				}
		}

		bids_list.clear()
		max_bids_number = 0.0
		if (bids.isNotEmpty()) {
			val length = bids.size
			for (i in 0 until length) {
				val str = bids[i]
				// Bids keep their input order, with 1-based rank labels.
				val md2 = MarketDepthData((i + 1).toString(), str[0], str[1])
				bids_list.add(md2)
				if (SystemConfig.toDouble(str[1]) > max_bids_number) {
					max_bids_number = SystemConfig.toDouble(str[1])
				}
			}
		}

		// The adapters get these same list objects, which the click handlers also read.
		depthAdapter_bids?.setData(bids_list, max_bids_number)
		depthAdapter_asks?.setData(asks_list, max_asks_number)


		// Only overlays that are still shown are hidden, so later snapshots leave them unchanged.
		if (loading_asks != null && loading_asks!!.isShown) {
			loading_asks!!.visibility = View.GONE
		}
		if (loading_bids != null && loading_bids!!.isShown) {
			loading_bids!!.visibility = View.GONE
		}
		if (depth_loading != null && depth_loading!!.isShown) {
			depth_loading!!.visibility = View.GONE
		}

	}

	/**
	 * Holds the last price passed to setPriceAndRate, which is the basis for the next colour
	 * comparison.
	 */
	fun getCurrentPrice_d(): Double {
		return currentPrice_d
	}

	fun setCurrentPrice_d(currentPrice_d: Double) {
		this.currentPrice_d = currentPrice_d
	}


	fun setPriceAndRate(exchange_symbol: String, currentPrice: String, priceRate: String) {

		if (mContext != null) {
			val currentPrice_ls = SystemConfig.toDouble(currentPrice)
			// A rise or an unchanged price colours the text red, and a fall colours it green; the
			// first call compares against 0.0, so any non-negative price shows red.
			if(currentPrice_ls >= currentPrice_d) {
					tv_price?.setTextColor(ZBColor.getRed(mContext!!))
			}else {
					tv_price?.setTextColor(ZBColor.getGreen(mContext!!))
			}
			currentPrice_d = currentPrice_ls
		}

		tv_price?.text = "$exchange_symbol $currentPrice"
		// The CNY value comes from Tools.getCnyPrice, using the given price and rate strings.
		tv_price_cny?.text = Constants.CurrencyType.CNY.symbol() + " " + Tools.getCnyPrice(currentPrice, priceRate)
	}

	/**
	 * Sets the list height to ten times the measured height of its first visible child: 48px rows
	 * give 480px. The flag is set only when a child exists, and any exception is caught, so the
	 * flag stays false and a later layout pass tries again.
	 */
	internal fun setListViewHeight(listView: ListView,
	                               is_buy: Boolean) {
		try {
			if (listView.count > 0) {
				val listItem = listView.getChildAt(0)
				if (listItem != null) {
					val params = listView.layoutParams
					params.height = listItem.measuredHeight * 10
					listView.layoutParams = params
					if (is_buy) {
						is_setHeight_bids = true
					} else {
						is_setHeight_asks = true
					}
				}
			}
		} catch (e: Exception) {
		}

	}

	/**
	 * A null listener is ignored, so the one set before is kept.
	 */
	fun setOnItemClickListener(listener: TransClickListener?) {
		if (listener != null) {
			mClickListener = listener
		}
	}


}
