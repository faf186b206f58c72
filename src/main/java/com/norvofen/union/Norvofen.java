/*
 * Game-facing facade built as a lazily created singleton that holds one NorvofenAdapter. init
 * optionally waits for PermissionTool and then runs init_process, which creates the adapter from
 * the application context. Every later call forwards to the adapter only when one exists, so calls
 * made before init, or after destroy, are logged and dropped. destroy clears the adapter, the
 * context and the singleton itself, so the next getInstance returns a fresh instance that needs
 * init again. startLogo schedules logo callbacks from config values, and getUuid derives a device
 * identifier unless one was set.
 */
package com.norvofen.union;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.norvofen.union.permission.PermissionTool;
import com.norvofen.union.platform.NorvofenAdapter;
import com.norvofen.union.util.PropertyUtil;
import com.norvofen.union.util.SignTool;

import java.util.Map;
import java.util.UUID;

public class Norvofen {
    public static final String VERSION = "v2019-02-12 16.17";
    private static final String TAG = "Norvofen";

    /**
     * Created by the first getInstance call and set back to null by destroy. The null check and
     * the creation are not synchronized, so getInstance is expected to be called from one thread.
     */
    private static Norvofen mInstance = null;
    /**
     * Rewritten by every init from the RequestPermission config entry. When true, activity results
     * and permission results also go to PermissionTool. Being static, it keeps its value after
     * destroy.
     */
    public static boolean RequestPermission = true;
    public static boolean ShowLog = true;

    /**
     * Application context, set in init_process and cleared by destroy. login and getUuid read it,
     * so before init they see null.
     */
    private Context mAppContext = null;
    private NorvofenAdapter mAdapter = null;
    /**
     * Set at the very start of init, before any permission request, so that the result forwarding
     * to PermissionTool already has an activity while a request is pending.
     */
    public Activity activityInstance = null;

    private Norvofen() {
    }

    public static Norvofen getInstance() {
        if (mInstance == null) {
            mInstance = new Norvofen();
        }
        return mInstance;
    }

    public void startLogo(final Activity activity, final LogoCallBack callback) {
        startLogo(activity, callback, null);
    }

