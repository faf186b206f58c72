/*
 * Drives the static NorvofenUnity entry points on a live GameMainActivity and checks two outputs:
 * the JSON messages that reach the game, read through GameHarness, and the lines the channel SDK
 * logs under its tag. Each test builds a fresh activity in @Before and clears the SDK statics in
 * @After. Most tests first run initGame, which grants the phone permission so init goes on without
 * a prompt and then waits for code 100; the rest cover the permission paths, uuid, URL settings
 * and config lookups without that step.
 */
package com.norvofen.union;

import static com.norvofen.union.GameHarness.awaitCodes;
import static com.norvofen.union.GameHarness.channelLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.dingwanxiaomi.Payment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The SDK's calls as the game's Unity script makes them, read where the game reads them. */
@RunWith(RobolectricTestRunner.class)
public class NorvofenUnityTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    /**
     * Kept so the lifecycle test can drive pause, stop, restart and destroy on the same activity.
     */
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameMainActivity.class, new Intent()).setup();
        game = controller.get();
    }

    @After
    public void reset() {
        GameHarness.reset();
    }

    private void initGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        NorvofenUnity.init(game, true, true, GameHarness.CALLBACK);
        // No permission request is recorded, which shows the grant above let init skip the prompt.
        assertNull(shadowOf(game).getLastRequestedPermission());
        // 100 is the init answer; later awaitCodes lists start with it because the message log
        // keeps every message of the test.
        awaitCodes(100);
    }

    private static String lastChannelLine(String prefix) {
        // Keeps overwriting the match, so the last matching line wins and a test sees the latest
        // call; null when nothing matches.
        String found = null;
        for (String line : channelLog()) {
            if (line.startsWith(prefix)) {
                found = line;
            }
        }
        return found;
    }

    @Test
    public void initAsksForTheManifestPermissionAndWaitsForTheGrant() {
        NorvofenUnity.init(game, true, true, GameHarness.CALLBACK);
        ShadowActivity.PermissionsRequest prompt = shadowOf(game).getLastRequestedPermission();
        assertEquals(PHONE, prompt.requestedPermissions[0]);
        // Running the looper shows init is held: nothing reaches the game until the grant result
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameHarness.sent().isEmpty());

        // The result carries the request code the prompt used, which is what PermissionTool
        // compares before acting.
        game.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        awaitCodes(100);
        assertTrue(channelLog().contains("init productCode=YOUR_PRODUCT_CODE landscape=true"));
    }

    @Test
    public void initAfterARefusalOpensTheSettingsPageAndAsksAgainOnReturn() {
        NorvofenUnity.init(game, true, true, GameHarness.CALLBACK);
        ShadowActivity.PermissionsRequest prompt = shadowOf(game).getLastRequestedPermission();
        // A denied result makes PermissionTool show its dialog, which can't be cancelled.
        game.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts the app's details settings page for a result, with the
        // package name as the URI's scheme-specific part.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.dingwan.xyz.mi", settings.intent.getDataString());
        assertTrue(GameHarness.sent().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        // Coming back from settings runs Request again with the pending callback; with the
        // permission now granted it succeeds and init completes.
        shadowOf(game).receiveResult(settings.intent, 0, null);
        awaitCodes(100);
    }

    @Test
    public void loginSendsTheChannelUserWithItsUserType() throws Exception {
        initGame();
        NorvofenUnity.login();
        // Code 110 is the login answer; its data.content carries the params the channel added at
        // login.
        JSONObject content = awaitCodes(100, 110).get(1).getJSONObject("data").getJSONObject("content");
        // The channel logs the guest uid it made; a uid starting "a1b2c3d4" must appear as
        // UserName "guest_a1b2c3d4".
        String uid = lastChannelLine("login guest uid=").substring("login guest uid=".length());
        assertEquals(uid, content.getString("UserID"));
        assertEquals("guest_" + uid.substring(0, 8), content.getString("UserName"));
        assertFalse(content.getString("Token").isEmpty());
        assertEquals("YOUR_PRODUCT_CODE", content.getString("ProductCode"));
        assertEquals("v2.3.6", content.getString("sdkVersion"));
        assertEquals(1, content.getInt("user_type"));
    }

    @Test
    public void setCommonUploadsTheMappedRoleToTheChannel() {
        initGame();
        NorvofenUnity.setCommon("{\"partyId\":\"7\",\"partyName\":\"S7\",\"RoleId\":\"r1\",\"RoleName\":\"Hero\",\"RoleLevel\":\"12\","
                + "\"RoleVipLevel\":\"3\",\"RoleBalance\":\"50\",\"RolePartyId\":\"g2\",\"RolePartyName\":\"Guild\",\"gender\":\"f\","
                + "\"professionId\":\"9\",\"profession\":\"Mage\",\"friendlist\":\"a,b\",\"RoleFighting\":\"5200\","
                + "\"roleCTime\":\"1700000000123\"}");
        // serverID comes from partyId while partyId and partyRoleId both come from RolePartyId;
        // roleCreateTime is 1700000000123 ms divided down to 1700000000 seconds, as SdkInfo
        // converts it.
        assertEquals("setGameRoleInfo serverID=7, serverName=S7, gameRoleName=Hero, gameRoleID=r1, gameUserLevel=12, vipLevel=3, "
                + "gameBalance=50, partyName=Guild, partyId=g2, roleCreateTime=1700000000, gameRoleGender=f, gameRolePower=5200, "
                + "partyRoleId=g2, partyRoleName=Guild, professionId=9, profession=Mage, friendlist=a,b isCreateRole=true",
                lastChannelLine("setGameRoleInfo"));
    }

    @Test
    public void payHandsTheChannelANewOrderInYuanAndSendsItsAnswer() {
        initGame();
        // MoneyAmount 650 is in fen, so the channel sees amount=6.5; the regex also requires the
        // cpOrderID to come back at the start of extrasParams, before the product code.
        NorvofenUnity.pay("{\"ProductId\":\"gem60\",\"ProductName\":\"60 Gems\",\"MoneyAmount\":\"650\",\"RoleName\":\"Hero\"}");
        awaitCodes(100, 141);
        Matcher unpaid = Pattern.compile("pay cpOrderID=(\\w+), goodsID=gem60, goodsName=60 Gems, count=1, amount=6.5, "
                + "extrasParams=(\\w+)_YOUR_PRODUCT_CODE role: .*gameRoleName=Hero.*").matcher(lastChannelLine("pay "));
        assertTrue(unpaid.matches());
        assertEquals(unpaid.group(1), unpaid.group(2));

        // With Payment set to answer paid, the next pay adds 140, and its order id must differ
        // from the first because each order gets a fresh UUID.
        Payment.getInstance().setAnswerPaid(true);
        NorvofenUnity.pay("{\"ProductId\":\"gem60\",\"MoneyAmount\":\"650\"}");
        awaitCodes(100, 141, 140);
        String paid = lastChannelLine("pay ");
        assertNotEquals(unpaid.group(1), paid.substring("pay cpOrderID=".length(), paid.indexOf(',')));
    }

    @Test
    public void switchAccountLogsOutAndLogsInAgain() {
        initGame();
        // 150 before 110 shows the logout answer arrives before the new login's.
        NorvofenUnity.switchAccount();
        awaitCodes(100, 150, 110);
    }

    @Test
    public void logoutSendsLoggedOut() {
        initGame();
        NorvofenUnity.logout();
        // 150 is the logout answer, and the channel must have logged its own logout.
        awaitCodes(100, 150);
        assertTrue(channelLog().contains("logout"));
    }

    @Test
    public void quitAsksThePlayerAndOnlyConfirmationQuits() {
        initGame();
        // quit only shows a dialog; the negative button must send nothing, so only 100 remains,
        // while the positive button sends 130 and the channel logs exit.
        NorvofenUnity.quit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitCodes(100);

        NorvofenUnity.quit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitCodes(100, 130);
        assertTrue(channelLog().contains("exit"));
    }

    @Test
    public void toolbarIsShownAndHiddenByTheChannel() {
        initGame();
        NorvofenUnity.showToolbar();
        NorvofenUnity.hideToolbar();
        List<String> log = channelLog();
        // Only the last two lines are compared because init already wrote to the channel log.
        assertEquals(List.of("toolbar shown", "toolbar hidden"), log.subList(log.size() - 2, log.size()));
    }

    @Test
    public void lifecycleCallsReachTheChannelWithTheToolbarOnResumeAndStop() {
        initGame();
        // Counting lines first lets the assertion ignore what init logged.
        int before = channelLog().size();
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent("again"));
        game.onActivityResult(7, 5, null);
        controller.pause().stop().destroy();
        List<String> log = channelLog();
        // Pause and stop each hide the toolbar and resume shows it again; the new intent and the
        // activity result reach the channel with their contents.
        assertEquals(List.of("onPause", "toolbar hidden", "onStop", "onRestart", "onStart", "toolbar shown", "onResume",
                        "onNewIntent Intent { act=again }",
                        "onActivityResult requestCode=7 resultCode=5", "onPause", "toolbar hidden", "onStop", "onDestroy"),
                log.subList(before, log.size()));
    }

    @Test
    public void getConfigReadsTheShippedSettings() {
        // These values come from the shipped settings file; a key absent there answers the
        // caller's default.
        assertEquals("base", NorvofenUnity.getConfig(game, "access_platform", ""));
        assertEquals("true", Norvofen.getInstance().getConfig(game, "RequestPermission", "false"));
        assertEquals("3000", NorvofenUnity.getConfig(game, "no_such_key", "3000"));
    }

    @Test
    public void extensionReachesTheAdapterAndSendsNothing() {
        initGame();
        // SHARE reaches the adapter but produces no message, so the list still holds just init's
        // 100.
        NorvofenUnity.extension(NorvofenExtkey.SHARE, "{\"title\":\"t\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(100), GameHarness.codes(GameHarness.sent()));
    }

    @Test
    public void backIsHandledByTheSdkAndDoesNotCloseTheGame() {
        assertTrue(NorvofenUnity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        initGame();
        // After init, back is consumed, and onBackPressed leaves the activity open.
        assertTrue(NorvofenUnity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        game.onBackPressed();
        assertFalse(game.isFinishing());
    }

    @Test
    public void uuidComesFromTheDeviceIdsUnlessOneIsSet() {
        TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("862000000000001");
        shadowOf(tm).setSimSerialNumber("8986000000000000001");
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String derived = "ffffffff-a865-e830-9330-aef597caae92";
        // Before init, getUuid does not answer from the device values set above; init makes it
        // answer the same derived id as getUuidByActivity.
        assertEquals("00000000-0000-0000-ffff-000000000000", NorvofenUnity.getUuid());
        assertEquals(derived, NorvofenUnity.getUuidByActivity(game));

        initGame();
        assertEquals(derived, NorvofenUnity.getUuid());

        // An id set here wins over the device-derived one for both getters.
        new NorvofenUnity().setUuid("player-1");
        assertEquals("player-1", NorvofenUnity.getUuid());
        assertEquals("player-1", NorvofenUnity.getUuidByActivity(game));
    }

    @Test
    public void setUrlTakesTheFieldsUpToTheFirstMissingOne() {
        NorvofenUnity.setUrl("{\"productlist\":\"p1\",\"order\":\"o1\",\"notify\":\"n1\",\"ProductListFilePath\":\"f1\"}");
        // The second JSON lacks notify, so parsing stops there: productlist and order change,
        // while notify and the later ProductListFilePath keep their first values.
        NorvofenUnity.setUrl("{\"productlist\":\"p2\",\"order\":\"o2\",\"ProductListFilePath\":\"f2\"}");
        assertEquals("p2", NorvofenUnity.productlist);
        assertEquals("o2", NorvofenUnity.order);
        assertEquals("n1", NorvofenUnity.notify);
        assertEquals("f1", NorvofenUnity.ProductListFilePath);
    }

    @Test
    public void checkPermissionAnswersWhatThePackageManagerGranted() {
        assertTrue(game.checkPermission(game, PHONE));
        assertFalse(game.checkPermission(game, Manifest.permission.CAMERA));
        // A null context answers false rather than failing.
        assertFalse(game.checkPermission(null, PHONE));
    }
}
