package com.norvofen.union;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dingwanxiaomi.Payment;
import com.norvofen.union.util.PropertyUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** Builds the game activity as the launch does, and reads what reaches the game. */
public final class GameHarness {
    /**
     * The callback target name that the tests pass to NorvofenUnity.init.
     */
    static final String CALLBACK = "OnSdkResult";

    static GameMainActivity startGame() {
        return Robolectric.buildActivity(GameMainActivity.class, new Intent()).setup().get();
    }

    /** The messages that reached UnityPlayer.UnitySendMessage, in order. */
    static List<JSONObject> sent() {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        // Reads the messages back from log lines tagged UnityPlayer; any line under that tag that
        // is not JSON fails the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            try {
                // Text can come before the JSON, so only the part from the first '{' onward is
                // parsed.
                messages.add(new JSONObject(item.msg.substring(item.msg.indexOf('{'))));
            } catch (JSONException e) {
                throw new AssertionError("not JSON: " + item.msg);
            }
        }
        return messages;
    }

    static List<Integer> codes(List<JSONObject> messages) {
        List<Integer> codes = new ArrayList<Integer>();
        for (JSONObject message : messages) {
            codes.add(message.optInt("code"));
        }
        return codes;
    }

    /**
     * Runs the main looper, and waits for the background steps, until the condition holds or
     * five seconds pass; answers whether it held.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        // The limit is in wall-clock time because the looper does not drive the background
        // threads.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Each turn runs everything queued on the main looper, so posts from background work
            // are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The short sleep lets background threads make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until exactly these codes have reached the game; returns the messages. */
    static List<JSONObject> awaitCodes(Integer... expected) {
        final List<Integer> codes = Arrays.asList(expected);
        // The match must be exact, so an extra or out-of-order code also fails, but only after the
        // full five seconds.
        if (!idleUntil(() -> codes(sent()).equals(codes))) {
            fail("expected codes " + codes + " but the game got " + sent());
        }
        return sent();
    }

    /** What the channel stand-in logged. */
    static List<String> channelLog() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChannelSdk")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Changes the loaded settings as if the settings file said so; a null value removes the key. */
    public static void setSetting(String key, String value) throws Exception {
        // The settings must already have been read once, because this edits the loaded copy in
        // place; the file itself is unchanged.
        Field field = PropertyUtil.class.getDeclaredField("config");
        field.setAccessible(true);
        Properties config = (Properties) field.get(null);
        if (value == null) {
            config.remove(key);
        } else {
            config.setProperty(key, value);
        }
    }

    /** Clears what a test leaves in the SDK's statics. */
    static void reset() {
        // These values are static and would otherwise carry over into the next test.
        NorvofenUnity.destroy();
        Norvofen.getInstance().destroy();
        Norvofen.defaultUuid = "";
        Payment.getInstance().setAnswerPaid(false);
    }
}
