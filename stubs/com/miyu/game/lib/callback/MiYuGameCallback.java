/*
 * Stand-in for the MiYu SDK library's callback (MiYuGameCallback).
 */
package com.miyu.game.lib.callback;

public interface MiYuGameCallback {
    void onMiYuGameSucess(String msg);

    void onMiYuGameFailure();

    void onMiYuGameCancel();
}
