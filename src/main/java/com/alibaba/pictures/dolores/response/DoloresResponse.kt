package com.alibaba.pictures.dolores.response

/** The business answer of a request: its outcome code and message, and the parsed body [bizResponse]. */
class DoloresResponse<BizResponse> {
    var bizReturnCode: Int = 0
    var bizReturnMessage: String? = null
    var bizReturnCodeLocalDes: String? = null
    var returnCode: String? = null
    var returnMessage: String? = null
    var responseHeader: Map<String, List<String>>? = null
    var response: HttpUrlResponse? = null
    var bizResponse: BizResponse? = null
}
