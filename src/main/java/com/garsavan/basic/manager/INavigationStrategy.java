package com.garsavan.basic.manager;

/** The app's routes and deep-link scheme, and how it goes to login or main. */
public interface INavigationStrategy extends IAppStrategy {
    String getLoginRoutePath();

    String getMainRoutePath();

    String getSplashRoutePath();

    String getNativeRouterScheme();

    boolean navigateToLogin(Object navController, boolean popBack);

    void resetToLogin(Object navController);

    void resetToMain(Object navController);

    /** Whether the app handled a payment result itself. */
    boolean dispatchPayResultEvent();
}
