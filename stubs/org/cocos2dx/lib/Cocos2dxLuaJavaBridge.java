/*
 * Stand-in for the Cocos2d-x engine's Lua bridge (Cocos2dxLuaJavaBridge). There is no Lua state:
 * each call is written to logcat under the tag "Cocos2dxLuaJavaBridge" with the handle, so that
 * what reaches the script can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";

    /**
     * In Cocos2d-x these are native calls into the Lua state.
     */
    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "call " + luaFunctionId + " " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release " + luaFunctionId);
    }
}
