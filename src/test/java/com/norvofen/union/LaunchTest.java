/*
 * Drives the launch chain in Robolectric: the splash activity sends an action intent that must
 * resolve to JumpActivity, which starts the game activity and passes the launch extras along. The
 * second test changes the loaded game_entry_activity setting and checks that the chosen game class
 * is the one started and that it stays open on back.
 */
package com.norvofen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchGoesFromTheLogoThroughTheSplashToTheGameWithTheExtras() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("from", "push");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash's next start only appears once the main looper clock moves forward; 2000 ms
        // is the time this test allows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent toJump = shadowOf(splash).getNextStartedActivity();
        assertEquals("joymeng.intent.action.SPLASH", toJump.getAction());
        // The intent names only an action, so the manifest's filter picks the target;
        // resolveActivity checks that it lands on JumpActivity.
        assertEquals(JumpActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(toJump, 0).activityInfo.name);
        assertTrue(splash.isFinishing());

        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, toJump).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent toGame = shadowOf(jump).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), toGame.getComponent().getClassName());
        assertEquals("push", toGame.getStringExtra("from"));
        assertTrue(jump.isFinishing());

        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class, toGame).setup().get();
        assertEquals("push", game.getIntent().getStringExtra("from"));
    }

    @Test
    public void splashStartsTheGameActivityThatTheSettingNames() throws Exception {
        GameHarness.setSetting("game_entry_activity", GameMainActivity_libmessage.class.getName());
        try {
            JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, new Intent()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Intent toGame = shadowOf(jump).getNextStartedActivity();
            assertEquals(GameMainActivity_libmessage.class.getName(), toGame.getComponent().getClassName());
            GameMainActivity_libmessage game = Robolectric.buildActivity(GameMainActivity_libmessage.class, toGame).setup().get();
            // The activity not finishing after onBackPressed shows this entry class also keeps
            // back presses from closing the game.
            game.onBackPressed();
            assertFalse(game.isFinishing());
        } finally {
            // The finally block removes the key even when an assertion fails, so later lookups
            // fall back to GameMainActivity.
            GameHarness.setSetting("game_entry_activity", null);
        }
    }
}
