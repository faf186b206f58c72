/*
 * Splash screen with a white background. When the splash stops, it opens the game entry activity
 * through Tools and then finishes itself.
 */
package com.norvofen.union;

import android.graphics.Color;

import com.dingwanxiaomi.GameSplashActivity;
import com.norvofen.union.platform.Tools;

public class JumpActivity extends GameSplashActivity {
    @Override
    public void onSplashStop() {
        //在Splash界面播放完毕之后启动主Activity
        Tools.showGameEntryActivity(this);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
