package com.alibaba.pictures.videobase.provider

/** Where the video pages get their players: the factory the app installs ([factory]). */
class VideoPlayerProvider {
    /** Makes the app's video players. */
    interface Factory

    @JvmField
    var factory: Factory? = null

    fun setFactory(factory: Factory) {
        this.factory = factory
    }

    companion object {
        val instance: VideoPlayerProvider by lazy { VideoPlayerProvider() }
    }
}
