/*
 * Copies inKey, outKey and isRequired from a ParamsRule into an H2TRuleConfig.ParamsRule. Both
 * branches make the same three assignments, so the selector does not change the result.
 */
package com.jalrilin.android.home.nav.interceptor

import com.alibaba.pictures.cornerstone.impl.nav.h2t.H2TRuleConfig
import com.garsavan.common.nav.interceptor.bean.ParamsRule

class ParamsRuleInitializer(val paramRule: ParamsRule, val selector: Int) :
    (H2TRuleConfig.ParamsRule) -> Unit {

    override fun invoke(rule: H2TRuleConfig.ParamsRule) {
        val source = paramRule
        when (selector) {
            0 -> {
                rule.inKey = source.inKey
                rule.outKey = source.outKey
                rule.isRequired = source.isRequired
            }
            else -> {
                rule.inKey = source.inKey
                rule.outKey = source.outKey
                rule.isRequired = source.isRequired
            }
        }
    }
}
