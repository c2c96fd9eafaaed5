package com.alibaba.pictures.richtext.sdk.bean

/** What a rich-text row holds: text, or a picture from a local file (whole or split) or a URL. */
enum class ImgTextType { TEXT, IMG_LOCAL_FULL_FILE, IMG_LOCAL_SPLIT_FILE, IMG_CDN_NONE_SPLIT_URL, IMG_CDN_SPLIT_URL, IMG_URL }
