package com.garsavan.basic.manager

interface IGalleryLauncherConsumer {

}
