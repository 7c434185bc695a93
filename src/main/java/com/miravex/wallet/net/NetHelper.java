/*
 * Builds the signed header map that goes with a request. genHeaders reads the stored token and a
 * per-install uuid, creating and saving the uuid on first use. It then hashes the url, method,
 * timestamp, token, uuid, request JSON and a fixed key into a sign and packs all of these into the
 * map. The sign covers the timestamp and the JSON text, so neither may change after the headers
 * are built.
 */
package com.miravex.wallet.net;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.StringKit;
import com.miravex.wallet.encode.MD5;
import com.miravex.wallet.log.Logger;
import com.miravex.wallet.net.req.BaseRequest;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class NetHelper {
    private static final String KEY = "YOUR_SIGN_KEY";
    private static final String CHANNEL = "and";
    private static final SimpleDateFormat dateFormat
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static String genSign(String url,
                                 String method,
                                 String timeStamp,
                                 String token,
                                 String uuid,
                                 String requestData) {
        // Joins the parts with no separators and passes the result to MD5.encodeUTF8. For example,
        // url "u", method "POST", time "t", token "k", uuid "d" and data "{}" give "uPOSTtkd{}"
        // followed by KEY. A null argument adds the text "null".
        String signSrc = url + method + timeStamp + token + uuid + requestData + KEY;
        return MD5.encodeUTF8(signSrc);
    }

    public static HashMap<String, String> genHeaders(String userId,
                                                     String url,
                                                     BaseRequest req) {
        // Reuses the request's own transReqTime, so the header and the signed time match the
        // request object.
        String timeStamp = req.getTransReqTime();
        String data = createRequestData(req);
        return genHeaders(userId, url, timeStamp, data);
    }

    public static HashMap<String, String> genHeaders(String userId,
                                                     String url,
                                                     String timeStamp,
                                                     String data) {
        // A missing token becomes an empty string, so a logged-out call still signs and sends a
        // token header.
        String token = PreferenceKit.getString(MyApplication.getInstance(), "token", "");
        String uuid = PreferenceKit.getString(MyApplication.getInstance(), "com.chaincar.core.uuid", "");
        // The uuid is created only once and then persisted, so later calls from this install reuse
        // the same value until preferences are cleared.
        if (StringKit.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceKit.putString(MyApplication.getInstance(), "com.chaincar.core.uuid", uuid);
        }
        String sign = genSign(url, "POST", timeStamp, token, uuid, data);
        return addHeadersToMap(userId, timeStamp, uuid, token, sign);
    }

    private static HashMap<String, String> addHeadersToMap(String userId,
                                                           String timeStamp,
                                                           String uuid,
                                                           String token,
                                                           String sign) {
        // A null userId is sent as an empty header value instead of null.
        if (userId == null) userId = "";
        HashMap<String, String> headers = new HashMap<>();
        headers.put("userId", userId);
        headers.put("timeStamp", timeStamp);
        headers.put("uuid", uuid);
        headers.put("token", token);
        headers.put("channel", CHANNEL);
        headers.put("sign", sign);
        return headers;
    }

    public static String getTransTime() {
        return dateFormat.format(new Date());
    }

    /**
     * A millisecond time of 1234 gives "021234"; two calls in the same millisecond return the same
     * string.
     */
    public static String getTransNoAndId() {
        return "02" + System.currentTimeMillis();
    }

    public static String createRequestData(Object src) {
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(src);
        Logger.e("test", json);
        return json;
    }
}
