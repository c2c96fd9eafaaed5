package com.garsavan.datas.reporter

/**
 * The reporting facade [HKTReporter] proxies: each method, annotated with
 * [com.garsavan.datas.reporter.param.Reporter], is turned into a [com.garsavan.datas.reporter.param.Parameter]
 * and handed to that reporter off the caller's thread.
 */
interface IBirdReporter
