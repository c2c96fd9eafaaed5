package com.jalrilin.android.startup

import com.alibaba.pictures.richtext.init.RichConfigure

/** The app's rich-text configuration (the defaults). */
class RichTextInitConfig : RichConfigure
