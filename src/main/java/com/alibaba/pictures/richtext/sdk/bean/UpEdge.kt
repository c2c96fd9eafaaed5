package com.alibaba.pictures.richtext.sdk.bean

/** The top edge row of a rich text's picture block; [BottomEdge] its bottom one. */
class UpEdge {
    class BottomEdge
}
