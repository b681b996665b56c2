/*
 * Hosts the Cocos2d-x game view and relays Activity lifecycle callbacks, permission results and
 * activity results to UserSdk and AdSdk, with LuaCallback also told of create, pause and resume.
 * On creation it wipes the engine's writable directory when the installed version code differs
 * from the last recorded one. It also keeps the screen on and writes the pattern auto-lock system
 * setting off. A screen wake lock is built and acquired on each resume and released on the
 * matching pause, so the field holds a live lock only while the activity is in the foreground.
 */
package com.game;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.game.adSdk.AdSdk;
import com.game.userSdk.LuaCallback;
import com.game.userSdk.UserSdk;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Null before the first onResume; onPause releases it, relying on the lifecycle running
     * onResume before any pause.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Gives the user SDK the base context, which arrives before onCreate runs.
        UserSdk.attachBaseContext(base);
    }

    // 检查版本变化，清空写入目录
    private void clearCacheOnVersionChange() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences sp = getSharedPreferences("gameSetting", Context.MODE_PRIVATE);
            int versionCode = sp.getInt("versionCode", 0);
            if (packageInfo.versionCode != versionCode) {
                Log.d("AppActivity", "clear writable path." + versionCode + "->" + packageInfo.versionCode);
                String writable = Cocos2dxHelper.getCocos2dxWritablePath();
                deleteRecursively(new File(writable));
                sp.edit().putInt("versionCode", packageInfo.versionCode).commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Children are removed first because File.delete fails on a non-empty directory. The directory
     * passed in is deleted too, and delete failures are ignored.
     */
    public static void deleteRecursively(File f) {
        if(f.isDirectory()) for(File child:f.listFiles()) deleteRecursively(child);
        f.delete();
    }

    /**
     * Assigned in onCreate; putSystemBoolean cannot run before that.
     */
    private ContentResolver resolver;

    /**
     * Stores the boolean as 1 or 0, the integer form Settings.System uses for such keys.
     */
    private void putSystemBoolean(String key, boolean enable){
        Settings.System.putInt(resolver, key, enable ? 1 : 0);
    }

    // 设置图案自动锁定
    public void setPatternAutoLock(boolean enable){
        putSystemBoolean("lock_pattern_autolock", enable);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    // -----------------------------------Activity生命周期 添加SDK引用----------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserSdk.onActivityResult(requestCode, resultCode, data);
        AdSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UserSdk.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UserSdk.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LuaCallback.onCreate(savedInstanceState);
        UserSdk.onCreate(savedInstanceState);
        AdSdk.onCreate(savedInstanceState);

        clearCacheOnVersionChange();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Taken before setPatternAutoLock, which otherwise would write through a null resolver.
        resolver = getContentResolver();
        setPatternAutoLock(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserSdk.onDestroy();
        AdSdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserSdk.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock acquired in onResume; a fresh one is created on the next resume.
        this.wakeLock.release();

        LuaCallback.onPause();
        UserSdk.onPause();
        AdSdk.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AdSdk.onRequestPermissionsResult(requestCode,permissions,grantResults);
        UserSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UserSdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "AppActivity");
        this.wakeLock.acquire();

        LuaCallback.onResume();
        UserSdk.onResume();
        AdSdk.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserSdk.onStart();
        AdSdk.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserSdk.onStop();
        AdSdk.onStop();
    }
    // -----------------------------------------------END-------------------------------------------
}
