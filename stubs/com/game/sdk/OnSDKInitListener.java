/*
 * Stand-in for the FY channel SDK's init listener (OnSDKInitListener).
 */
package com.game.sdk;

public interface OnSDKInitListener {
    void initSuccess();

    void initFailure();
}
