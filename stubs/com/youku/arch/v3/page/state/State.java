/*
 * Stand-in for the page states of Youku's arch v3 page framework (not served): the states a page
 * can be in, SUCCESS being its own content.
 */
package com.youku.arch.v3.page.state;

public enum State {
    SUCCESS, LOADING, NO_NETWORK, NO_DATA, FAILED
}
