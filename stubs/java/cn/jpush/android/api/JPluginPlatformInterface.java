// Stand-in for JPush's JPluginPlatformInterface (the bridge to a phone maker's push service, an outside
// service): nothing to connect to here, so its lifecycle calls do nothing.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JPluginPlatformInterface {

    public JPluginPlatformInterface(Context context) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
