package com.garsavan.basic.manager;

/** Takes the answer to a permission request. */
public interface IPermissionLauncherConsumer {
    default void onPermissionGrantedAll(boolean grantedAll) {}

    default void onPermissionResult(boolean isGrantedStorage) {}
}
