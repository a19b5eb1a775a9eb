// Stand-in for the TalkingData analytics SDK (an outside service): events are only written to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, String> params) {
        Log.d("TCAgent", eventId + " / " + eventLabel + " " + params);
    }
}
