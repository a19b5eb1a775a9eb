/*
 * Lets the user move a coin's balance between two accounts, named by the strings "base" and
 * "contract" held in from and to. On start, getContractFunds fills contractAssetsList. The first
 * entry's fundType is then passed to getBBFunds, which loads the base-account figures into
 * contractAssetsBean and refreshes the labels through setCoinsInfo. contractAssetsBean is the
 * shared selection that the fill-all button, the amount checks and fundsTransfer all read. In the
 * contract direction it is taken straight from the list; in the base direction it is fetched again
 * from the server.
 */
package com.fentera.zbt.moudle.fund

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseActivity
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.bean.ContractAssetsBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.bean.RespModel
import com.fentera.zbt.http.bean.RespStrModel
import com.fentera.zbt.http.bean.RespsModel
import com.fentera.zbt.http.source.ContractApiSource
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.view.dialog.ContractCoinsPopupWindow

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_assets_transfer.*

import java.math.BigDecimal

class AssetsTransferActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on the first showContractCoinsPop call and reused after that, so it keeps the
     * listener and list instance it was built with.
     */
    private var popWindow: ContractCoinsPopupWindow? = null
    /**
     * Appended to by getContractFunds. Index 0 becomes the selected coin each time the direction
     * is switched.
     */
    private var contractAssetsList = mutableListOf<ContractAssetsBean>()
    /**
     * Selected coin and its source-account balance. It stays null until a response arrives, and
     * the tv_all and bnt_transfer branches return early while it is null.
     */
    private var contractAssetsBean: ContractAssetsBean? = null
    /**
     * from and to always hold opposite values. transferIv swaps them together, and fundsTransfer
     * sends them as they are.
     */
    private var from = "base"
    private var to = "contract"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assets_transfer)
        initToolBar()
        tv_header_title.text = resources.getString(R.string.asset_transfer)
        iv_right_icon.visibility = View.VISIBLE
        iv_right_icon.setOnClickListener(this)
        iv_right_icon.setBackgroundResource(R.mipmap.asset_cz_record_icon)
        transferIv.setOnClickListener(this)
        tv_coins_name.setOnClickListener(this)
        tv_all.setOnClickListener(this)
        bnt_transfer.setOnClickListener(this)
        // Shows the loading progress, passing 3 * 1000, before the fund request chain starts.
        Tools.showLoadingProgress(3 * 1000)
        getContractFunds()

    }

    /**
     * Replaces contractAssetsBean with the base-account data for one fundType. It is used on
     * start, when switching back to base, and when picking a coin in the base direction.
     */
    private fun getBBFunds(fundType: String) {
        ContractApiSource.instance().getBBFunds(fundType, object : ContractObserver<RespModel>() {
            override fun onSuccess(t: RespModel) {
                // Converts the response data back to a JSON string, then parses it into
                // ContractAssetsBean.
                contractAssetsBean = JSON.parseObject(t.data.toJSONString(), ContractAssetsBean::class.java)
                setCoinsInfo()
            }
        })
    }

    /**
     * Parses each array element into a ContractAssetsBean. If at least one arrives, it chains into
     * getBBFunds for the first one, matching the initial base-to-contract direction. If the list
     * is empty, nothing is selected and both buttons return early.
     */
    private fun getContractFunds() {
        ContractApiSource.instance().getContractFunds(object : ContractObserver<RespsModel>() {
            override fun onSuccess(t: RespsModel) {
                var jsonArray = t.data as JSONArray
                for (i in 0 until jsonArray.size) {
                    val obj = jsonArray.getObject(i, ContractAssetsBean::class.java)
                    contractAssetsList.add(obj)
                }
                if (contractAssetsList.size > 0) {
                    getBBFunds(contractAssetsList[0].fundType.toString())
                }

            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_right_icon -> startActivity(Intent(this@AssetsTransferActivity, AssetsTransferRecordActivity::class.java))
            R.id.tv_coins_name -> showContractCoinsPop()
            //全部划转
            R.id.tv_all -> {
                if (contractAssetsBean == null) return
                // Fills the amount with the balance truncated to 4 places, e.g. 1.23456
                // becomes 1.2345, so it never exceeds the true balance.
                et_amt.setText(
                    BigDecimal.valueOf(contractAssetsBean?.balance ?: throw NullPointerException()).setScale(4, BigDecimal.ROUND_DOWN).toPlainString()
                )
            }
            // 提币划转
            R.id.bnt_transfer -> {
                if (contractAssetsBean == null) return
                if (TextUtils.isEmpty(et_amt.text.toString()) || et_amt.text.toString().toDouble() == 0.toDouble()) {
                    ToastUtils.toast(getString(R.string.input_transfer_number))
                    return
                }
                // Compares as doubles against the unrounded balance.
                if (et_amt.text.toString().toDouble() > (contractAssetsBean?.balance ?: throw NullPointerException())) {
                    ToastUtils.toast(getString(R.string.asset_yebz))
                    return
                }
                // The amount is sent as the raw text typed in et_amt.
                fundsTransfer()
            }
            // Switching to contract-to-base uses list entry 0 directly as the selection. Switching
            // back fetches base figures for entry 0 again. Either way the selection resets to the
            // first coin.
            R.id.transferIv -> {
                if (from == "base") {
                    from = "contract"
                    to = "base"
                    tv_form.text = resources.getText(R.string.contract_account)
                    tv_to.text = resources.getText(R.string.coin_account)
                    if (contractAssetsList.size > 0) {
                        contractAssetsBean = contractAssetsList[0]
                        setCoinsInfo()
                    }
                } else {
                    from = "base"
                    to = "contract"
                    tv_form.text = resources.getText(R.string.coin_account)
                    tv_to.text = resources.getText(R.string.contract_account)
                    if (contractAssetsList.size > 0) {
                        getBBFunds(contractAssetsList[0].fundType.toString())
                    }
                }

            }
        }
    }

    /**
     * Rounds the balance half-up to 4 places for display. For example, 1.23456 shows as 1.2346,
     * while tv_all fills in 1.2345. A null bean or balance throws NullPointerException.
     */
    fun setCoinsInfo() {
        tv_coins_name.text = contractAssetsBean?.coin?.toUpperCase()
        tv_amt_unit.text = contractAssetsBean?.coin?.toUpperCase()
        // 可划转资产
        tv_available_assets.text = resources.getText(R.string.trans_ky).toString() + " " + BigDecimal(contractAssetsBean?.balance ?: throw  NullPointerException()
        ).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString() + contractAssetsBean?.coin?.toUpperCase()
    }

    /**
     * A pick in the base direction fetches that coin's base balance through getBBFunds. In the
     * contract direction the picked bean becomes the selection directly.
     */
    fun showContractCoinsPop() {
        if (popWindow == null) {
            popWindow = ContractCoinsPopupWindow(this, contractAssetsList, object : ContractCoinsPopupWindow.OnItemClickListener {
                override fun onSelect(bean: ContractAssetsBean?) {
                    if (from == "base") getBBFunds(bean?.fundType.toString()) else {
                        contractAssetsBean = bean
                        setCoinsInfo()
                    }

                }
            })
        }
        popWindow?.showAtLocation(findViewById<LinearLayout>(R.id.ll_root_view), Gravity.BOTTOM, 0, 0)
    }

    fun fundsTransfer() {
        // A null fundType throws before any request is made. onStart shows the loading progress.
        // On success the code shows a toast and opens the record screen without finishing this
        // activity.
        ContractApiSource.instance().fundsTransfer(contractAssetsBean?.fundType ?: throw NullPointerException(), et_amt.text.toString(), from, to, object : ContractObserver<RespStrModel>() {
            override fun onSuccess(t: RespStrModel) {
                ToastUtils.toast(R.string.asset_transfer_success)
                startActivity(Intent(this@AssetsTransferActivity, AssetsTransferRecordActivity::class.java))
            }

            override fun onStart(d: Disposable) {
                super.onStart(d)
                Tools.showLoadingProgress()
            }
        })
    }
}
