/*
 * Adds two address requests on top of FundBaseActivity. Both send the lowercased coin to
 * FundSource and hand a successful result to the caller's listener. getAddress stops when the
 * token is overdue and drops failed results without notice. getPayinAddress also sends isGet true,
 * shows the server's info message on failure and logs any exception thrown while handling the
 * result.
 */
package com.synerel.sibi.activity.asset.digital;

import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

import java.util.HashMap;

public class PayBaseActivity extends FundBaseActivity {
 
    /**
     * Assigns REFRESH_DATA before delegating, so the value is already in place while the
     * superclass's setContentView runs.
     */
    @Override
    public void setContentView(int layoutResID) {
        REFRESH_DATA = 2018;
        super.setContentView(layoutResID);
    }

    // 获取地址
    protected void getAddress(String coin, final WrapperResultModel.OnNextListener onNextListener) {
        // With an overdue token no request is made and the listener is never called.
        if (isTokenOverdue()){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The server gets the coin in lower case, for example "USDT" becomes "usdt".
        params.put("coin", coin.toLowerCase());
        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                if (result.isFailed()) {
                    return;
                }
                if (onNextListener!=null){
                    onNextListener.onNext(result);
                }
            }  
        };
        FundSource.Companion.instance().getAddresss(params, onNext);
    }
 
     protected void getPayinAddress(String coin, final WrapperResultModel.OnNextListener onNextListener) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("coin", coin.toLowerCase());
        param.put("isGet", true);

        MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
            @Override
            public void onSuccess(WrapperResultModel result) {
                // The try also covers the listener call, so an exception thrown there is logged
                // rather than propagated.
                try {
                    if (result.isFailed()) {
                        Tools.toastShort(result.getInfo());
                        return;
                    }
                    if (onNextListener!=null){
                        onNextListener.onNext(result);
                    }
               
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }

        };

        FundSource.Companion.instance().getPayinAddress(param, onNext);

    }

}
