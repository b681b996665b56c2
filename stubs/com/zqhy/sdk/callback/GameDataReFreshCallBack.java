package com.zqhy.sdk.callback;

/** Stand-in for the publisher SDK's GameDataReFreshCallBack. */
public interface GameDataReFreshCallBack {
    void reFreshOk();
    void reFreshFailure(String message);
}
