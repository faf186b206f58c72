/*
 * Hosts the Unity player through MessagingUnityPlayerActivity instead of the plain Unity player
 * activity, and hands each lifecycle callback, new intent, activity result, configuration change
 * and saved state to the matching static method on NorvofenUnity. Most callbacks let the
 * superclass run first and then call NorvofenUnity. Destroy runs in the opposite order, and back
 * presses skip the superclass. checkPermission is a separate helper that asks the PackageManager
 * about the package of whatever context it is given.
 */
package com.norvofen.union;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.firebase.MessagingUnityPlayerActivity;

public class GameMainActivity_libmessage extends MessagingUnityPlayerActivity {
    private String[] permissionsReadPhoneState = new String[]{
            "android.permission.READ_PHONE_STATE"
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NorvofenUnity.onCreate(savedInstanceState);
    }

    protected void onStart() {
        super.onStart();
        NorvofenUnity.start();
    }

    protected void onRestart() {
        super.onRestart();
        NorvofenUnity.restart();
    }

    public void onResume() {
        super.onResume();
        // The activity itself is passed on each resume, so NorvofenUnity always receives the
        // instance that is currently in the foreground.
        NorvofenUnity.resume(this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NorvofenUnity.newIntent(intent);
    }

    public void onPause() {
        super.onPause();
        NorvofenUnity.pause();
    }

    protected void onStop() {
        super.onStop();
        NorvofenUnity.stop();
    }

    protected void onDestroy() {
        // NorvofenUnity is torn down before super.onDestroy runs, while the activity has not yet
        // finished its own teardown. Swapping these two lines changes that order for everything
        // NorvofenUnity cleans up.
        NorvofenUnity.destroy();
        super.onDestroy();
    }

    public void finish() {
        // The activity is marked as finishing first, so NorvofenUnity.finish runs once that
        // request has already been made.
        super.finish();
        NorvofenUnity.finish();
    }

    /**
     * The superclass is not called, so only NorvofenUnity receives permission results.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        NorvofenUnity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NorvofenUnity.activityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NorvofenUnity.onConfigurationChanged(newConfig);
    }

    /**
     * super.onBackPressed is never called, so the back key does not finish the activity unless
     * NorvofenUnity does so itself.
     */
    public void onBackPressed() {
        NorvofenUnity.onBackPressed();
    }

    /**
     * The check is made for the package of the given context, which need not be this activity, and
     * the result is true only for PERMISSION_GRANTED.
     */
    public boolean checkPermission(Context context, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int perm = pm.checkPermission(permission, packageName);
            // Any exception gives false.
            return perm == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NorvofenUnity.onSaveInstanceState(outState);
    }

    /**
     * The activity gets its base context first, then NorvofenUnity is handed it as well.
     */
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        NorvofenUnity.attachBaseContext(base);
    }
}
