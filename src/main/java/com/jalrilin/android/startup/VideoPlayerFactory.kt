package com.jalrilin.android.startup

import com.alibaba.pictures.videobase.provider.VideoPlayerProvider

/** The app's video player factory (the default players). */
class VideoPlayerFactory : VideoPlayerProvider.Factory
