/*
 * Robolectric tests that start AppActivity and check what it does around startup and the
 * lifecycle: it shows the engine view, initialises the user SDK, drives the floating window,
 * clears saved files when the stored version code differs, keeps the screen on and holds a wake
 * lock. The SDK and engine stubs log their calls, so most checks read those logs back by tag.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Collects the messages logged under tag in the order they were written; unlike the helper in
     * UserSdkTest, it does not idle the main looper first.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void startsWithEngineViewAndHandsLifecycleToSdk() {
        // setup() runs create, start, resume and makes the activity visible, so the startup logs
        // below are already written.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(List.of("init Success"), logs("UserSdk"));
        // By this point the float has been shown exactly once.
        assertEquals(List.of("showFloat"), logs("FloatWindowManager"));

        controller.pause().stop().destroy();
        // Pause hides the float and destroy destroys it, while stop adds nothing under this tag,
        // so the log grows from one entry to three.
        assertEquals(List.of("showFloat", "hideFloat", "destroyFloat"), logs("FloatWindowManager"));
    }

    @Test
    public void clearsWritablePathWhenVersionChanges() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Cocos2dxHelper stub returns getFilesDir() as the writable path, so this file lies
        // inside the folder that the activity may clear.
        File saved = new File(context.getFilesDir(), "update/game.zip");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        // No versionCode is stored yet, so the default 0 differs from 1: the folder is cleared and
        // 1 is saved. create() runs only onCreate.
        Robolectric.buildActivity(AppActivity.class).create();
        assertFalse(saved.exists());
        assertEquals(1, context.getSharedPreferences("gameSetting", Context.MODE_PRIVATE).getInt("versionCode", 0));

        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        // The stored code now matches, so the recreated file survives.
        Robolectric.buildActivity(AppActivity.class).create();
        assertTrue(saved.exists());

        // Setting the code back to 0 forces a mismatch again, which clears the file a second time.
        context.getSharedPreferences("gameSetting", Context.MODE_PRIVATE).edit().putInt("versionCode", 0).commit();
        Robolectric.buildActivity(AppActivity.class).create();
        assertFalse(saved.exists());
    }

    @Test
    public void keepsScreenOnAndTurnsOffPatternAutoLock() throws Exception {
        // Starting at 1 lets the test see the activity write 0.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "lock_pattern_autolock", 1);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(0, Settings.System.getInt(activity.getContentResolver(), "lock_pattern_autolock"));
    }

    @Test
    public void holdsFreshWakeLockWhileResumed() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Gives the wake lock created most recently, which is the one taken while resuming.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        assertTrue(first.isHeld());
        controller.pause();
        assertFalse(first.isHeld());
        controller.resume();
        // Resume creates a new lock rather than re-acquiring the released one.
        assertNotSame(first, ShadowPowerManager.getLatestWakeLock());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
