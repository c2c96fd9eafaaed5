package com.garsavan.network;

import com.alibaba.pictures.request.RequestConfig;

/** The app's request configuration (see {@link RequestConfig}). */
public class DoloresRequestConfig extends RequestConfig {
}
