/*
 * Drives NorvofenAdapter through ScriptedChannel, a subclass whose platform hooks answer with
 * preset codes, and compares the code field of each JSON message the game listener receives with
 * what the adapter should send. Each case builds a fresh channel; started() runs init and then
 * drops its message so only the step under test is counted. For steps that can end off the
 * caller's thread, a case clears done first, the hook that finishes the step sets it, and codes()
 * waits for it before reading. getPayInfo is checked on its own, and create against the
 * platform_smali setting.
 */
package com.norvofen.union.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.norvofen.union.GameHarness;
import com.norvofen.union.NorvofenListener;
import com.norvofen.union.common.DefaultCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** NorvofenAdapter's rules: what each channel code becomes for the game, the pay info, create. */
@RunWith(RobolectricTestRunner.class)
public class NorvofenAdapterTest {
    /** A channel that answers each step with the code it is given. */
    static class ScriptedChannel extends NorvofenAdapter {
        /**
         * Synchronized because hooks may answer from a background thread while codes() reads on
         * the test thread; it holds each message in arrival order.
         */
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        /**
         * The code each hook answers with; the defaults make the success path, so init gives 100,
         * login 110 and pay 140 unless a case changes one.
         */
        int init = 10, login = 10, user = 10, adult = 1, order = 10, pay = 20;
        /**
         * A null quit or logout hands the step to NorvofenAdapter's own method instead of a
         * scripted answer.
         */
        Integer quit, logout, extension;
        /**
         * Passed as the data of the account step; on success login copies its content to the game.
         */
        Object userdata;
        /** False while a background step (account, order) has yet to answer. */
        volatile boolean done = true;

        /**
         * Runs the adapter's public init on a freshly resumed plain Activity, recording every
         * message the listener gets.
         */
        void start() {
            init(Robolectric.buildActivity(Activity.class).setup().get(), new NorvofenListener() {
                @Override
                public void onCallBack(String json) {
                    heard.add(json);
                }
            }, true, true);
        }

        /** The codes the game got, once the background step has answered. */
        List<Integer> codes() throws Exception {
            // Waits until done is true, then runs whatever is still queued on the main looper, so
            // answers delivered there are in heard before it is read.
            GameHarness.idleUntil(() -> done);
            shadowOf(Looper.getMainLooper()).idle();
            List<Integer> codes = new ArrayList<Integer>();
            for (String json : heard) {
                // Each message must carry an integer code field, or getInt throws and the case
                // fails.
                codes.add(new JSONObject(json).getInt("code"));
            }
            return codes;
        }

        @Override
        protected void init(DefaultCallback callback) {
            callback.onCallback(init, "init", null);
        }

        @Override
        protected void platformLogin(DefaultCallback callback) {
            callback.onCallback(login, "login", null);
            // Any login code but 10 is expected to stop the flow before the account step, so done
            // is set here; otherwise codes() would wait for an ltuserLogin that never comes.
            if (login != 10) {
                done = true;
            }
        }

        @Override
        protected void ltuserLogin(DefaultCallback callback) {
            callback.onCallback(user, "user", userdata);
            // The account step is the last background answer of a login, so waiting ends here.
            done = true;
        }

        @Override
        protected void antiAddictionQuery(DefaultCallback callback) {
            // The age answer becomes user_type: in the login table 1 gives 1, 2 gives 2 and 5
            // gives 3.
            callback.onCallback(adult, "age", null);
        }

        @Override
        protected void createLtOrder(DefaultCallback callback) {
            callback.onCallback(order, "order", null);
            // Waiting ends once the order step has answered, whatever the pay step does
            // afterwards.
            done = true;
        }

        @Override
        protected void platformPay(DefaultCallback callback) {
            callback.onCallback(pay, "pay", null);
        }

        @Override
        protected void quit(DefaultCallback callback) {
            if (quit == null) {
                super.quit(callback);
            } else {
                callback.onCallback(quit, "quit", null);
            }
        }

        @Override
        protected void logout(DefaultCallback callback) {
            if (logout == null) {
                super.logout(callback);
            } else {
                callback.onCallback(logout, "logout", null);
            }
        }

        @Override
        protected void extension(String eventName, String params, DefaultCallback callback) {
            // The data is a JSON string naming the event, which the extension case reads back as
            // data.event.
            callback.onCallback(extension, "extension", "{\"event\":\"" + eventName + "\"}");
        }

        @Override
        public void switchAccount() {
            // A switch reported by the channel reaches the game as code 120.
            platformAccountSwitch("switched");
        }
    }

    private static ScriptedChannel started(ScriptedChannel channel) {
        channel.start();
        // Drops init's 100 so that codes() holds only what the next step sends.
        channel.heard.clear();
        return channel;
    }

    @Test
    public void initCodes() throws Exception {
        // Each pair is the channel init code, then the game code: 10 gives 100, and 11 or 0 give
        // 101.
        int[][] cases = {{10, 100}, {11, 101}, {0, 101}};
        for (int[] c : cases) {
            ScriptedChannel channel = new ScriptedChannel();
            channel.init = c[0];
            channel.start();
            assertEquals("init " + c[0], List.of(c[1]), channel.codes());
        }
    }