    /**
     * A non-empty logo_showtime overrides the platform_logo_showtime config entry. The default
     * showtime of "0" means no logo is shown.
     */
    public void startLogo(final Activity activity, final LogoCallBack callback, String logo_showtime) {
        String name = PropertyUtil.getConfig(activity, "platform_logo_img", "");
        String bgcolor = PropertyUtil.getConfig(activity, "platform_logo_bgcolor", "#ffffffff");
        String showtime = PropertyUtil.getConfig(activity, "platform_logo_showtime", "0");

        if (logo_showtime != null && !logo_showtime.equals("")) {
            showtime = logo_showtime;
        }
        // If any of the three values is empty, or the color lacks a leading '#', the logo is
        // skipped and endLogo is called at once.
        if (!"".equals(name) && !"".equals(bgcolor) && !"".equals(showtime) && bgcolor.startsWith("#")) {
            try {
                //去除后缀
                name = name.replaceFirst("(\\.png|\\.jpg|\\.bmp|\\.gif)$", "");
                // getIdentifier returns 0 when no such drawable exists, which then fails the
                // logoImg > 0 check.
                final int logoImg = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
                // The hex is parsed as a long and then cast, so an 8-digit ARGB value with a high
                // alpha fits. For example, "#ffffffff" gives 4294967295L, which casts to -1, the
                // int for opaque white. Integer.parseInt would throw on that value.
                final int logoBgcolor = (int) Long.parseLong(bgcolor.substring(1), 16);
                // Delay in milliseconds for postDelayed. A non-numeric value throws, and the catch
                // block then falls through to endLogo.
                final int logoShowtime = Integer.parseInt(showtime);
                if (logoImg > 0 && logoShowtime > 0) {
                    // Both callbacks run on the main thread whatever thread calls startLogo.
                    // showLogo is posted with no delay and endLogo after logoShowtime ms, so
                    // endLogo always follows showLogo.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.showLogo(logoImg, logoBgcolor);
                        }
                    }, 0);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.endLogo();
                        }
                    }, logoShowtime);
                    // Returning here skips the immediate endLogo below. Every other path,
                    // including a missing drawable, a zero showtime or an exception, calls endLogo
                    // once synchronously.
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
        callback.endLogo();
    }

    /**
     * SDK初始化方法
     *
     * @param activity
     * @param listener
     * @param isFullScreen 是否全屏
     * @param isLandScape 是否为横屏
     */
    public void init(final Activity activity, final NorvofenListener listener, final boolean isFullScreen, final boolean isLandScape) {
        activityInstance = activity;
        // Only the exact text "true", ignoring surrounding whitespace, enables permission
        // requests. A missing entry defaults to false.
        RequestPermission = PropertyUtil.getConfig(activity, "RequestPermission", "false").trim().equals("true");
        if (RequestPermission) {
            // init_process runs only from Success. If the permission flow never reports success,
            // no adapter is created and every forwarded call is dropped.
            PermissionTool.Request(activity, new PermissionTool.PermissionCallBack() {
                @Override
                public void Success() {
                    init_process(activity, listener, isFullScreen, isLandScape);
                }
            });
        } else {
            init_process(activity, listener, isFullScreen, isLandScape);
        }
    }

    public void init_process(final Activity activity, final NorvofenListener listener, final boolean isFullScreen, final boolean isLandScape) {
        SignTool.ProcessSign(activity);

        NorvofenAdapter.ShowLog(TAG, ">> init()");
        // The step labels "3" and "4" bracket adapter creation and init. login adds step "5".
        addInitLog(activity, "3");
        mAppContext = activity.getApplicationContext();
        // The adapter is created once and reused, so a repeated init calls init again on the same
        // adapter. create may return null, in which case the check below skips init.
        if (mAdapter == null) {
            mAdapter = NorvofenAdapter.create(mAppContext);
        }
        if (mAdapter != null) {
            mAdapter.init(activity, listener, isFullScreen, isLandScape);
        }
        addInitLog(activity, "4");
    }

    /**
     * 登录方法，使用此方法之前需调用init()方法。
     */
    public void login() {
        NorvofenAdapter.ShowLog(TAG, ">> login()");
        // Before init, mAppContext is still null and is passed to addInitLog as null.
        addInitLog(mAppContext, "5");
        if (mAdapter != null) {
            mAdapter.login();
        }
    }

    /**
     * 设置公共属性，比如sceneType
     *
     * @param common
     */
    public void setCommon(Map<String, String> common) {
        NorvofenAdapter.ShowLog(TAG, ">> setCommon()");
        if (mAdapter != null) {
            mAdapter.setCommon(common);
        }
    }

    /**
     * 切换账号功能。
     */
    public void switchAccount() {
        NorvofenAdapter.ShowLog(TAG, ">> switchAccount()");
        if (mAdapter != null) {
            mAdapter.switchAccount();
        }
    }

    /**
     * 注销操作。
     */
    public void logout() {
        NorvofenAdapter.ShowLog(TAG, ">> logout()");
        if (mAdapter != null) {
            mAdapter.logout();
        }
    }

    /**
     * SDK退出方法，需在游戏退出时调用。
     */
    public void quit() {
        NorvofenAdapter.ShowLog(TAG, ">> quit()");
        if (mAdapter != null) {
            NorvofenAdapter.ShowLog(TAG, ">> quit()" + "  !=null");
            mAdapter.quit();
        }
        NorvofenAdapter.ShowLog(TAG, ">> quit()" + " = null");
    }

    /**
     * 支付方法
     */
    public void pay(Map<String, String> productMap) {
        NorvofenAdapter.ShowLog(TAG, ">> pay()");
        if (mAdapter != null) {
            mAdapter.pay(productMap);
        }
    }

    /**
     * SDK Activity onStart
     */
    public void start() {
        NorvofenAdapter.ShowLog(TAG, ">> start()");
        if (mAdapter != null) {
            mAdapter.onStart();
        }
    }

    /**
     * SDK Activity onRestart
     */
    public void restart() {
        NorvofenAdapter.ShowLog(TAG, ">> restart()");
        if (mAdapter != null) {
            mAdapter.onRestart();
        }
    }

    /**
     * SDK Activity onResume
     */
    public void resume(Activity act) {
        // This is the only lifecycle forward that logs when no adapter exists.
        NorvofenAdapter.ShowLog(TAG, ">> resume()");
        if (mAdapter != null) {
            mAdapter.onResume(act);
        } else {
            NorvofenAdapter.ShowLog(TAG, " mAdapter == null !");
        }
    }

    /**
     * SDK Activity onPause
     */
    public void pause() {
        NorvofenAdapter.ShowLog(TAG, ">> pause()");
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    /**
     * SDK Activity onStop
     */
    public void stop() {
        NorvofenAdapter.ShowLog(TAG, ">> stop()");
        if (mAdapter != null) {
            mAdapter.onStop();
        }
    }

    /**
     * SDK Activity onDestroy
     */
    public void destroy() {
        // After destroy, getInstance builds a new instance with no adapter, so the game must call
        // init again before any forwarded call has an effect. The static RequestPermission and
        // defaultUuid are not reset.
        NorvofenAdapter.ShowLog(TAG, ">> destroy()");
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter = null;
        }

        mAppContext = null;
        mInstance = null;
        NorvofenAdapter.ShowLog(TAG, "Norvofen destroy()");
    }

    /**
     * SDK Activity退出
     */
    public void finish() {
        NorvofenAdapter.ShowLog(TAG, ">> finish()");
        if (mAdapter != null) {
            mAdapter.finish();
        }
    }

    /**
     * SDK Activity newIntent
     */
    public void newIntent(Intent intent) {
        NorvofenAdapter.ShowLog(TAG, ">> newIntent()");
        if (mAdapter != null) {
            mAdapter.onNewIntent(intent);
        }
    }

    /**
     * SDK Activity onActivityResult
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        NorvofenAdapter.ShowLog(TAG, ">> activityResult()");
        // PermissionTool sees the result before the adapter does, and only when permission
        // requests were enabled and init has recorded an activity.
        if (RequestPermission && (activityInstance != null)) PermissionTool.onActivityResult(activityInstance, requestCode, resultCode, data);
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 屏幕改变事件
     */
    public void onConfigurationChanged(Configuration newConfig) {
        NorvofenAdapter.ShowLog(TAG, ">> onConfigurationChanged()");
        if (mAdapter != null) {
            mAdapter.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        NorvofenAdapter.ShowLog(TAG, ">> onRequestPermissionsResult()");
        // Same routing as activityResult: PermissionTool first, then the adapter.
        if (RequestPermission && (activityInstance != null)) PermissionTool.onRequestPermissionsResult(activityInstance, requestCode, permissions, grantResults);
        if (mAdapter != null) {
            mAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 显示悬浮工具栏。
     */
    public void showToolbar() {
        NorvofenAdapter.ShowLog(TAG, ">> showToolbar()");
        if (mAdapter != null) {
            mAdapter.showToolbar();
        }
    }

    /**
     * 隐藏悬浮工具栏。
     */
    public void hideToolbar() {
        NorvofenAdapter.ShowLog(TAG, ">> hideToolbar()");
        if (mAdapter != null) {
            mAdapter.hideToolbar();
        }
    }
    /**
     * 获取配置字段
     */
    public String getConfig(Context context, String key, String defValue) {
        String v = PropertyUtil.getConfig(context, key, defValue);
        NorvofenAdapter.ShowLog(TAG, ">> getConfig()" + key + " ---> " + v);
        return v;
    }

    /**
     * 拓展接口
     */
    public void extension(String key, String value) {
        NorvofenAdapter.ShowLog(TAG, ">> extension()");
        if (mAdapter != null) {
            mAdapter.extension(key, value);
        }
    }

    /**
     * 返回键
     */
    public void onBackPressed() {
        NorvofenAdapter.ShowLog(TAG, ">> onBackPressed()");
        if (mAdapter != null) {
            mAdapter.onBackPressed();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no adapter, the key is reported as handled by returning true.
        boolean res = true;
        NorvofenAdapter.ShowLog(TAG, ">> onKeyDown()");
        if (mAdapter != null) {
            res = mAdapter.onKeyDown(keyCode, event);
        }else{
            Log.i(TAG,">> mAdapter == null");
        }
        return res;
    }

    public void onSaveInstanceState(Bundle outState) {
        NorvofenAdapter.ShowLog(TAG, ">> onSaveInstanceState()");
        if (mAdapter != null) {
            mAdapter.onSaveInstanceState(outState);
        }
    }

    /**
     * Reaches the adapter only after init_process has created it. Otherwise the call is just
     * logged.
     */
    public void onCreate(Bundle savedInstanceState) {
        NorvofenAdapter.ShowLog(TAG, ">> onCreate()");
        if (mAdapter != null) {
            mAdapter.onCreate(savedInstanceState);
        }
    }

    public void attachBaseContext(Context context) {
        NorvofenAdapter.ShowLog(TAG, ">> attachBaseContext()");
        if (mAdapter != null) {
            mAdapter.attachBaseContext(context);
        }
    }

    /**
     * A static override that survives destroy. A null or empty value makes getUuid derive an
     * identifier instead.
     */
    public static String defaultUuid = "";

    public void setUuid(String uuid) {
        defaultUuid = uuid;
    }

    public String getUuid() {
        if (defaultUuid != null && !defaultUuid.equals("")) {
            return defaultUuid;
        }
        // Fallback returned when any step below throws, for example when mAppContext is still null
        // before init, or when reading phone identifiers throws a SecurityException because the
        // phone-state permission is missing.
        String uniqueId = "00000000-0000-0000-ffff-000000000000";
        try {
            TelephonyManager tm = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Concatenating with "" turns a null result into the text "null", so the hashCode
            // calls below cannot throw on a null value.
            String tmDevice = "" + tm.getDeviceId();
            String tmSerial = "" + tm.getSimSerialNumber();
            String androidId = "" + Settings.Secure.getString(mAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The high 64 bits come from the Android ID hash. The low 64 bits are the device id
            // hash shifted left 32, OR'd with the SIM serial hash taken unsigned, so a negative
            // serial hash leaves the device id bits in place.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
            uniqueId = deviceUuid.toString();
        } catch (Exception e) {
        }
        return uniqueId;
    }

    /**
     * Static pass-throughs to NorvofenUnity that need no instance or adapter.
     */
    public static void sendBasicParams(Context context) {
        NorvofenUnity.sendBasicParams(context);
    }

    public static void addInitLog(Context context, String step) {
        NorvofenUnity.addInitLog(context, step);
    }
}
