/*
 * Shares launcher producers and result consumers through one process-wide object, so the code that
 * starts a gallery, permission or file-picker request and the code that takes its result meet in
 * the same place. Gallery and permission consumers start as empty objects, while the file-picker
 * consumer has no default and must be set before it is read.
 */
package com.garsavan.basic.manager

object ActivityResultLauncherManager {
    var galleryLauncherProducer: IGalleryLauncherProducer? = null
    var permissionLauncherProducer: IPermissionLauncherProducer? = null
    var filePickerLauncherProducer: IFilePickerLauncherProducer? = null
    var photoChooserLauncherProducer: IPhotoChooserLauncherProducer? = null

    /**
     * lateinit: any read before setFilePickerLauncherConsumer throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filePickerLauncherConsumer: IFilePickerLauncherConsumer

    val pendingLaunchers: ArrayList<Any> = ArrayList<Any>()

    /**
     * 访问文件选择器的 consumer，未初始化时抛出异常
     */
    fun requireFilePickerLauncherConsumer() {
        // A bare read whose only effect is that exception when no consumer is set yet.
        filePickerLauncherConsumer
    }

    /** 文件选择结果的接收方：发起选择的插件 */
    fun getFilePickerLauncherConsumer(): IFilePickerLauncherConsumer = filePickerLauncherConsumer

    fun setFilePickerLauncherConsumer(consumer: IFilePickerLauncherConsumer) {
        filePickerLauncherConsumer = consumer
    }

    /** 相册选择结果的接收方（未设置时结果被丢弃） */
    private var galleryLauncherConsumer: IGalleryLauncherConsumer = object : IGalleryLauncherConsumer {}

    fun getGalleryLauncherConsumer(): IGalleryLauncherConsumer = galleryLauncherConsumer

    fun setGalleryLauncherConsumer(consumer: IGalleryLauncherConsumer) {
        galleryLauncherConsumer = consumer
    }

    /** 权限申请结果的接收方（未设置时结果被丢弃） */
    private var permissionLauncherConsumer: IPermissionLauncherConsumer = object : IPermissionLauncherConsumer {}

    fun getPermissionLauncherConsumer(): IPermissionLauncherConsumer = permissionLauncherConsumer

    fun setPermissionLauncherConsumer(consumer: IPermissionLauncherConsumer) {
        permissionLauncherConsumer = consumer
    }
}
