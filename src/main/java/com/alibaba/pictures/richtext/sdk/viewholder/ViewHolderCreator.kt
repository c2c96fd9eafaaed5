/*
 * Generic base, typed by row data, that each Vh creator extends.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

abstract class ViewHolderCreator<T : Any?> {

    companion object{
    }
}
