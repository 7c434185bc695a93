// Stand-in for JsBridge's Message: one call or answer passed between page and app, as JSON.
package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Message {
    String handlerName;
    String data;
    String callbackId;
    String responseId;
    String responseData;

    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("handlerName", handlerName).put("data", data).put("callbackId", callbackId)
                    .put("responseId", responseId).put("responseData", responseData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    public static List<Message> toArrayList(String json) {
        List<Message> list = new ArrayList<Message>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Message m = new Message();
                m.handlerName = o.optString("handlerName", null);
                m.data = o.optString("data", null);
                m.callbackId = o.optString("callbackId", null);
                list.add(m);
            }
        } catch (JSONException e) {
        }
        return list;
    }
}
