/*
 * Follows the app from the launcher intent through each activity it starts until a
 * UnityPlayerActivity is running, then calls the NorvofenUnity entry points in the order a game
 * would: init, login, setCommon, pay, showToolbar and quit. Robolectric's main looper only moves
 * when told to, so the launch loop advances it in 100 ms steps and reads each started intent
 * itself. A permission prompt from init is answered as granted, and the exit dialog from quit is
 * confirmed by clicking its positive button. Each awaitCodes call repeats the codes named before
 * it and adds the one its step should bring, while setCommon and showToolbar add none.
 */
package com.norvofen.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The start, not a test: Android (Robolectric) launches the app as the launcher does, then the
 * game's Unity script calls the SDK as it would. Every log line, the messages that reach
 * UnityPlayer.UnitySendMessage and what the stand-ins log among them, goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    @Test
    public void run() throws Exception {
        // Set before the first activity is built, so the splash and launch logs are printed too;
        // it is cleared again at the end of run.
        ShadowLog.stream = System.out;

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the splash activity through create, start and resume, as a real launch
        // would.
        Activity current = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        System.out.println("== started " + current.getClass().getName());
        while (!(current instanceof UnityPlayerActivity)) {
            // Advances virtual time so delayed posts, such as a splash timer, can fire and start
            // the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each started intent is taken off the shadow's queue once, so the same start is not
            // built twice.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                // The intent is resolved through the package manager to get the target class name,
                // which works for explicit and implicit intents alike.
                String name = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(next, 0).activityInfo.name;
                current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
                System.out.println("== started " + name);
            }
        }
        Activity game = current;

        System.out.println("== NorvofenUnity.init");
        NorvofenUnity.init(game, true, true, GameHarness.CALLBACK);
        // Null when init asked for no permission, in which case the grant step is skipped.
        ShadowActivity.PermissionsRequest prompt = shadowOf(game).getLastRequestedPermission();
        if (prompt != null) {
            System.out.println("== the player grants " + Arrays.toString(prompt.requestedPermissions));
            // Granting in the shadow application makes later permission checks pass; the callback
            // below then tells the activity, as the system would after a prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
            // One PERMISSION_GRANTED per requested permission, so both arrays have the same
            // length.
            int[] granted = new int[prompt.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            game.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, granted);
        }
        GameHarness.awaitCodes(100);

        System.out.println("== NorvofenUnity.login");
        NorvofenUnity.login();
        GameHarness.awaitCodes(100, 110);

        System.out.println("== NorvofenUnity.setCommon");
        NorvofenUnity.setCommon("{\"partyId\":\"1\",\"partyName\":\"S1\",\"RoleId\":\"r100\",\"RoleName\":\"Hero\","
                + "\"RoleLevel\":\"12\",\"RoleVipLevel\":\"3\",\"RoleBalance\":\"50\",\"roleCTime\":\"1700000000000\"}");

        System.out.println("== NorvofenUnity.pay");
        NorvofenUnity.pay("{\"ProductId\":\"gem60\",\"ProductName\":\"60 Gems\",\"MoneyAmount\":\"600\"}");
        GameHarness.awaitCodes(100, 110, 141);

        System.out.println("== NorvofenUnity.showToolbar");
        NorvofenUnity.showToolbar();

        System.out.println("== NorvofenUnity.quit");
        NorvofenUnity.quit();
        // quit is expected to have shown an AlertDialog, and the latest dialog is taken as that
        // exit prompt.
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("== the player presses " + exit.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameHarness.awaitCodes(100, 110, 141, 130);
        // Clearing the stream stops Robolectric from copying logs to stdout for whatever runs
        // after this in the same process.
        ShadowLog.stream = null;
    }
}
