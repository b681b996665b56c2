package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua VM, so each call is logged with
 * its arguments, showing what Lua would get.
 */
public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.d(TAG, "releaseLuaFunction " + luaFunctionId);
    }
}
