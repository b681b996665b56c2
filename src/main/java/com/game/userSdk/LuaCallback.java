/*
 * Holds a single Lua function handle and delivers JSON messages to it as strings on the GL thread.
 * A handle of 0 means none is registered, and messages sent then are dropped.
 */
package com.game.userSdk;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class LuaCallback {

    private static int luaHandler = 0;

    public static void onCreate(Bundle savedInstanceState) {

    }

    public static void onPause() {

    }

    public static void onResume() {

    }

    /**
     * Releases the previously held Lua function before storing the new one, so only one reference
     * is kept.
     */
    public static void setLuaHandler(int h) {
        if (luaHandler != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaHandler);
        }
        luaHandler = h;
    }

    public static void sendToLua(final JSONObject json) {
        if (luaHandler != 0) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaHandler, json.toString());
                }
            });
        }
    }

}
