// Replacement for fxlib's FAApk: the main-thread helpers that NorvofenAdapter calls.
package com.fxlib.util;

import android.os.Handler;
import android.os.Looper;

public class FAApk {

    private static Handler mainHandler;

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
