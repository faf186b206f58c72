// Part of the channel SDK stand-in (sign-in and billing are not rebuilt here).
// Supports showing (103) and hiding (104) the floating toolbar, which it only logs.
package com.dingwanxiaomi;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int functionType) {
        return functionType == 103 || functionType == 104;
    }

    public void callFunction(Activity activity, int functionType) {
        Log.i(Sdk.TAG, functionType == 103 ? "toolbar shown" : functionType == 104 ? "toolbar hidden" : "function " + functionType);
    }
}
