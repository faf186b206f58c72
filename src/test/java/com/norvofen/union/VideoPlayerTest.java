/*
 * Plays videos through VideoPlayer on a started game, finds the dialog it shows, and checks what
 * its VideoView was given, how skip and completion end playback, and how pause and resume treat
 * the position. The end callback records whether the dialog was still showing, so each expected
 * list of one true means a single end reported before the dialog closed.
 */
package com.norvofen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.VideoView;

import com.dingwan.xyz.mi.R;
import com.lt.netgame.video.VPCallback;
import com.lt.netgame.video.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * One entry per videoEnd call, holding the dialog's showing state at that moment.
     */
    private final List<Boolean> ends = new ArrayList<Boolean>();
    /**
     * Set by play before any end can fire; the callback reads it.
     */
    private Dialog dialog;
    private final VideoPlayer player = new VideoPlayer(GameHarness.startGame(), new VPCallback() {
        @Override
        public void videoEnd(VideoPlayer p) {
            ends.add(dialog.isShowing());
        }
    });

    /**
     * Takes the latest dialog as the one play showed and returns its VideoView by id.
     */
    private VideoView play(String name) {
        player.play(name);
        dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.lt_netgame_video_view);
    }

    @Test
    public void playShowsTheStartVideoUntilTheSkipButtonIsPressed() {
        VideoView video = play("start");
        assertTrue(dialog.isShowing());
        // A bare name like start becomes an android.resource URI for the app package, while a file
        // path is passed through unchanged, as the next test shows.
        assertEquals("android.resource://com.dingwan.xyz.mi/2131034112", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        Button skip = dialog.findViewById(R.id.lt_netgame_video_skip);
        assertEquals("跳过", skip.getText().toString());
        skip.performClick();
        // The second click must not report another end.
        skip.performClick();
        assertEquals(List.of(true), ends);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void completionEndsAFileVideoOnce() {
        VideoView video = play("/sdcard/intro.mp4");
        assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());
        // Completion is fired by hand with no MediaPlayer; the skip after it must add no second
        // end.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        player.skip();
        assertEquals(List.of(true), ends);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pauseAndResumeKeepThePosition() {
        VideoView video = play("start");
        video.seekTo(4200);
        player.pause();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        // Moving to 0 while paused checks that resume goes back to the position held at pause,
        // 4200, rather than to where the view now is.
        video.seekTo(0);
        player.resume();
        assertEquals(4200, video.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
