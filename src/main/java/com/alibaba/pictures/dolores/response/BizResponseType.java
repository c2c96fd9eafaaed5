/*
 * Each outcome carries an int code and two texts; StandardDataTransformer, for one, copies
 * PARSE_ERROR's code and localDes, or RESULT_SUCCESS's code, into a DoloresResponse.
 */
package com.alibaba.pictures.dolores.response;

/**
 * The outcome of a request: {@link #RESULT_SUCCESS} carries the server's success code (200), {@link #RESULT_FAIL}
 * a business failure, and the negative codes the failures found on this side before or after the call.
 */
public enum BizResponseType {
    /**
     * This is the only positive code, so code > 0 alone separates success from every other
     * constant.
     */
    RESULT_SUCCESS(200, "success", "success"),
    RESULT_FAIL(-1, "request failed", "request failed"),
    /**
     * Local codes run from -100 to -111 with no repeats, and RESULT_FAIL is -1, so each code names
     * exactly one constant.
     */
    MTOP_INIT_ERROR(-100, "request not initialised", "request not initialised"),
    REQUEST_TASK_CANCELED(-101, "request cancelled", "request cancelled"),
    MTOP_LIMIT_ERROR(-102, "too many requests", "too many requests, try again later"),
    RESULT_CODE_INTERCEPTOR_ERROR(-103, "stopped by an interceptor", "stopped by an interceptor"),
    NET_WORK_ERROR(-104, "network error", "cannot connect to the network"),
    RESPONSE_NULL_ERROR(-105, "empty response", "empty response"),
    RESULT_CODE_ILLEGAL_SIGN(-106, "illegal signature", "illegal signature"),
    RESULT_CODE_SESSION_EXPIRED(-107, "session expired", "session expired, log in again"),
    RESULT_CODE_FC_PROCESS(-108, "flow control", "flow control"),
    PARSE_ERROR_MISS_TRANSFORM_TYPE(-109, "no response type", "no response type"),
    PARSE_ERROR_MISS_TRANSFORMER(-110, "no data transformer", "no data transformer"),
    PARSE_ERROR(-111, "parse error", "the response could not be read");

    /**
     * code is what ends up in DoloresResponse.bizReturnCode; localDes sometimes adds advice that
     * desc lacks, such as "too many requests, try again later" for MTOP_LIMIT_ERROR.
     */
    private final int code;
    private final String desc;
    private final String localDes;

    BizResponseType(int code, String desc, String localDes) {
        this.code = code;
        this.desc = desc;
        this.localDes = localDes;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getLocalDes() {
        return localDes;
    }
}
