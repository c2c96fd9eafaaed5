package com.garsavan.uikit.ui.component.json

/**
 * JSON 查看器的列表适配器；其中链接的点击经 ClickDispatcher（mode 5）处理
 */
open class JSONViewAdapter
