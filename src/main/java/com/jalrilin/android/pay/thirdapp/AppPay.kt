/*
 * Declares an empty AppPay class with no members or behavior.
 */
package com.jalrilin.android.pay.thirdapp

class AppPay
