package com.alibaba.pictures.dolores.business

/** Where the outcome of a request goes. */
interface Result<BizResponse>
