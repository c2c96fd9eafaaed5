/*
 * Implementations take each parsed facade call as one Parameter.
 */
package com.garsavan.datas.reporter

import com.garsavan.datas.reporter.param.Parameter

/** Sends one parsed report; made through its no-argument constructor and kept by [HKTReporter]. */
interface IReporter {
    fun report(parameter: Parameter)
}
