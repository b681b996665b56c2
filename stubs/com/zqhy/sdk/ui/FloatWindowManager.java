package com.zqhy.sdk.ui;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the publisher SDK's floating button over the game: no overlay is drawn, each call
 * is logged.
 */
public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";
    private static FloatWindowManager instance;

    public static FloatWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public void showFloat() {
        Log.d(TAG, "showFloat");
    }

    public void hideFloat() {
        Log.d(TAG, "hideFloat");
    }

    public void destroyFloat() {
        Log.d(TAG, "destroyFloat");
    }
}
