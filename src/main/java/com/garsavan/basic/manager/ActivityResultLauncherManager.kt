package com.garsavan.basic.manager

object ActivityResultLauncherManager {
    var galleryLauncherProducer: IGalleryLauncherProducer? = null
    var permissionLauncherProducer: IPermissionLauncherProducer? = null
    var filePickerLauncherProducer: IFilePickerLauncherProducer? = null
    var photoChooserLauncherProducer: IPhotoChooserLauncherProducer? = null

    private lateinit var filePickerLauncherConsumer: IFilePickerLauncherConsumer

    val pendingLaunchers: ArrayList<Any> = ArrayList<Any>()

    /**
     * 访问文件选择器的 consumer，未初始化时抛出异常
     */
    fun requireFilePickerLauncherConsumer() {
        filePickerLauncherConsumer
    }
}
