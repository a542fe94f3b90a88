/*
 * Stand-in for the MiYu SDK library's exit callback (MiYuGameExitCallback).
 */
package com.miyu.game.lib.callback;

public interface MiYuGameExitCallback {
    void exitGame();
}
