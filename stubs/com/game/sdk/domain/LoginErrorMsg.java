/*
 * Stand-in for the FY channel SDK's login error (LoginErrorMsg).
 */
package com.game.sdk.domain;

public class LoginErrorMsg {
    public String msg;

    public LoginErrorMsg(String msg) {
        this.msg = msg;
    }
}
