/*
 * Defines the app facts that every cornerstone service may ask for: name, channel, version, TTID,
 * environment, Application, debug state and configuration.
 */
package com.alibaba.pictures.cornerstone.protocol;

import android.app.Application;
import com.alibaba.pictures.cornerstone.EnvMode;
import com.alibaba.pictures.cornerstone.common.IAppConfigProvider;

/**
 * AppInfoProxy.instance forwards each of these calls unchanged to the service it was given. A Java interface, so
 * Kotlin callers read its getters as properties (appName, ttid, envMode, isDebug).
 */
public interface IAppInfo {
    String getAppName();
    String getChannelId();
    String getAppVersion();
    String getTTID();
    EnvMode getEnvMode();
    Application getApplication();
    /**
     * In AppInfoImpl, true when the manifest marks the app debuggable.
     */
    boolean isDebug();
    IAppConfigProvider getConfigProvider();
}
