package com.game.adSdk;

import android.content.Intent;
import android.os.Bundle;

/**
 * Lifecycle hooks for an ad SDK. No ad network is set up, so each hook has nothing to forward to.
 */
public class AdSdk {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void onCreate(Bundle savedInstanceState) {

    }

    public static void onDestroy() {

    }

    public static void onPause() {

    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public static void onResume() {

    }

    public static void onStart() {

    }

    public static void onStop() {

    }
}
