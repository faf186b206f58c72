/*
 * Loads the settings file from the app's assets on first use and answers every later lookup from
 * that one Properties object; synchronized keeps concurrent first calls from loading it twice.
 */
package com.norvofen.union.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's settings: assets/norvofen_config.properties, read as UTF-8 and loaded once.
 */
public class PropertyUtil {
    private static final String TAG = "PropertyUtil";
    private static final String CONFIG_FILE = "norvofen_config.properties";
    private static Properties config = null;

    public static synchronized String getConfig(Context context, String key, String defValue) {
        if (config == null) {
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                Properties loaded = new Properties();
                loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                config = loaded;
            } catch (Exception e) {
                Log.e(TAG, "cannot read " + CONFIG_FILE + ": " + e);
                // A failed read leaves config null, so each later call tries the file again and
                // meanwhile answers its own default.
                return defValue;
            }
        }
        return config.getProperty(key, defValue);
    }
}
