/*
 * Serializable holder for one language's code and name, used in site configuration lists.
 */
package com.garsavan.common.config

import java.io.Serializable

/**
 * 语言配置项
 */
class LanguageItem : Serializable {
    var code: String? = null

    var name: String? = null

    override fun toString(): String {
        return "LanguageItem(code=$code, name=$name)"
    }

}
