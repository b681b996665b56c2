package com.zqhy.sdk.callback;

/** Stand-in for the publisher SDK's LoginCallBack. */
public interface LoginCallBack {
    void onLoginSuccess(String userId, String username, String token);
    void onLoginFailure(String message);
    void onLoginCancel();
}
