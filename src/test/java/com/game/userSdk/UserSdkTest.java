/*
 * Robolectric tests of UserSdk, the bridge between Lua requests, the publisher SDK stub and Lua
 * callbacks. Each test starts from a set-up activity, Lua handler 7 and an empty log. Lua requests
 * are JSON strings selected by "oper". What reaches Lua is read from the log of the
 * Cocos2dxLuaJavaBridge stub, and the SDK's answers are read from the UserSdk log.
 */
package com.game.userSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.AppActivity;
import com.zqhy.sdk.platform.LehihiGameSDKApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserSdkTest {
    /**
     * Expected Lua message for Alice's login: oper 1, status 0, channel 11, and a token field that
     * is itself a JSON string holding username and token, hence the double escaping. The message
     * goes to handler 7.
     */
    private static final String ALICE_LOGIN =
            "callLuaFunctionWithString 7 {\"oper\":1,\"status\":0,\"channelId\":11,\"token\":\"{\\\"username\\\":\\\"alice\\\",\\\"token\\\":\\\"t1\\\"}\"}";

    private AppActivity activity;

    @Before
    public void setUp() {
        // The activity must exist first, because the Cocos2dxHelper stub keeps it and SDK calls
        // are given it.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        UserSdk.registerLuaFunc(7);
        // Clears the startup entries, such as "init Success", so each test sees only its own logs.
        ShadowLog.clear();
    }

    /** Runs what was posted to the main thread, then returns the messages logged under tag. */
    private static List<String> logs(String tag) {
        // The runOnGLThread stub posts to the main looper, so queued work is logged only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    private static void loginAsAlice() {
        // The stub's login takes the entered account and forgets it, so an account has to be
        // entered before each login or it fails.
        LehihiGameSDKApi.getInstance().enterAccount("u1", "alice", "t1");
        UserSdk.request("{\"oper\":1}");
    }

    @Test
    public void registeringAnotherHandlerReleasesThePrevious() throws Exception {
        UserSdk.registerLuaFunc(8);
        LuaCallback.sendToLua(new JSONObject("{\"oper\":1}"));
        // Handler 7 is released before anything goes to 8.
        assertEquals(List.of("releaseLuaFunction 7", "callLuaFunctionWithString 8 {\"oper\":1}"),
                logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void loginSendsAccountToLua() {
        loginAsAlice();
        assertEquals(List.of(ALICE_LOGIN), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void loginWithoutAccountTellsLuaNothing() {
        UserSdk.request("{\"oper\":1}");
        // The request is echoed and then login fails inside the SDK, but no message is sent to
        // Lua.
        assertEquals(List.of("request:{\"oper\":1}", "onLoginFailure message:no account entered"), logs("UserSdk"));
        assertEquals(List.of(), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void payHandsParamsToSdkWhichAnswersUnpaid() {
        loginAsAlice();
        UserSdk.request("{\"oper\":3,\"productId\":\"gem60\",\"account\":\"acc9\",\"userId\":\"u1\",\"price\":6.5,\"name\":\"60 gems\"}");
        // extendsinfo is rebuilt from productId and account, account is reused as role_id, server
        // fields are fixed at 1, and token t1 can only come from the earlier login.
        assertEquals(List.of("pay extendsinfo={\"productId\":\"gem60\",\"account\":\"acc9\"} username=u1 token=t1"
                + " serverid=1 servername=1 amount=6.5 role_id=acc9 product_name=60 gems"), logs("LehihiGameSDKApi"));
        assertTrue(logs("UserSdk").contains("onPayFailure message:unpaid"));
    }

    @Test
    public void badRequestsStartNothing() {
        // Invalid JSON, a missing oper, unknown opers 4, 5 and 9, and a pay request without name.
        for (String request : new String[]{"not json", "{}", "{\"oper\":4}", "{\"oper\":5}", "{\"oper\":9}",
                "{\"oper\":3,\"productId\":\"gem60\",\"account\":\"acc9\",\"userId\":\"u1\",\"price\":6.5}"}) {
            UserSdk.request(request);
        }
        assertEquals(List.of(), logs("Cocos2dxLuaJavaBridge"));
        assertEquals(List.of(), logs("LehihiGameSDKApi"));
        // Only the echoes of the requests may be logged.
        for (String line : logs("UserSdk")) assertTrue(line, line.startsWith("request:"));
    }

    @Test
    public void getInfoNamesChannel() {
        // Compared as a string, so key order matters.
        assertEquals("{\"channel\":\"lehihi\",\"payChannel\":15,\"payChannel2\":0}", UserSdk.getInfo());
    }

    @Test
    public void exitFinishesActivity() {
        // The SDK stub's exit confirms at once, so the activity finishes.
        UserSdk.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reFreshGameDataLogsSdkOk() {
        UserSdk.reFreshGameData();
        assertEquals(List.of("reFreshGameData Ok !"), logs("UserSdk"));
    }

    @Test
    public void switchingAccountLogsInAgain() {
        // Fires the re-login callback, which logs in again with bob's account and sends it to
        // handler 7.
        LehihiGameSDKApi.getInstance().switchAccount("u2", "bob", "t2");
        assertEquals(List.of("callLuaFunctionWithString 7 {\"oper\":1,\"status\":0,\"channelId\":11,"
                + "\"token\":\"{\\\"username\\\":\\\"bob\\\",\\\"token\\\":\\\"t2\\\"}\"}"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void localExitFromSdkFinishesActivity() {
        LehihiGameSDKApi.getInstance().localExit();
        assertTrue(activity.isFinishing());
    }
}
