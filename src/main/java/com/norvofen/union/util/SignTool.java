/*
 * Reads the package's signatures with the older GET_SIGNATURES flag, hashes the first
 * certificate's encoded bytes with MD5 and writes the digest to the SDK log; any failure is only
 * logged.
 */
package com.norvofen.union.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.norvofen.union.platform.NorvofenAdapter;

import java.security.MessageDigest;

/**
 * Logs the MD5 of the app's signing certificate. It checks nothing and stops nothing.
 */
public class SignTool {
    private static final String TAG = "SignTool";

    @SuppressWarnings("deprecation")
    public static void ProcessSign(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                NorvofenAdapter.ShowLog(TAG, "no signing certificate");
                return;
            }
            StringBuilder md5 = new StringBuilder();
            // Only the first certificate counts when several are present.
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                // Each byte becomes two uppercase hex digits with the sign ignored, so -1 gives
                // "FF" and the digest is 32 characters long.
                md5.append(String.format("%02X", b));
            }
            NorvofenAdapter.ShowLog(TAG, "signature MD5: " + md5);
        } catch (Exception e) {
            NorvofenAdapter.ShowLog(TAG, "no signing certificate: " + e);
        }
    }
}
