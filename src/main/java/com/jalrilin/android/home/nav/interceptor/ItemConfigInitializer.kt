/*
 * Copies a RuleItem's inUrl and outActionHkt into an H2TRuleConfig.ItemConfig and then registers
 * one ParamsRuleInitializer for each of the item's params rules. The selector changes only which
 * selector those nested initializers receive.
 */
package com.jalrilin.android.home.nav.interceptor

import com.alibaba.pictures.cornerstone.impl.nav.h2t.H2TRuleConfig
import com.garsavan.common.nav.interceptor.bean.RuleItem

class ItemConfigInitializer(val ruleItem: RuleItem, val selector: Int) :
    (H2TRuleConfig.ItemConfig) -> Unit {

    override fun invoke(config: H2TRuleConfig.ItemConfig) {
        val item = ruleItem
        when (selector) {
            0 -> {
                config.inUrl = item.inUrl
                config.outActionHkt = item.outActionHkt
                val paramsRule = item.paramsRule
                // A null or empty list registers no params rules, so the config keeps only the URL
                // and action.
                if (!paramsRule.isNullOrEmpty()) {
                    for (rule in paramsRule) {
                        config.paramsRule(ParamsRuleInitializer(rule, 0))
                    }
                }
                return
            }
            else -> {
                config.inUrl = item.inUrl
                config.outActionHkt = item.outActionHkt
                val paramsRule = item.paramsRule
                if (!paramsRule.isNullOrEmpty()) {
                    for (rule in paramsRule) {
                        config.paramsRule(ParamsRuleInitializer(rule, 1))
                    }
                }
            }
        }
    }
}
