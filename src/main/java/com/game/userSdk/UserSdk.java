/*
 * Wraps the Lehihi game SDK for the Lua side of the game. Lua registers a callback through
 * registerLuaFunc and sends JSON commands to request, which routes oper 1 to login and oper 3 to
 * pay. A successful login stores the SDK token in a static field that pay later sends back, and
 * reports the user to Lua through LuaCallback. Initialisation runs from onCreate and registers the
 * re-login and local-exit handlers only once it succeeds. The SDK's floating window is shown on
 * resume, hidden on stop and destroyed on destroy.
 */
package com.game.userSdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.zqhy.sdk.platform.LehihiGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSdk {
    /**
     * Empty until a login succeeds; pay sends whatever is held, so a payment before login carries
     * an empty token.
     */
    private static String token = "";
    /**
     * Sent as channelId in the login message to Lua; the pay channel below is reported by getInfo.
     */
    public static final int CHANNEL_LEHIHI = 11;
    public static final int PAY_CHANNEL_LEHIHI = 15;

    public static void attachBaseContext(Context base) {
    }

    // 重新登录回调
    static ReLoginCallBack reLoginCallBack = new ReLoginCallBack() {
        @Override
        public void onReLogin() {
            login();
        }
    };

    // 本地退出回调
    static LocalExitCallBack localExitCallBack = new LocalExitCallBack() {
        @Override
        public void onLocalExit() {
            Log.e("UserSdk", "onLocalExit");
            Cocos2dxHelper.getActivity().finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    /**
     * The inner user info is serialised to a string before being nested, e.g.
     * {"oper":1,"status":0,"channelId":11,"token":"{\"username\":\"u\",\"token\":\"t\"}"}. Nothing
     * reaches Lua if no handler is registered.
     */
    private static void notifyLoginToLua(String username, String token) {
        try {
            JSONObject params = new JSONObject();
            params.put("oper", 1);
            params.put("status", 0);
            params.put("channelId", CHANNEL_LEHIHI);
            JSONObject tokenInfo = new JSONObject();
            tokenInfo.put("username", username);
            tokenInfo.put("token", token);
            params.put("token", tokenInfo.toString());
            LuaCallback.sendToLua(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onExit ends the game, in the same way as the local-exit handler; cancel and continue
     * just log and leave the game running.
     */
    public static void exit()  {
        LehihiGameSDKApi.getInstance().exit(Cocos2dxHelper.getActivity(), 1, new ExitCallBack() {

            @Override
            public void onCancel() {
                Log.e("UserSdk", "onCancel");
            }

            @Override
            public void onContinueGame() {
                Log.e("UserSdk", "onContinueGame");
            }

            @Override
            public void onExit() {
                Log.e("UserSdk", "onExit");
                Cocos2dxHelper.getActivity().finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, null);
    }

    /**
     * Returns {"channel":"lehihi","payChannel":15,"payChannel2":0} as a string, or an empty string
     * if building the JSON fails.
     */
    public static String getInfo() {
        String result = "";
        try {
            JSONObject params = new JSONObject();
            params.put("channel", "lehihi");
            params.put("payChannel", PAY_CHANNEL_LEHIHI);
            params.put("payChannel2", 0);
            result = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Called from onCreate. On failure the message is only logged, so the re-login and local-exit
     * handlers stay unregistered and nothing retries.
     */
    public static void init() {
        //SDK初始化
        LehihiGameSDKApi.getInstance().init(Cocos2dxHelper.getActivity(), 0, "YOUR_APP_KEY", new InitCallBack() {
            @Override
            public void onInitSuccess() {//初始化成功
                Log.e("UserSdk", "init Success");
                LehihiGameSDKApi.getInstance().registerReLoginCallBack(reLoginCallBack);
                LehihiGameSDKApi.getInstance().registerLocalExitCallBack(localExitCallBack);
            }

            @Override
            public void onInitFailure(String message) {//初始化失败
                Log.e("UserSdk", "init failure");
                Log.e("UserSdk", "message:" + message);
            }
        });
    }

    /**
     * Posts the SDK call to the UI thread so it can be invoked from other threads, such as calls
     * arriving from Lua through request. Only success is reported to Lua; failure and cancel are
     * logged and Lua hears nothing.
     */
    public static void login() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LehihiGameSDKApi.getInstance().login(Cocos2dxHelper.getActivity(), new LoginCallBack() {
                    @Override
                    public void onLoginSuccess(String userId, String username, String token) {    //token用于验证
                        Log.e("UserSdk", "onLoginSuccess");
                        // Stored before notifying Lua, so a pay request triggered by that
                        // notification already sees the token.
                        UserSdk.token = token;
                        notifyLoginToLua(username, token);
                    }

                    @Override
                    public void onLoginFailure(String message) {        //登陆失败。
                        Log.e("UserSdk", "onLoginFailure message:" + message);
                    }

                    @Override
                    public void onLoginCancel() {    //取消登陆
                        Log.e("UserSdk", "onLoginCancel");

                    }
                });
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void onBackPressed() {

    }

    public static void onConfigurationChanged(Configuration newConfig) {

    }

    public static void onCreate(Bundle savedInstanceState) {
        LehihiGameSDKApi.getInstance().setLogger(true);
        LehihiGameSDKApi.getInstance().setFloatWindowLogger(true);//打开function窗口调试接口
        init();
    }

    public static void onDestroy() {
        FloatWindowManager.getInstance(Cocos2dxHelper.getActivity().getApplicationContext()).destroyFloat();
    }

    public static void onNewIntent(Intent intent) {

    }

    /**
     * Passing 0 for both animations turns off the transition animation for the activity change in
     * progress.
     */
    public static void onPause() {
        Cocos2dxHelper.getActivity().overridePendingTransition(0, 0);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onRestart() {

    }

    public static void onResume() {
        // Shown on each resume and hidden in onStop, pairing with destroyFloat in onDestroy; all
        // three go through the application context.
        FloatWindowManager.getInstance(Cocos2dxHelper.getActivity().getApplicationContext()).showFloat();
    }

    public static void onStart() {

    }

    public static void onStop() {
        FloatWindowManager.getInstance(Cocos2dxHelper.getActivity().getApplicationContext()).hideFloat();
    }

    /**
     * Reads productId, account, userId, price and name from the Lua message. A missing key throws
     * JSONException, which is caught and logged, so no payment starts. account fills both the
     * extendsinfo JSON and role_id, and price is narrowed to float, e.g. 6.0 becomes 6.0f. Server
     * id and name are fixed at "1", and results are only logged.
     */
    static public void pay(final JSONObject payInfo) {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Packed as a JSON string, e.g. {"productId":"p1","account":"a1"}, into the
                    // extendsinfo field.
                    JSONObject extendsinfo = new JSONObject();
                    extendsinfo.put("productId", payInfo.getString("productId"));
                    extendsinfo.put("account", payInfo.getString("account"));
                    PayParams params = new PayParams();
                    params.extendsinfo = extendsinfo.toString();
                    params.username = payInfo.getString("userId");
                    params.token = token;
                    params.serverid = "1";
                    params.amount = (float) payInfo.getDouble("price");
                    params.role_id = payInfo.getString("account");
                    params.product_name = payInfo.getString("name");
                    params.servername = "1";
                    LehihiGameSDKApi.getInstance().pay(Cocos2dxHelper.getActivity(), params, new PayCallBack() {
                        @Override
                        public void onPaySuccess(String message) {//支付成功
                            Log.e("UserSdk", "onPaySuccess message:" + message);
                        }

                        @Override
                        public void onPayFailure(String message) {//支付失败
                            Log.e("UserSdk", "onPayFailure message:" + message);
                        }

                        @Override
                        public void onPayCancel() {//取消支付
                            Log.e("UserSdk", "onPayCancel");
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends fixed values: empty username and token, server 1, role 0 and level 99. A failure is
     * ignored and success is only logged.
     */
    static public void reFreshGameData() {
        GameDataParams params = new GameDataParams();
        params.setUsername("");
        params.setToken("");
        params.setServerid(1);
        params.setServername("SDK测试服");
        params.setRole_id(0L);
        params.setRole_name("SDK测试用户名");
        params.setOp(1);
        params.setGame_level(99);
        LehihiGameSDKApi.getInstance().reFreshGameData(Cocos2dxHelper.getActivity(), params, new GameDataReFreshCallBack() {

            @Override
            public void reFreshOk() {
                Log.e("UserSdk", "reFreshGameData Ok !");
            }

            @Override
            public void reFreshFailure(String message) {
            }
        });
    }

    /**
     * Replaces any previously registered Lua function; LuaCallback releases the old one.
     */
    public static void registerLuaFunc(int luaHandler) {
        LuaCallback.setLuaHandler(luaHandler);
    }

    /**
     * Dispatches on the integer oper: 1 starts login, 3 passes the whole JSON to pay, and 4, 5 or
     * any other value does nothing. For example, {"oper":3,"productId":"p1",...} goes to pay.
     * Malformed JSON or a missing oper is caught and logged.
     */
    static public void request(String params) {
        Log.d("UserSdk", "request:" + params);
        try {
            JSONObject json = new JSONObject(params);
            int oper = json.getInt("oper");

            switch (oper) {
                case 1:
                    login();
                    break;
                case 3:
                    pay(json);
                    break;
                case 4:
                    break;
                case 5:
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
