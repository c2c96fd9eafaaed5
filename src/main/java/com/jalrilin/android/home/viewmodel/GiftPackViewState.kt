/*
 * Gift-pack UI states: Success carries a HomeGiftPackDataBean, while Initial, Empty and Error
 * carry no data.
 */
package com.jalrilin.android.home.viewmodel

import com.jalrilin.android.home.bean.HomeGiftPackDataBean

sealed interface GiftPackViewState {
    data object Initial : GiftPackViewState
    data class Success(val giftPack: HomeGiftPackDataBean) : GiftPackViewState
    data object Empty : GiftPackViewState
    data object Error : GiftPackViewState
}
