// Stand-in for Unity's UnityPlayerActivity: Unity's engine is not rebuilt here. It shows a plain
// view where the game's player view would be; the lifecycle calls are Activity's own.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View playerView = new View(this);
        playerView.setBackgroundColor(Color.DKGRAY);
        setContentView(playerView);
    }
}
