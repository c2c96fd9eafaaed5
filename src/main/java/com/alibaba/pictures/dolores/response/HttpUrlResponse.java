/*
 * Public fields carry one HTTP call's raw result, and other layers write to them directly. The is*
 * getters box the flags, and getDataJSONObject parses the body into a cached JSONObject.
 */
package com.alibaba.pictures.dolores.response;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** The raw answer of one HTTP call: status, headers, body, and the flags the signing layer sets. */
public class HttpUrlResponse {
    public Integer retCode;
    public String retMsg;
    public Map<String, List<String>> responseHeader;
    /**
     * Replacing bytedata after a successful parse has no effect on getDataJSONObject, which keeps
     * returning the cached object.
     */
    public byte[] bytedata;
    public boolean apiSuccess;
    public boolean limitReq;
    public boolean needFCProcessOrNo;
    public boolean illegelSign;
    public boolean sessionInvalid;
    private JSONObject dataJSONObject;

    public Boolean isApiSuccess() { return apiSuccess; }

    public Boolean isLimitReq() { return limitReq; }

    public Boolean isNeedFCProcessOrNo() { return needFCProcessOrNo; }

    public Boolean isIllegelSign() { return illegelSign; }

    public Boolean isSessionInvalid() { return sessionInvalid; }

    /**
     * The body as a JSON object, or null when there is none or it is not one. It is parsed once, so a change an
     * interceptor makes to it is what the transformer reads.
     */
    public synchronized JSONObject getDataJSONObject() {
        // Parses only while nothing is cached, under the instance lock. A failed parse caches
        // nothing, so each later call parses again and again gets null.
        if (dataJSONObject == null && bytedata != null) {
            try {
                dataJSONObject = new JSONObject(new String(bytedata, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                return null;
            }
        }
        return dataJSONObject;
    }
}
