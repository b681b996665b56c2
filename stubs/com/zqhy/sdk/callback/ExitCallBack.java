package com.zqhy.sdk.callback;

/** Stand-in for the publisher SDK's ExitCallBack. */
public interface ExitCallBack {
    void onCancel();
    void onContinueGame();
    void onExit();
}
