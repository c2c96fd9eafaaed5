/*
 * Base for shaped row data that forwards type and data to ViewData. Its companion holds the row
 * shape codes 0 to 7, from title to footer placeholder; IMG, with value 3, is the code that
 * ImageViewHolder reports on click.
 */
package com.alibaba.pictures.richtext.sdk.viewdata

 abstract class ViewDataShape<T : Any?>(type: Int, data: Any?) : ViewData<T>(type, data) {

    companion object {
        const val IMG_TITLE = 0

        const val IMG_TITLE_ADDITIVE = 1

        const val IMG_TEXT = 2

        const val IMG = 3

        const val IMG_EDGE_UP = 4

        const val IMG_EDGE_BOTTOM = 5

        const val IMG_EXPANDBTN = 6

        const val IMG_FOOTER_PLACEHOLDER = 7;

    }

}
