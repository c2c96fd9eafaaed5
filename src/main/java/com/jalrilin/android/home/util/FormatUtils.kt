/*
 * Formats prices with US separators, whatever the device locale.
 */
package com.jalrilin.android.home.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object FormatUtils {
    /** [value] with grouped thousands and as many decimals as [code]'s currency has (two when it is unknown). */
    fun formatPriceSimple(value: Double, code: String): String {
        // An unknown code throws inside runCatching, and a currency without a minor unit reports
        // -1; both fall back to 2. Example: 1234.56 with JPY (0 digits) gives 1,235, and with USD
        // gives 1,234.56.
        val digits = runCatching { Currency.getInstance(code).defaultFractionDigits }.getOrNull()?.takeIf { it >= 0 } ?: 2
        return NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = digits
            maximumFractionDigits = digits
        }.format(value)
    }
}
