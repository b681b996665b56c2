package com.zqhy.sdk.callback;

/** Stand-in for the publisher SDK's PayCallBack. */
public interface PayCallBack {
    void onPaySuccess(String message);
    void onPayFailure(String message);
    void onPayCancel();
}
