package com.garsavan.plugin.config;

/** The app's Flutter channel settings, found through ServiceLoader. */
public interface IFlutterPluginConfig {
    /** The prefix of the plugins' channel names. */
    String getChannelPath();
}
