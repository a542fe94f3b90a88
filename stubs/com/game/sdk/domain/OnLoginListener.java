/*
 * Stand-in for the FY channel SDK's login listener (OnLoginListener).
 */
package com.game.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack loginCallBack);

    void loginError(LoginErrorMsg errorMsg);
}
