package com.zqhy.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.GameDataReFreshCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LocalExitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.GameDataParams;
import com.zqhy.sdk.model.PayParams;

/**
 * Stand-in for the publisher's sign-in and billing SDK. It has no screens and no server: what the
 * player would do in the SDK's own screens is done through enterAccount, switchAccount and
 * localExit. Billing always answers unpaid.
 */
public class LehihiGameSDKApi {
    private static final String TAG = "LehihiGameSDKApi";
    private static final LehihiGameSDKApi instance = new LehihiGameSDKApi();

    private ReLoginCallBack reLoginCallBack;
    private LocalExitCallBack localExitCallBack;
    /** userId, username and token of the account the player entered for the next login, or null. */
    private String[] account;

    public static LehihiGameSDKApi getInstance() {
        return instance;
    }

    public void setLogger(boolean enable) {
    }

    public void setFloatWindowLogger(boolean enable) {
    }

    public void init(Activity activity, int appId, String appKey, InitCallBack callBack) {
        callBack.onInitSuccess();
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        reLoginCallBack = callBack;
    }

    public void registerLocalExitCallBack(LocalExitCallBack callBack) {
        localExitCallBack = callBack;
    }

    /** The player enters this account into the login screen that the next login shows. */
    public void enterAccount(String userId, String username, String token) {
        account = new String[]{userId, username, token};
    }

    /** The player switches to this account in the SDK's own screens. */
    public void switchAccount(String userId, String username, String token) {
        enterAccount(userId, username, token);
        reLoginCallBack.onReLogin();
    }

    /** The player exits the game from the SDK's own screens. */
    public void localExit() {
        localExitCallBack.onLocalExit();
    }

    public void login(Activity activity, LoginCallBack callBack) {
        String[] entered = account;
        account = null;
        if (entered == null) {
            callBack.onLoginFailure("no account entered");
        } else {
            callBack.onLoginSuccess(entered[0], entered[1], entered[2]);
        }
    }

    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        Log.d(TAG, "pay extendsinfo=" + params.extendsinfo + " username=" + params.username
                + " token=" + params.token + " serverid=" + params.serverid + " servername=" + params.servername
                + " amount=" + params.amount + " role_id=" + params.role_id + " product_name=" + params.product_name);
        callBack.onPayFailure("unpaid");
    }

    public void exit(Activity activity, int type, ExitCallBack callBack, Object extra) {
        // As if the player confirmed the exit dialog.
        callBack.onExit();
    }

    public void reFreshGameData(Activity activity, GameDataParams params, GameDataReFreshCallBack callBack) {
        callBack.reFreshOk();
    }
}
