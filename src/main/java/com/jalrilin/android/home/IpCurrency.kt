package com.jalrilin.android.home

/** An amount in the currency of the user's IP region, as the bottom price bar shows it. */
class IpCurrency(val code: String?, val value: Double)
