package com.norvofen.union.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fxlib.util.FAApk;
import com.norvofen.union.GameMainActivity;
import com.norvofen.union.util.PropertyUtil;

public class Tools {
    /** The activity that BaseFunction was initialised with. */
    static Activity activity;

    public static void showText(final String text) {
        // Callable from any thread, because the toast is posted to the main thread with the
        // activity captured at the time of the call.
        final Activity act = activity;
        FAApk.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(act, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts the game activity that game_entry_activity names (GameMainActivity when unset),
     * carrying the activity's intent extras on.
     */
    public static void showGameEntryActivity(Activity act) {
        // If the settings file cannot be read, this also falls back to GameMainActivity.
        String entry = PropertyUtil.getConfig(act, "game_entry_activity", GameMainActivity.class.getName());
        Intent intent = new Intent();
        intent.setClassName(act, entry);
        // The extras are copied across so that launch data, such as "from" in LaunchTest, reaches
        // the game.
        Bundle extras = act.getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        act.startActivity(intent);
    }
}
