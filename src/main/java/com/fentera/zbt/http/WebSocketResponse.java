/*
 * Callbacks for a web socket opening and for receiving a successful JSON response.
 */
package com.fentera.zbt.http;

import org.json.JSONObject;

public interface WebSocketResponse {
    void onOpen();
    void success(JSONObject jsonObject);
}
