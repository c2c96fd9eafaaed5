/*
 * Three plain holders nest into one config: a switch and rules, each rule with match patterns,
 * targets and parameter mappings. Every field starts null except isRequired, which starts false.
 */
package com.garsavan.common.nav.interceptor.bean

/** The remote rules that send web URLs to native pages. */
class UrlToSchemaBean {
    var switchOn: Boolean? = null
    var ruleList: List<RuleItem>? = null
}

/** One remote rule. */
class RuleItem {
    var inUrl: String? = null
    var startUrlRegs: List<String>? = null
    var protocolRegs: List<String>? = null
    var endUrlRegs: List<String>? = null
    var outActionHkt: String? = null
    var routerUrl: String? = null
    var replaceParams: List<String>? = null
    var paramsRule: List<ParamsRule>? = null
}

/** A parameter a remote rule carries over. */
class ParamsRule {
    var inKey: String? = null
    var outKey: String? = null
    var isRequired: Boolean = false
}
