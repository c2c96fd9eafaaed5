package com.alibaba.pictures.moimage

/** Watches MoImage views (the app's monitor adds nothing yet). */
interface IMoImageViewMonitor
