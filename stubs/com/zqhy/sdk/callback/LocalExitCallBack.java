package com.zqhy.sdk.callback;

/** Stand-in for the publisher SDK's LocalExitCallBack. */
public interface LocalExitCallBack {
    void onLocalExit();
}
