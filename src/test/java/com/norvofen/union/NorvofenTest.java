/*
 * Checks the Java facade Norvofen on a started game activity: init, login and pay answers arrive
 * as JSON through the listener while nothing takes the UnitySendMessage path, and destroy replaces
 * the singleton so the old instance stops answering. The logo tests record LogoCallBack calls and
 * move the main looper clock to time showLogo and endLogo.
 */
package com.norvofen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dingwan.xyz.mi.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Java game's facade, and the logo that a game's own splash shows through it. */
@RunWith(RobolectricTestRunner.class)
public class NorvofenTest {
    private final GameMainActivity game = GameHarness.startGame();
    private final List<String> calls = new ArrayList<String>();
    private final LogoCallBack logo = new LogoCallBack() {
        @Override
        public void showLogo(int logoImg, int logoBgcolor) {
            calls.add("show " + logoImg + " " + logoBgcolor);
        }

        @Override
        public void endLogo() {
            calls.add("end");
        }
    };

    @After
    public void reset() {
        GameHarness.reset();
    }

    @Test
    public void javaGameGetsInitLoginAndPayThroughItsListener() throws Exception {
        final List<JSONObject> heard = Collections.synchronizedList(new ArrayList<JSONObject>());
        // With the phone permission granted up front, init asks for nothing and goes straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Norvofen sdk = Norvofen.getInstance();
        sdk.init(game, new NorvofenListener() {
            @Override
            public void onCallBack(String json) {
                try {
                    heard.add(new JSONObject(json));
                } catch (Exception e) {
                    throw new AssertionError(json);
                }
            }
        }, true, false);
        sdk.login();
        Map<String, String> product = new HashMap<String, String>();
        product.put(NorvofenKey.ProductId, "gem60");
        product.put(NorvofenKey.MoneyAmount, "600");
        // Answers come from background steps, so each wait runs the looper until the count is
        // reached before the next call is made.
        GameHarness.idleUntil(() -> heard.size() >= 2);
        sdk.pay(product);
        GameHarness.idleUntil(() -> heard.size() >= 3);

        // 141 is the pay answer while Payment answers unpaid, which is how reset leaves it.
        assertEquals(List.of(100, 110, 141), GameHarness.codes(heard));
        assertEquals(1, heard.get(1).getJSONObject("data").getJSONObject("content").getInt("user_type"));
        assertTrue(GameHarness.channelLog().contains("init productCode=YOUR_PRODUCT_CODE landscape=false"));
        assertTrue(GameHarness.sent().isEmpty());

        sdk.destroy();
        assertTrue(GameHarness.channelLog().contains("onDestroy"));
        // After destroy, getInstance builds a new object, and login on the old one adds no answer.
        assertNotSame(sdk, Norvofen.getInstance());
        sdk.login();
        assertEquals(3, heard.size());
    }

    @Test
    public void startLogoShowsTheConfiguredLogoForItsShowTime() {
        Norvofen.getInstance().startLogo(game, logo);
        assertTrue(calls.isEmpty());
        // Just short of 2000 ms only showLogo has run, with the configured drawable and -1, which
        // as ARGB is opaque white; one more millisecond brings endLogo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(List.of("show " + R.drawable.norvofen_demo_logo + " -1"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("end", calls.get(1));
    }

    @Test
    public void showTimeArgumentOverridesTheSettingAndABadOneEndsTheLogoAtOnce() {
        Norvofen.getInstance().startLogo(game, logo, "500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, calls.size());

        calls.clear();
        // A zero or unparseable show time ends the logo at once, with no showLogo and no looper
        // run.
        Norvofen.getInstance().startLogo(game, logo, "0");
        assertEquals(List.of("end"), calls);

        calls.clear();
        Norvofen.getInstance().startLogo(game, logo, "soon");
        assertEquals(List.of("end"), calls);
    }
}
