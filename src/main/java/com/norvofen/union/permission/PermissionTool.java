/*
 * Reads the permissions declared in the app's own manifest, asks only for those not yet granted,
 * and reports through the stored callback. The host activity must pass its
 * onRequestPermissionsResult and onActivityResult calls here; the two request codes let the class
 * ignore results that belong to others. A denial leads to the settings page, and coming back from
 * it repeats Request with the same callback, so the cycle goes on until every permission is
 * granted.
 */
package com.norvofen.union.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.norvofen.union.platform.NorvofenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that the manifest requests. Success() runs once all are granted; a
 * refusal shows a dialog that opens this app's settings page, and coming back from it asks again.
 */
public class PermissionTool {
    private static final String TAG = "PermissionTool";
    private static final int REQUEST_PERMISSIONS = 0x4E01;
    private static final int REQUEST_SETTINGS = 0x4E02;

    /**
     * Kept between Request and the later result calls; success clears it, so the callback fires at
     * most once per Request, and onActivityResult retries only while one is pending.
     */
    private static PermissionCallBack mCallBack = null;

    public interface PermissionCallBack {
        void Success();
    }

    public static void Request(Activity activity, PermissionCallBack callBack) {
        mCallBack = callBack;
        List<String> missing = new ArrayList<String>();
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String permission : requested) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info can't be read, nothing counts as missing, so the callback runs
            // at once.
            NorvofenAdapter.ShowLog(TAG, "no package info: " + e.getMessage());
        }
        if (missing.isEmpty()) {
            success();
        } else {
            NorvofenAdapter.ShowLog(TAG, "request " + missing);
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public static void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // A null or empty result array counts as refused and brings up the dialog, and so does a
        // single denial among several grants.
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            success();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("游戏需要这些权限才能正常运行，请在设置中开启。")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, REQUEST_SETTINGS);
                    }
                }).show();
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS && mCallBack != null) {
            Request(activity, mCallBack);
        }
    }

    private static void success() {
        // The field is cleared before the call, so a Request made from inside Success keeps its
        // new callback.
        PermissionCallBack callBack = mCallBack;
        mCallBack = null;
        if (callBack != null) {
            callBack.Success();
        }
    }
}
