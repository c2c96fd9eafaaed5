package com.alibaba.pictures.cornerstone.initializer

/** Made once before the cloud config service (CloudConfigProxy's `init`); the local config store needs no setup. */
class CloudConfigInitProxyImpl
