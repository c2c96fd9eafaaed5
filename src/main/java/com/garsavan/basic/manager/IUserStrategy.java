package com.garsavan.basic.manager;

/** What counts as a logged-in user in the app. */
public interface IUserStrategy extends IAppStrategy {
    boolean isLoggedIn(Object accountInfo);

    boolean isLoggedIn();
}
