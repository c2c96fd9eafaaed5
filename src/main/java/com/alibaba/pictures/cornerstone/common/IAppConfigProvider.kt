package com.alibaba.pictures.cornerstone.common

/** The app's configuration, as [com.alibaba.pictures.cornerstone.protocol.IAppInfo.getConfigProvider] hands it out. */
interface IAppConfigProvider
