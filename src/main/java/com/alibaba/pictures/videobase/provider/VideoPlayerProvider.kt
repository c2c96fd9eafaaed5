package com.alibaba.pictures.videobase.provider

/** Where the video pages get their players: the factory the app installs ([a]). */
class VideoPlayerProvider {
    /** Makes the app's video players. */
    interface Factory

    @JvmField
    var a: Factory? = null

    fun setFactory(factory: Factory) {
        a = factory
    }

    companion object {
        @JvmField
        val b: Lazy<VideoPlayerProvider> = lazy { VideoPlayerProvider() }

        val instance: VideoPlayerProvider
            get() = b.value
    }
}
