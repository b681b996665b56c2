package com.zqhy.sdk.callback;

/** Stand-in for the publisher SDK's ReLoginCallBack. */
public interface ReLoginCallBack {
    void onReLogin();
}
