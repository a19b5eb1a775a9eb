/*
 * Hosts MainFragment and passes it the results it asks for, because the activity receives those
 * callbacks first. onCreate places the fragment once. onActivityResult forwards only results that
 * ZXing recognises as a scan, and onRequestPermissionsResult forwards only request code 1.
 */
package com.fentera.zbt

import android.content.Intent
import android.os.Bundle
import com.google.zxing.integration.android.IntentIntegrator
import com.synerel.sibi.R
import com.zb.xiezuofei.zbt.base.BaseActivity

/**
 * The new shell's host: loads [MainFragment] into fl_base_container and hands it the QR-scan results and the
 * permission result with request code 1.
 */
class MainActivity : BaseActivity() {

    override fun initData() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment is already restored, so loading it again would stack a
        // second MainFragment over the first.
        if (findFragment(MainFragment::class.java) == null) {
            loadRootFragment(R.id.fl_base_container, MainFragment.newInstance())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for any request that is not a ZXing scan, so only scan
        // results reach the fragment.
        if (IntentIntegrator.parseActivityResult(requestCode, resultCode, data) != null) {
            findFragment(MainFragment::class.java)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is forwarded. Any other permission result ends with the activity's
        // own handling.
        if (requestCode == 1) {
            findFragment(MainFragment::class.java)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
