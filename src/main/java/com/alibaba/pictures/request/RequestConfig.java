package com.alibaba.pictures.request;

import java.util.Map;

/** How one request goes out: method, scheme, body format, extra headers, login check and retries. */
public class RequestConfig {
    private Boolean get;
    private Boolean needHttps;
    private Boolean reqParamsJsonFormat = true;
    private Map<String, String> extHeader;
    private Boolean needCheckAndLogin;
    private Number allowReqRetryLimitCount;

    public Boolean isGet() { return get; }

    public void setGet(Boolean get) { this.get = get; }

    public Boolean getNeedHttps() { return needHttps; }

    public void setNeedHttps(Boolean needHttps) { this.needHttps = needHttps; }

    public Boolean isReqParamsJsonFormat() { return reqParamsJsonFormat; }

    public void setReqParamsJsonFormat(Boolean reqParamsJsonFormat) { this.reqParamsJsonFormat = reqParamsJsonFormat; }

    public Map<String, String> getExtHeader() { return extHeader; }

    public void setExtHeader(Map<String, String> extHeader) { this.extHeader = extHeader; }

    public Boolean getNeedCheckAndLogin() { return needCheckAndLogin; }

    public void setNeedCheckAndLogin(Boolean needCheckAndLogin) { this.needCheckAndLogin = needCheckAndLogin; }

    public Number getAllowReqRetryLimitCount() { return allowReqRetryLimitCount; }

    public void setAllowReqRetryLimitCount(Number allowReqRetryLimitCount) { this.allowReqRetryLimitCount = allowReqRetryLimitCount; }
}
