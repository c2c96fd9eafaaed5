/*
 * Holds a suggested width and height and a screen width and height, all plain integers starting at
 * 0 and exposed as Java fields.
 */
package com.alibaba.pictures.responsive.size

class ResponsiveSize {
    @JvmField
    var suggestWidth = 0
    @JvmField
    var suggestHeight = 0
    @JvmField
    var screenWidth = 0
    @JvmField
    var screenHeight = 0

    /**
     * Prints all four fields in declaration order, for logging.
     */
    override fun toString(): String {
        return "ResponsiveSize{" +
                "suggestWidth=" + suggestWidth +
                ", suggestHeight=" + suggestHeight +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                '}'
    }
}
