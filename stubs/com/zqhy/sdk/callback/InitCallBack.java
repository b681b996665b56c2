package com.zqhy.sdk.callback;

/** Stand-in for the publisher SDK's InitCallBack. */
public interface InitCallBack {
    void onInitSuccess();
    void onInitFailure(String message);
}
