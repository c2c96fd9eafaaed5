/*
 * Declares a class with no members, constants or behavior.
 */
package com.jalrilin.android.pay

class PayConst {

}
