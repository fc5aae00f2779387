/*
 * Stand-in for Umeng Push 3.x (not served): one push message, read from the JSON the push service
 * sends, e.g. {"msg_id":"1","body":{"title":"…","text":"…"},"extra":{"extra":"{\"type\":…}"}}.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();

    /**
     * Only msg_id, the body's title and text, and extra are read here, unlike Umeng's UMessage,
     * which also keeps fields such as display_type and custom.
     */
    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
        }
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }
}
