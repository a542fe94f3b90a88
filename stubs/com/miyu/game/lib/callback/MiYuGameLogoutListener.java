/*
 * Stand-in for the MiYu SDK library's logout listener (MiYuGameLogoutListener).
 */
package com.miyu.game.lib.callback;

public interface MiYuGameLogoutListener {
    void onLogoutSuccess();
}
