/*
 * Routes a game's SDK calls (init, login, pay, lifecycle and activity callbacks) to one shared
 * NorvofenAdapter held in a static field. init reads the RequestPermission config and may run
 * runtime permission requests first; it then creates the adapter from the application context and
 * initialises it with either a listener or a callback name. Each forwarding method skips its call
 * when the adapter is null, so they only take effect once init has finished, and destroy nulls the
 * adapter again until the next init. It also builds a device identifier for getUuid and keeps
 * strings parsed by setUrl in public static fields.
 */
package com.norvofen.union;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.norvofen.union.permission.PermissionTool;
import com.norvofen.union.platform.NorvofenAdapter;
import com.norvofen.union.util.PropertyUtil;
import com.norvofen.union.util.SignTool;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NorvofenUnity {
	
	private static final String TAG = "NorvofenUnity";
	/**
	 * Set in init_process and cleared by destroy; getUuid reads it inside its try block, so
	 * calling getUuid before init hits a NullPointerException that is caught and yields the
	 * fallback identifier.
	 */
	private static Context mAppContext = null;
	/**
	 * Created once and reused by later init calls, which re-run its init with the new activity;
	 * only destroy sets it back to null.
	 */
	private static NorvofenAdapter mAdapter = null;

	/**
	 * Assigned before any permission request, so activityResult and onRequestPermissionsResult can
	 * hand results to PermissionTool even while init_process has not run yet.
	 */
	public static Activity activityInstance = null;

	/**
	 * Expects a JSON object with four string keys; getString throws on a missing key, and the
	 * catch leaves later fields untouched, so {"productlist":"a","order":"b"} updates productlist
	 * and order but keeps the old notify and ProductListFilePath.
	 */
	public static void setUrl(String url) {
		NorvofenAdapter.ShowLog(TAG, ">> setUrl()");
		try {
			JSONObject rjson = new JSONObject(url);
			productlist = rjson.getString("productlist");
			order = rjson.getString("order");
			notify = rjson.getString("notify");
			ProductListFilePath = rjson.getString("ProductListFilePath");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 解析所需url
	public static String productlist = "";
	public static String order = "";
	public static String notify = "";
	public static String ProductListFilePath = "";

	public static String ProductListData = "";

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 *            调用SDK的Activity
	 * @param isFullScreen
	 *            是否以全屏模式显示登录、支付页面
	 * @param isLandScape
	 *            是否以横版模式显示登录、支付页面
	 */
	public static void init(final Activity activity, final boolean isFullScreen, final boolean isLandScape, final NorvofenListener listener) {
		activityInstance = activity;
		// 是否开启动态权限申请
		Norvofen.RequestPermission = PropertyUtil.getConfig(activity, "RequestPermission", "false").trim().equals("true");
		if (Norvofen.RequestPermission) {
			// On this branch init_process runs only when PermissionTool calls Success; until then
			// no adapter exists and every forwarding call is skipped.
			PermissionTool.Request(activity, new PermissionTool.PermissionCallBack() {
				@Override
				public void Success() {
					init_process(activity, isFullScreen, isLandScape, listener);
				}
			});
		} else {
			init_process(activity, isFullScreen, isLandScape, listener);
		}
	}

	private static void init_process(final Activity activity, final boolean isFullScreen, final boolean isLandScape, final NorvofenListener listener) {
		// Signing runs before the adapter exists; if the adapter is already set, the create step
		// is skipped and the existing instance is initialised again.
		SignTool.ProcessSign(activity);
		NorvofenAdapter.ShowLog(TAG, ">> init()");
		mAppContext = activity.getApplicationContext();
		if (mAdapter == null)
			mAdapter = NorvofenAdapter.create(mAppContext);
		if (mAdapter != null) {
			mAdapter.init(activity, listener, isFullScreen, isLandScape);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/**
	 * Same permission gate as the listener overload, but the adapter is initialised with a
	 * callback name instead of a listener object.
	 */
	public static void init(final Activity activity, final boolean isFullScreen, final boolean isLandScape, final String unityCallbackName) {
		activityInstance = activity;
		// 是否开启动态权限申请
		Norvofen.RequestPermission = PropertyUtil.getConfig(activity, "RequestPermission", "false").trim().equals("true");
		if (Norvofen.RequestPermission) {
			PermissionTool.Request(activity, new PermissionTool.PermissionCallBack() {
				@Override
				public void Success() {
					init_process(activity, isFullScreen, isLandScape, unityCallbackName);
				}
			});
		} else {
			init_process(activity, isFullScreen, isLandScape, unityCallbackName);
		}
	}

	private static void init_process(final Activity activity, final boolean isFullScreen, final boolean isLandScape, final String unityCallbackName) {
		SignTool.ProcessSign(activity);
		NorvofenAdapter.ShowLog(TAG, ">> init()");
		addInitLog(activity, "3");
		mAppContext = activity.getApplicationContext();

		if (mAdapter == null)
			mAdapter = NorvofenAdapter.create(mAppContext);
		if (mAdapter != null) {
			mAdapter.init(activity, isFullScreen, isLandScape, unityCallbackName);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
		addInitLog(activity, "4");
	}

	/**
	 * 登录平台
	 */
	public static void login() {
		NorvofenAdapter.ShowLog(TAG, ">> login()");
		// mAppContext is null before init or after destroy; addInitLog has an empty body, so it
		// never reads it.
		addInitLog(mAppContext, "5");
		if (mAdapter != null) {
			mAdapter.login();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/**
	 * 设置通用游戏信息
	 * 
	 * @param strCommon
	 */
	public static void setCommon(String strCommon) {
		NorvofenAdapter.ShowLog(TAG, ">> setCommon()" + strCommon);
		if (mAdapter != null) {
			mAdapter.setCommon(strCommon);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/**
	 * 切换账户
	 */
	public static void switchAccount() {
		NorvofenAdapter.ShowLog(TAG, ">> switchAccount()");
		if (mAdapter != null) {
			mAdapter.switchAccount();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/**
	 * 登出平台
	 */
	public static void logout() {
		NorvofenAdapter.ShowLog(TAG, ">> logout()");
		if (mAdapter != null) {
			mAdapter.logout();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/**
	 * 退出游戏
	 */
	public static void quit() {
		NorvofenAdapter.ShowLog(TAG, ">> quit()");
		if (mAdapter != null) {
			mAdapter.quit();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/**
	 * 支付
	 * 
	 * @param param 支付信息
	 */
	public static void pay(String param) {
		NorvofenAdapter.ShowLog(TAG, ">> pay()" + param);
		if (mAdapter != null) {
			mAdapter.pay(param);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/* Activity的生命周期 */
	public static void start() {
		NorvofenAdapter.ShowLog(TAG, ">> start()");
		if (mAdapter != null) {
			mAdapter.onStart();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	public static void restart() {
		NorvofenAdapter.ShowLog(TAG, ">> restart()");
		if (mAdapter != null) {
			mAdapter.onRestart();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	public static void resume(Activity act) {
		NorvofenAdapter.ShowLog(TAG, ">> resume()");
		if (mAdapter != null) {
			mAdapter.onResume(act);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	public static void pause() {
		NorvofenAdapter.ShowLog(TAG, ">> pause()");
		if (mAdapter != null) {
			mAdapter.onPause();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	public static void stop() {
		NorvofenAdapter.ShowLog(TAG, ">> stop()");
		if (mAdapter != null) {
			mAdapter.onStop();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}
	
	/**
	 * The adapter gets onDestroy before being dropped, and clearing mAppContext makes a later
	 * getUuid fall back to the fixed identifier unless a default uuid is set.
	 */
	public static void destroy() {
		NorvofenAdapter.ShowLog(TAG, ">> destroy()");
		if (mAdapter != null) {
			mAdapter.onDestroy();
			mAdapter = null;
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
		mAppContext = null;
		NorvofenAdapter.ShowLog(TAG, "Norvofen destroy()");
	}

	/**
	 * finish, onCreate and attachBaseContext skip silently when there is no adapter, unlike the
	 * other forwarders, which log it.
	 */
	public static void finish() {
		NorvofenAdapter.ShowLog(TAG, ">> finish()");
		if (mAdapter != null) {
			mAdapter.finish();
		}
	}

	public static void onCreate(Bundle savedInstanceState) {
		NorvofenAdapter.ShowLog(TAG, ">> onCreate()");
		if (mAdapter != null) {
			mAdapter.onCreate(savedInstanceState);
		}
	}

	public static void attachBaseContext(Context newBase) {
		NorvofenAdapter.ShowLog(TAG, ">> attachBaseContext()");
		if (mAdapter != null) {
			mAdapter.attachBaseContext(newBase);
		}
	}

	public static void newIntent(Intent intent) {
		NorvofenAdapter.ShowLog(TAG, ">> newIntent()");
		if (mAdapter != null) {
			mAdapter.onNewIntent(intent);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/* Activity的回调方法 */
	public static void activityResult(int requestCode, int resultCode, Intent data) {
		NorvofenAdapter.ShowLog(TAG, ">> activityResult()");
		// PermissionTool sees the result before the adapter, and both receive the same request
		// codes.
		if (Norvofen.RequestPermission && activityInstance != null) {
			PermissionTool.onActivityResult(activityInstance, requestCode, resultCode, data);
		}
		if (mAdapter != null) {
			mAdapter.onActivityResult(requestCode, resultCode, data);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}

	}

	public static void onConfigurationChanged(Configuration newConfig) {
		NorvofenAdapter.ShowLog(TAG, ">> onConfigurationChanged()");
		if (mAdapter != null) {
			mAdapter.onConfigurationChanged(newConfig);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		NorvofenAdapter.ShowLog(TAG, ">> onRequestPermissionsResult()");
		// 申请权限的 回调
		if (Norvofen.RequestPermission && activityInstance != null) {
			PermissionTool.onRequestPermissionsResult(activityInstance, requestCode, permissions, grantResults);
		}

		if (mAdapter != null) {
			mAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/** 显示工具栏 */
	public static void showToolbar() {
		NorvofenAdapter.ShowLog(TAG, ">> showToolbar()");
		if (mAdapter != null) {
			mAdapter.showToolbar();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/** 隐藏工具栏 */
	public static void hideToolbar() {
		NorvofenAdapter.ShowLog(TAG, ">> hideToolbar()");
		if (mAdapter != null) {
			mAdapter.hideToolbar();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}
	
	/**
	 * @Description 获取渠道参数
	 * @param act
	 * @param name
	 *            配置参数名字
	 * @param defaultValue
	 *            配置参数默认值
	 * @return 配置参数结果值
	 */
	public static String getConfig(Context act, String name, String defaultValue) {
		String result = PropertyUtil.getConfig(act, name, defaultValue);
		NorvofenAdapter.ShowLog(TAG, ">> getConfig()" + name + " ---> " + result);
		return result;
	}
	
	/**
	 * @Description 扩展功能接口
	 * @param namespace 扩展顶级命名空间
	 * @param param json字符串
	 */
	public static void extension(String namespace, String param) {
		NorvofenAdapter.ShowLog(TAG, ">> extension()");
		if (mAdapter != null) {
			mAdapter.extension(namespace, param);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/* Activity的回调方法 */
	public static void onBackPressed() {
		NorvofenAdapter.ShowLog(TAG, ">> onBackPressed()");
		if (mAdapter != null) {
			mAdapter.onBackPressed();
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		NorvofenAdapter.ShowLog(TAG, ">> onKeyDown()");
		// With no adapter the method returns true, which an Activity's onKeyDown treats as the key
		// being handled, so keys are consumed before init.
		boolean result = true;
		if (mAdapter != null) {
			result = mAdapter.onKeyDown(keyCode, event);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
		return result;
	}

	public static void onSaveInstanceState(Bundle outState) {
		NorvofenAdapter.ShowLog(TAG, ">> onSaveInstanceState()");
		if (mAdapter != null) {
			mAdapter.onSaveInstanceState(outState);
		} else {
			NorvofenAdapter.ShowLog(TAG, ">> mAdapter == null");
		}
	}

	/**
	 * 设置uuid
	 * 
	 * @param uuid
	 */
	public void setUuid(String uuid) {
		// This is an instance method, unlike the rest of the class, so callers need an NorvofenUnity
		// object to reach it.
		NorvofenAdapter.ShowLog(TAG, ">> setUuid()");
		// Both getUuid methods return this value in preference to device values; an empty string
		// counts as unset.
		Norvofen.defaultUuid = uuid;
	}
	
	/**
	 * 获得uuid
	 * 
	 */
	public static String getUuid() {
		NorvofenAdapter.ShowLog(TAG, ">> getUuid()");
		String uniqueId = null;
		// Each device value is prefixed with "" so a null result becomes the text "null" and is
		// hashed instead of throwing.
		if (Norvofen.defaultUuid != null && !Norvofen.defaultUuid.equals("")) {
			uniqueId = Norvofen.defaultUuid;
		} else {
			String tmDevice = "";
			String tmSerial = "";
			String androidId = "";
			// Returned whenever any step below throws, such as a SecurityException from
			// getDeviceId or a null context.
			uniqueId = "00000000-0000-0000-ffff-000000000000";
			try {
				final TelephonyManager tm = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
				tmDevice = "" + tm.getDeviceId();
				NorvofenAdapter.ShowLog(TAG, ">> getUuid() tmDevice >>" + tmDevice);
				tmSerial = "" + tm.getSimSerialNumber();
				NorvofenAdapter.ShowLog(TAG, ">> getUuid() tmSerial >>" + tmSerial);
				androidId = "" + Settings.Secure.getString(mAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				NorvofenAdapter.ShowLog(TAG, ">> getUuid() androidId >>" + androidId);
				// The high 64 bits are the ANDROID_ID hash. The low 64 bits are the device-id hash
				// shifted up 32, ORed with the SIM-serial hash taken unsigned. Example: hashes 1 and 2
				// give low bits 0x0000000100000002.
				UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
				uniqueId = deviceUuid.toString();
			} catch (Exception e) {
			}
			NorvofenAdapter.ShowLog(TAG, ">> getUuid() uniqueId >>" + uniqueId);
		}
		return uniqueId;
	}
	
	/**
	 * 获得uuid
	 * 
	 */
	public static String getUuidByActivity(Activity mActivity) {
		// Same derivation as getUuid, but it reads services from the given activity rather than
		// mAppContext, so it does not depend on init having run.
		String uniqueId = null;
		if (Norvofen.defaultUuid != null && !Norvofen.defaultUuid.equals("")) {
			uniqueId = Norvofen.defaultUuid;
		} else {
			String tmDevice = "";
			String tmSerial = "";
			String androidId = "";
			uniqueId = "00000000-0000-0000-ffff-000000000000";
			try {
				final TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
				tmDevice = "" + tm.getDeviceId();
				NorvofenAdapter.ShowLog(TAG, ">> getUuid() tmDevice >>" + tmDevice);
				tmSerial = "" + tm.getSimSerialNumber();
				NorvofenAdapter.ShowLog(TAG, ">> getUuid() tmSerial >>" + tmSerial);
				androidId = "" + Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
				NorvofenAdapter.ShowLog(TAG, ">> getUuid() androidId >>" + androidId);
				UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
				uniqueId = deviceUuid.toString();
			} catch (Exception e) {
			}
			NorvofenAdapter.ShowLog(TAG, ">> getUuid() uniqueId >>" + uniqueId);
		}
		return uniqueId;
	}
	
	
	/*
	 * 日志相关方法
	 */
	public static void addInitLog(final Context context, final String type) {
    }

    /**
     * Returns true without using the context; SplashActivity takes true to mean it should not
     * start the logo.
     */
    public static boolean sendBasicParams(final Context context) {
        return true;
    }
    
    /**
     * Keeps one Handler per activity on that activity's main looper, created on first request and
     * cached in handlers; a show_warning_page message carrying a String opens the exit dialog.
     */
    private static Handler getHandler(Activity act) {
        Handler mHandler = handlers.get(act);
        if(mHandler == null) {
        	mHandler = new Handler(act.getMainLooper()) {
	            @Override
	            public void handleMessage(Message msg) {
	                switch (msg.what) {
	                    case show_warning_page:
	                        // The message object must be a String, since the cast fails for any
	                        // other type.
	                        String showMsg = (String) msg.obj;
	                        exit(act, showMsg);
	                        break;
	                }
	            }
	        };
            handlers.put(act, mHandler);
        }
        return mHandler;
    }
    /**
     * Holds a strong reference to every activity passed to getHandler.
     */
    private static final HashMap<Activity, Handler> handlers = new HashMap<Activity, Handler>();

    private static final int show_warning_page = 1;
    
    /**
     * The context must be an Activity, because the button handler casts it to finish it.
     */
    private static void exit(final Context context, String showMsg) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(showMsg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ((Activity) context).finish();
                // Ends the whole process after the activity finishes, so nothing else in the app
                // keeps running.
                System.exit(0);
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        // With back-key and outside-touch dismissal both off, the button is the only way out of
        // the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

}
