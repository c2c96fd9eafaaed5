/*
 * An empty class with no members and no behaviour.
 */
package com.jalrilin.android.pay.card

class CardPay {
}