    @Test
    public void loginCodesIncludingTheAccountStepAndTheUserType() throws Exception {
        // channel login, account step, user type -> what the game gets; 0 means nothing is sent
        int[][] cases = {{12, 10, 1, 112}, {11, 10, 1, 111}, {10, 11, 1, 111}, {10, 12, 1, 112}, {10, 13, 1, 0},
                {10, 10, 1, 110}, {10, 10, 2, 110}, {10, 10, 5, 110}};
        // Reading the rows: a failed channel login, 11 or 12, is passed on as 111 or 112; after
        // login 10 the account step maps 11 and 12 the same way, 13 sends nothing, and 10 gives
        // 110 whatever the user type.
        for (int[] c : cases) {
            ScriptedChannel channel = started(new ScriptedChannel());
            channel.login = c[0];
            channel.user = c[1];
            channel.adult = c[2];
            // UserID u1 must come back inside data.content of the 110 message, next to user_type.
            channel.userdata = new JSONObject("{\"content\":{\"UserID\":\"u1\"}}");
            // Cleared so that codes() waits for the account step, which may answer from a
            // background thread.
            channel.done = false;
            channel.login();
            List<Integer> codes = channel.codes();
            assertEquals("login " + c[0] + "/" + c[1], c[3] == 0 ? List.of() : List.of(c[3]), codes);
            if (c[3] == 110) {
                JSONObject content = new JSONObject(channel.heard.get(0)).getJSONObject("data").getJSONObject("content");
                assertEquals("u1", content.getString("UserID"));
                assertEquals(c[2] == 2 ? 2 : c[2] == 1 ? 1 : 3, content.getInt("user_type"));
            }
        }
        // An account answer of 10 whose data lacks content still fails the login, as 111.
        ScriptedChannel noContent = started(new ScriptedChannel());
        noContent.userdata = new JSONObject();
        noContent.done = false;
        noContent.login();
        assertEquals(List.of(111), noContent.codes());
    }

    @Test
    public void orderAndPayCodes() throws Exception {
        // order step, channel pay -> what the game gets; 0 means nothing is sent
        int[][] cases = {{11, 20, 141}, {12, 20, 142}, {13, 20, 0}, {10, 20, 140}, {10, 22, 142}, {10, 23, 143}, {10, 21, 141}};
        // Order codes 11, 12 and 13 end the flow as 141, 142 and nothing; with order 10 the pay
        // answer decides: 20 gives 140, 21 gives 141, 22 gives 142 and 23 gives 143.
        for (int[] c : cases) {
            ScriptedChannel channel = started(new ScriptedChannel());
            channel.order = c[0];
            channel.pay = c[1];
            channel.done = false;
            channel.pay("{\"MoneyAmount\":\"600\"}");
            assertEquals("pay " + c[0] + "/" + c[1], c[2] == 0 ? List.of() : List.of(c[2]), channel.codes());
        }
    }

    @Test
    public void quitLogoutExtensionAndSwitchCodes() throws Exception {
        // Each row is the quit answer, then the game code; null runs NorvofenAdapter's own quit,
        // which gives 133.
        Integer[][] quits = {{null, 133}, {30, 130}, {32, 132}, {33, 133}, {31, 131}};
        for (Integer[] c : quits) {
            ScriptedChannel channel = started(new ScriptedChannel());
            channel.quit = c[0];
            channel.quit();
            assertEquals("quit " + c[0], List.of(c[1]), channel.codes());
        }
        // Logout 10 or the adapter's own logout gives 150, 11 gives 151, and 12 sends nothing.
        Integer[][] logouts = {{null, 150}, {10, 150}, {11, 151}, {12, null}};
        for (Integer[] c : logouts) {
            ScriptedChannel channel = started(new ScriptedChannel());
            channel.logout = c[0];
            channel.logout();
            assertEquals("logout " + c[0], c[1] == null ? List.of() : List.of(c[1]), channel.codes());
        }
        // Extension codes 10 to 12 become 160 to 162 and 13 sends nothing; a message that is sent
        // keeps the hook's data.
        Integer[][] extensions = {{10, 160}, {11, 161}, {12, 162}, {13, null}};
        for (Integer[] c : extensions) {
            ScriptedChannel channel = started(new ScriptedChannel());
            channel.extension = c[0];
            channel.extension("SHARE", "{}");
            assertEquals("extension " + c[0], c[1] == null ? List.of() : List.of(c[1]), channel.codes());
            if (c[1] != null) {
                assertEquals("SHARE", new JSONObject(channel.heard.get(0)).getJSONObject("data").getString("event"));
            }
        }
        ScriptedChannel channel = started(new ScriptedChannel());
        channel.switchAccount();
        assertEquals(List.of(120), channel.codes());
    }

    @Test
    public void getPayInfoKeepsOnlyItsKeysAsTextAndSurvivesInvalidJson() {
        Map<String, String> info = new ScriptedChannel().getPayInfo(
                "{\"MoneyAmount\":600,\"ProductName\":\"Gems\",\"RoleLevel\":null,\"cheat\":\"x\",\"LtInstantIndex\":\"1\"}");
        // The number 600 and the JSON null come back as text, and keys outside getPayInfo's list,
        // here cheat and LtInstantIndex, are dropped.
        assertEquals(Map.of("MoneyAmount", "600", "ProductName", "Gems", "RoleLevel", "null"), info);
        // Input that is not JSON gives an empty map instead of an exception.
        assertTrue(new ScriptedChannel().getPayInfo("not json").isEmpty());
    }

    @Test
    public void createLoadsTheConfiguredPlatformAndNothingForAnUnknownOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the default settings, create returns a NorvofenBase.
        assertEquals(NorvofenBase.class, NorvofenAdapter.create(app).getClass());

        // A platform name that matches no class makes create return null; the finally block
        // restores the setting for later tests.
        GameHarness.setSetting("platform_smali", "nosuch");
        try {
            assertNull(NorvofenAdapter.create(app));
        } finally {
            GameHarness.setSetting("platform_smali", null);
        }
    }
}
