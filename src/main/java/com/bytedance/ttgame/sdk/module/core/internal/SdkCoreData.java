/*
 * One eagerly built instance shares a single Context, and getAppContext returns null until
 * setAppContext has run.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import android.content.Context;

/**
 * Holds the app's Context, which the game hands in at start, for the SDK's storage and broadcasts.
 */
public class SdkCoreData {
    private static final SdkCoreData INSTANCE = new SdkCoreData();

    private Context appContext;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        // Keeps the application Context rather than the one passed in, so a caller's Activity is
        // not retained; a null argument throws.
        appContext = context.getApplicationContext();
    }
}
