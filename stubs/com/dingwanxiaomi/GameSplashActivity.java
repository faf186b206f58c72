// Part of the channel SDK stand-in (sign-in and billing are not rebuilt here).
// A plain full-screen view in getBackgroundColor(), then onSplashStop() after a short fixed pause.
package com.dingwanxiaomi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class GameSplashActivity extends Activity {
    static final long SPLASH_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SPLASH_MILLIS);
    }

    public int getBackgroundColor() {
        return Color.BLACK;
    }

    public abstract void onSplashStop();
}
