/*
 * Stand-in for the FY channel SDK's login result (LogincallBack).
 */
package com.game.sdk.domain;

public class LogincallBack {
    public String userId;
    public String username;
    /** Login time in seconds. */
    public long logintime;
    public String sign;
    public boolean isBindPhone;
}
