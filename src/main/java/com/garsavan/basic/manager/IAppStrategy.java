package com.garsavan.basic.manager;

/** A strategy that one app provides: {@link AppStrategyManager} picks the one whose identity matches the running app. */
public interface IAppStrategy {
    IAppIdentity getAppIdentity();
}
