package com.alibaba.pictures.request;

import com.alibaba.pictures.dolores.request.DoloresRequest;
import java.util.Map;

/**
 * A request sent as signed HTTP to {@link #getHttpRequest()}: its own properties are the parameters (renamed with
 * {@link KeyHttpRequestOtherName}, left out with {@link IgnoreParams}); {@link #exDoloresGlobalMap} holds the
 * parameters every request adds.
 */
public abstract class SignHttpRequest<R> extends DoloresRequest<R> {
    private String httpRequest;
    public Map<String, String> exDoloresGlobalMap;

    public String getHttpRequest() {
        return httpRequest;
    }

    public void setHttpRequest(String httpRequest) {
        this.httpRequest = httpRequest;
    }
}
