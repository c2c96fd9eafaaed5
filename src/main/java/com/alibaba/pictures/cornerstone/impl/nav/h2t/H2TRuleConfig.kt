/*
 * Describes which web URLs map to which native targets and which query parameters carry over.
 * These are plain mutable objects, filled in through builder lambdas.
 */
package com.alibaba.pictures.cornerstone.impl.nav.h2t

/** Rules that send a web URL to a native page. */
class H2TRuleConfig {
    /** One rule: which URLs it takes and where it sends them. */
    class ItemConfig(init: ItemConfig.() -> Unit = {}) {
        // matches reads only inUrl and urlRegs; an empty inUrl never matches.
        var inUrl: String? = null
        // Each pattern is compiled anew on every matches call and may match anywhere in the URL.
        // For example, "detail" matches any URL containing that word.
        var urlRegs: List<String>? = null
        var protocolRegs: List<String>? = null
        var finalUrlRegs: List<String>? = null
        var outActionHkt: String? = null
        var schemaUrl: String? = null
        var replaceParams: List<String>? = null
        val paramsRules = mutableListOf<ParamsRule>()

        init {
            // Runs after the property initializers above it, so the builder may set any field and
            // add to paramsRules.
            init()
        }

        /** Adds a parameter carried from the web URL to the native one. */
        fun paramsRule(init: (ParamsRule) -> Unit) {
            paramsRules += ParamsRule().also(init)
        }

        /** Whether [url] is one this rule takes: its start URL, or any of its patterns. */
        fun matches(url: String): Boolean =
            inUrl?.let { it.isNotEmpty() && url.startsWith(it) } == true ||
                urlRegs.orEmpty().any { Regex(it).containsMatchIn(url) }
    }

    /** A web URL parameter [inKey] passed on as [outKey]; a required one missing stops the rule. */
    class ParamsRule {
        /**
         * A null inKey never finds a value, so openRule skips the rule, or stops if the rule is
         * required.
         */
        var inKey: String? = null
        var outKey: String? = null
        var isRequired: Boolean = false
    }
}
