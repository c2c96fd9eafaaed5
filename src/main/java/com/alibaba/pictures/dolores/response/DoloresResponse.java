/*
 * A plain mutable holder: a transformer such as StandardDataTransformer creates and fills it, and
 * later steps read or change it through its getters and setters. Nothing is checked or copied
 * along the way.
 */
package com.alibaba.pictures.dolores.response;

import java.util.List;
import java.util.Map;

/** The business answer of a request: its outcome code and message, and the parsed body {@link #getBizResponse()}. */
public class DoloresResponse<BizResponse> {
    /**
     * Holds a BizResponseType code, 200 on success or negative for a local failure; it is 0 until
     * set, and 0 matches no constant.
     */
    private int bizReturnCode;
    private String bizReturnMessage;
    private String bizReturnCodeLocalDes;
    /**
     * A string code and message kept apart from the int bizReturnCode; both stay null unless set.
     */
    private String returnCode;
    private String returnMessage;
    private Map<String, List<String>> responseHeader;
    private HttpUrlResponse response;
    /**
     * StandardDataTransformer leaves this null on a parse failure and sets only the code and the
     * local text.
     */
    private BizResponse bizResponse;

    public int getBizReturnCode() { return bizReturnCode; }

    public void setBizReturnCode(int bizReturnCode) { this.bizReturnCode = bizReturnCode; }

    public String getBizReturnMessage() { return bizReturnMessage; }

    public void setBizReturnMessage(String bizReturnMessage) { this.bizReturnMessage = bizReturnMessage; }

    public String getBizReturnCodeLocalDes() { return bizReturnCodeLocalDes; }

    public void setBizReturnCodeLocalDes(String bizReturnCodeLocalDes) { this.bizReturnCodeLocalDes = bizReturnCodeLocalDes; }

    public String getReturnCode() { return returnCode; }

    public void setReturnCode(String returnCode) { this.returnCode = returnCode; }

    public String getReturnMessage() { return returnMessage; }

    public void setReturnMessage(String returnMessage) { this.returnMessage = returnMessage; }

    public Map<String, List<String>> getResponseHeader() { return responseHeader; }

    public void setResponseHeader(Map<String, List<String>> responseHeader) { this.responseHeader = responseHeader; }

    public HttpUrlResponse getResponse() { return response; }

    public void setResponse(HttpUrlResponse response) { this.response = response; }

    public BizResponse getBizResponse() { return bizResponse; }

    public void setBizResponse(BizResponse bizResponse) { this.bizResponse = bizResponse; }
}
