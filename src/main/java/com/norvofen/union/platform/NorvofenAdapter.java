/*
 * Defines the abstract adapter that every channel integration extends, and carries calls from the
 * game to the channel SDK and results back. create() reads the channel key from config and loads
 * the matching subclass by reflection; one of the two init() overloads must then run, and it
 * stores the Activity, flags and config values that later calls read. login, pay, quit, logout and
 * extension wrap subclass hooks in DefaultCallback chains that turn the hook's result codes into
 * the codes reported upward. listenerCallBack turns each code into a JSON message for a
 * NorvofenListener, a Unity callback, or both. Payment fields build up in a shared map across pay
 * and setCommon calls.
 */
package com.norvofen.union.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fxlib.util.FAApk;
import com.fxlib.util.FJThread;
import com.norvofen.union.Norvofen;
import com.norvofen.union.NorvofenListener;
import com.norvofen.union.common.DefaultCallback;
import com.norvofen.union.util.PropertyUtil;
import com.unity3d.player.UnityPlayer;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道接入SDK
 *
 */
public abstract class NorvofenAdapter {
    public final static String TAG = "NorvofenAdapter";

    /**
     * Subclass hooks. init and platformLogin are called on the main thread; ltuserLogin and
     * createLtOrder are called on a cached pool thread; platformPay is called on whatever thread
     * createLtOrder used to deliver its result. Each hook reports through the given callback with
     * the codes that the switch statements below expect.
     */
    protected abstract void init(DefaultCallback callback);
    protected abstract void platformLogin(DefaultCallback callback);
    protected abstract void platformPay(DefaultCallback callback);
    protected abstract void ltuserLogin(DefaultCallback callback);
    protected abstract void createLtOrder(DefaultCallback callback);

    /**
     * 工厂方法，创建对象
     * @param appContext context
     * @return NorvofenAdapter
     */
    public static NorvofenAdapter create(Context appContext) {
        ShowLog(TAG, "------norvofen_lib，版本：v2019-02-12 16.17------");

        // A non-empty platform_smali value overrides access_platform when choosing which class to
        // load. init() still reads only access_platform into mAccessPlatform, so the two values
        // can differ.
        String access_platform = PropertyUtil.getConfig(appContext,"access_platform", "");
        ShowLog(TAG, "access_platform: " + access_platform);
        String tempPlatform = PropertyUtil.getConfig(appContext,"platform_smali", "");
        if(!tempPlatform.equals("")){
            access_platform = tempPlatform;
        }
        if (!"".equals(access_platform)) {
            try {
                // Only the first character is upper-cased, so a key of "abc" loads NorvofenAbc. A
                // one-character key becomes an empty suffix after substring(1) and is still valid.
                access_platform = access_platform.substring(0,1).toUpperCase(Locale.getDefault())+access_platform.substring(1);
                // The class name is built as "com.norvofen.union.platform.Norvofen" plus the capitalised
                // key, so each channel adapter must be a subclass in this package with a public
                // no-argument constructor. Any failure to load or cast it is logged and yields
                // null, just like an empty key.
                NorvofenAdapter norvofenAdapter = (NorvofenAdapter) Class.forName("com.norvofen.union.platform.Norvofen"+access_platform).newInstance();
                ShowLog(TAG, "load Adapter: " + "com.norvofen.union.platform.Norvofen"+access_platform);
                return norvofenAdapter;
            } catch (Exception e) {
                Log.e(TAG,  "Exception: " + e.getMessage());
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private Activity mActivity; // 当前Activity
    private Context mAppContext; // App上下文
    /**
     * At most one of mListener and unityCallbackName is set by each init overload.
     * listenerCallBack sends every result to whichever of them is non-null.
     */
    private NorvofenListener mListener = null;
    private String unityCallbackName = null; // Unity用
    private boolean isFullScreen = false;
    private boolean isLandScape = false;
    private String mAccessPlatform; // 渠道标识
    private String mLtAppId; // 融通appid
    private String mLtChannelId; // 融通渠道id
    private boolean isDebug; // Debug标识

    /**
     * 初始化
     * @param act 上下文Activity
     * @param unityCallbackName Unity接收回调结果方法的名字
     */
    public final void init(final Activity act, final boolean isFullScreen, final boolean isLandScape, final String unityCallbackName){
        // Each public entry point checks whether it is on the UI thread and, if not, posts itself
        // to the main handler. Fields are therefore written, dialogs are built and the init hook
        // runs on the main thread.
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    init(act, isFullScreen, isLandScape, unityCallbackName);
                }
            });
        } else {
            mActivity = act;
            mAppContext = mActivity.getApplicationContext();
            this.unityCallbackName = unityCallbackName;
            this.isFullScreen = isFullScreen;
            this.isLandScape = isLandScape;
            mAccessPlatform = PropertyUtil.getConfig(getAppContext(),"access_platform","");
            mLtAppId = PropertyUtil.getConfig(getAppContext(), "lt_appid", "");
            mLtChannelId = PropertyUtil.getConfig(getAppContext(), "lt_channelid", "");
            // Only the exact lower-case text "true" turns debug on. Any other value, such as
            // "TRUE", leaves it off.
            isDebug = PropertyUtil.getConfig(getAppContext(),"norvofen_debug", "false").equals("true");
            if (isDebug) {
                printToast("LTSDK测试模式，上线前请修改",Toast.LENGTH_LONG );
            }

            // The subclass reports 10 for success, which becomes 100. Any other code becomes 101.
            init(new DefaultCallback () {
                public void onCallback(int result, String info, Object data) {
                    switch (result) {
                        case 10:
                            listenerCallBack(100, info, null);
                            break;
                        default:
                            listenerCallBack(101, info, null);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 初始化
     * @param act 上下文Activity
     * @param listener 客户端用
     */
    public final void init(final Activity act, final NorvofenListener listener, final boolean isFullScreen, final boolean isLandScape){
        // Variant for native callers. It sets mListener instead of unityCallbackName and otherwise
        // does the same setup and the same 10→100 / else→101 code mapping as the Unity overload.
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    init(act, listener, isFullScreen, isLandScape);
                }
            });
        } else {
            mActivity = act;
            mAppContext = mActivity.getApplicationContext();
            mListener = listener;
            this.isFullScreen = isFullScreen;
            this.isLandScape = isLandScape;
            mAccessPlatform = PropertyUtil.getConfig(getAppContext(),"access_platform","");
            mLtAppId = PropertyUtil.getConfig(getAppContext(), "lt_appid", "");
            mLtChannelId = PropertyUtil.getConfig(getAppContext(), "lt_channelid", "");
            isDebug = PropertyUtil.getConfig(getAppContext(),"norvofen_debug", "false").equals("true");
            if (isDebug) {
                printToast("LTSDK测试模式，上线前请修改",Toast.LENGTH_LONG );
            }

            init(new DefaultCallback() {
                @Override
                public void onCallback(int result, String info, Object data) {
                    switch (result) {
                        case 10:
                            listenerCallBack(100, info, null);
                            break;
                        default:
                            listenerCallBack(101, info, null);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Progress dialog of the login that is running now. It is replaced at the start of every
     * login() call, so the dismiss calls in the callbacks below act on the newest dialog.
     */
    private ProgressDialog mLoginDialog;

    /**
     * 登录入口
     */
    public final void login() {
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    login();
                }
            });
        }else {
            // A dialog left over from an earlier login is closed before a new one is created. This
            // keeps two non-cancelable dialogs from stacking on screen.
            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = null;
            // This check ignores case, so "True" also shows the loading dialog. With no config
            // entry the dialog is shown, because the default is "true".
            String showLoading = PropertyUtil.getConfig(getAppContext(),"norvofen_showloginloading","true");
            if ("true".equalsIgnoreCase(showLoading)) {
                mLoginDialog = new ProgressDialog(getActivity());
                mLoginDialog.setMessage("正在处理...");
                mLoginDialog.setCancelable(false);
                mLoginDialog.show();
                // The dialog is not cancelable, so this 10000 ms timer is what closes it if no
                // login result ever arrives. Every terminal result path below also dismisses it.
                // The timer closes only the dialog of its own login, then ends its thread.
                final Timer timer = new Timer();
                final ProgressDialog loginDialog = mLoginDialog;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        if (loginDialog.isShowing()) {
                            loginDialog.dismiss();
                        }
                    }
                }, 10000); // 给10秒进行处理
            }

            // Channel login codes: 10 goes on to the account conversion step, 12 reports 112
            // (cancelled), and any other code reports 111 (failed). Only the two failure branches
            // close the dialog here; on success it stays up until the anti-addiction step
            // finishes.
            platformLogin(new DefaultCallback() {
                @Override
                public void onCallback(int result, String info, final Object data) {
                    ShowLog(TAG, "渠道登录结果: code="+result+", info="+info);
                    switch (result) {
                        case 10: // 渠道登录成功
                        	successHandler();
                            break;
                        case 12: // 渠道取消登录
                            listenerCallBack(112, info, null);

                            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                                mLoginDialog.dismiss();
                            }
                            break;
                        default: // 渠道登录失败
                            listenerCallBack(111, info, null);

                            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                                mLoginDialog.dismiss();
                            }
                            break;
                    }
                }

                // ltuserLogin runs on a pool thread, so a subclass can block there without holding
                // up the main thread.
                private void successHandler() {
                    FJThread.getCachedPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            ltuserLogin( new DefaultCallback() {
                                @Override
                                public void onCallback(int result, String info, Object data) {
                                    ShowLog(TAG, "ltuser_login: code="+result+", info="+info);
                                    // Codes other than 10, 11 and 12 send no callback and leave
                                    // the dialog open. In that case only the 10-second timer
                                    // closes it.
                                    switch (result) {
                                        case 10:  // 登录成功
                                            antiAddictionHandler(data);
                                            break;
                                        case 11: // 渠道登录并转换融通账号失败
                                            listenerCallBack(111, info, null);
                                            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                                                mLoginDialog.dismiss();
                                            }
                                            break;
                                        case 12: // 渠道取消登录
                                            listenerCallBack(112, info, null);
                                            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                                                mLoginDialog.dismiss();
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                    });
                }

                // userdata has to be a JSONObject that holds a "content" object. user_type is
                // written into that object, so the login success data is {..., "content": {...,
                // "user_type": n}}.
                private void antiAddictionHandler(final Object userdata) {
                    antiAddictionQuery( new DefaultCallback() {
                        @Override
                        public void onCallback(int result, String info, Object data) {
                            int userType = 0;
                            switch (result) {
                                // Mapping: 1 → user_type 1, 2 → user_type 2, and any other result
                                // → user_type 3. The unknown case also calls realNameRegister()
                                // before the success callback is sent.
                                case 1: // 成年用户
                                    userType = 1;
                                    ShowLog(TAG, "成年用户");
                                    break;
                                case 2:  // 未成年用户
                                    userType = 2;
                                    ShowLog(TAG, "未成年用户");
                                    break;
                                default: // 未设定用户类型
                                    userType = 3;
                                    ShowLog(TAG, "未知用户类型");
                                    realNameRegister();
                                    break;
                            }
                            try {
                                JSONObject jsonData = (JSONObject) userdata;
                                jsonData.getJSONObject("content").put("user_type", userType);
                                listenerCallBack(110, "登录成功", jsonData.toString());
                            } catch (JSONException e) {
                                Log.e(TAG, "登录失败："+e.getMessage());
                                listenerCallBack(111, "登录失败", null);
                            }

                            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                                mLoginDialog.dismiss();
                            }
                        }
                    } );
                }

            });
        }
    }

    /**
     * The default implementation answers at once with 1, so every user counts as user_type 1
     * unless a subclass overrides it.
     */
    protected void antiAddictionQuery(DefaultCallback callback){
        callback.onCallback(1, "成年用户", null);
    }

    /**
     * Hook for the unknown-type case. The base version only writes a log line, and its result does
     * not change the login result.
     */
    protected void realNameRegister() {
        ShowLog(TAG, "用户实名认证");
    }

    /**
     * 支付入口 – 修改金额
     * @param strCommon 支付金额和其它
     */
    public void setCommon(String strCommon) {
        // Only the keys that getPayInfo recognises are merged. Keys already in mPayInfo stay
        // unless the new JSON overwrites them.
        Map<String, String> common = getPayInfo(strCommon);
        mPayInfo.putAll(common);
        ShowLog(TAG, "NorvofenInfo: " + mPayInfo.toString());
        setCommon(getNorvofenInfo());
    }

    /**
     * 支付入口 - 修改金额
     * @param common 支付金额和其它
     */
    public void setCommon(Map<String, String> common) {
        // Merges the entries into the shared payment map without starting a payment. A later pay()
        // call sees both these values and its own.
        mPayInfo.putAll(common);
        ShowLog(TAG, "NorvofenInfo: " + mPayInfo.toString());
    }

    /**
     * 支付入口
     * @param strPayInfo 支付信息（JSON格式，其中包括商品名称和支付金额等）
     */
    public final void pay(String strPayInfo) {
        // The JSON is parsed on the calling thread. Off the UI thread, the parsed map is handed to
        // pay(Map), which merges it a second time on the main thread with no change to the result.
        final Map<String, String> payInfo = getPayInfo(strPayInfo);
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    pay(payInfo);
                }
            });
        } else {
            mPayInfo.putAll(payInfo);
            ShowLog(TAG, "NorvofenInfo: " + mPayInfo.toString());

            // Unlike the login loading check, this needs the exact lower-case "true". It defaults
            // to "false", so with no config entry clickPay() runs straight away.
            String showPayConfirm = PropertyUtil.getConfig(getAppContext(), "norvofen_showpayconfirm", "false");
            if ("true".equals(showPayConfirm)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setCancelable(false);
                dialog.setTitle("提示");

                // MoneyAmount must be a numeric string in the merged map. It is divided by 100, so
                // "650" becomes 6.5 and is formatted as "6.50".
                double money = Double.parseDouble(mPayInfo.get("MoneyAmount")) / 100.0;
                DecimalFormat df = new DecimalFormat("0.00");
                String moneyString = df.format(money);
                String title = mPayInfo.get("ProductName");
                String text = "花费￥" + moneyString + "元购买“" + title + "”？";
                dialog.setMessage(text);
                dialog.setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        clickPay();
                    }
                });
                // Cancelling only closes the dialog. No result code is sent, so the caller gets no
                // callback for this payment.
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                dialog.show();
            } else {
                this.clickPay();
            }
        }
    }

    /**
     * 支付入口
     * @param payInfo 支付信息
     */
    public final void pay(final Map<String, String> payInfo) {
        // Same flow as pay(String), but the caller has already built the map. The map's values are
        // merged into mPayInfo and the confirmation rule is the same.
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    pay(payInfo);
                }
            });
        } else {
            mPayInfo.putAll(payInfo);
            ShowLog(TAG, "NorvofenInfo: " + mPayInfo.toString());

            String showPayConfirm = PropertyUtil.getConfig(getAppContext(), "norvofen_showpayconfirm", "false");
            if ("true".equals(showPayConfirm)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setCancelable(false);
                dialog.setTitle("提示");

                double money = Double.parseDouble(mPayInfo.get("MoneyAmount")) / 100.0;
                DecimalFormat df = new DecimalFormat("0.00");
                String moneyString = df.format(money);
                String title = mPayInfo.get("ProductName");
                String text = "花费￥" + moneyString + "元购买“" + title + "”？";
                dialog.setMessage(text);
                dialog.setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        clickPay();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                dialog.show();
            } else {
                this.clickPay();
            }
        }
    }

    /**
     * 确认购买操作
     */
    protected void clickPay() {
        // createLtOrder runs on a cached pool thread. Only when it reports 10 is the channel
        // payment started, through platformPay.
        FJThread.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                createLtOrder(new DefaultCallback () {
                    @Override
                    public void onCallback(int result, String info, Object data) {
                        // Order creation codes: 11 reports 141 (failed) and 12 reports 142
                        // (cancelled). Any other code besides 10 sends nothing.
                        switch (result) {
                            case 10:
                                successHandler();
                                break;
                            case 11:
                                listenerCallBack(141, info, null);
                                break;
                            case 12:
                                listenerCallBack(142, info, null);
                                break;
                        }
                    }

                    private void successHandler() {
                        platformPay(new DefaultCallback () {
                            @Override
                            public void onCallback(int result, String info, Object data) {
                                // Channel payment codes: 20 → 140 (success), 22 → 142, 23 → 143,
                                // and any other code → 141.
                                switch (result) {
                                    case 20:
                                        listenerCallBack(140, info, null);
                                        break;
                                    case 22:
                                        listenerCallBack(142, info, null);
                                        break;
                                    case 23:
                                        listenerCallBack(143, info, null);
                                        break;
                                    default:
                                        listenerCallBack(141, info, null);
                                        break;
                                }
                            }
                        });
                    }
                }  );
            }
        });
    }

    /**
     * Quit codes: 30 → 130, 32 → 132, 33 → 133, and any other code → 131. The default
     * quit(DefaultCallback) always answers 33, so a subclass that does not override it sends 133.
     */
    public final void quit(){
        quit(new DefaultCallback () {
            @Override
            public void onCallback(int result, String info, Object data) {
                switch (result) {
                    case 30:
                        listenerCallBack(130, info, null);
                        break;
                    case 32:
                        listenerCallBack(132, info, null);
                        break;
                    case 33:
                        listenerCallBack(133, info, null);
                        break;
                    default:
                        listenerCallBack(131, info, null);
                        break;
                }
            }
        });
    }
    protected void quit(DefaultCallback callback) {
        callback.onCallback(33, "自定义退出",null);
    }

    public void showToolbar(){}

    public void hideToolbar(){}

    /** 切换账号 */
    public abstract void switchAccount();

    public void onResume(Activity act){}

    public void onPause(){}

    public void onStart(){}

    public void onRestart(){}

    public void onStop(){}

    public void onNewIntent(Intent intent){}

    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}

    public void onBackPressed(){
        ShowLog(TAG, "NorvofenAdapter.onBackPressed()");
    }

    /**
     * Every key event is reported as handled, because this always returns true. Only the back key
     * does anything, which is to call onBackPressed().
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ShowLog(TAG, "NorvofenAdapter.onKeyDown() keyCode:"+keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;
    }

    public void onSaveInstanceState(Bundle outState){}

    /**
     * The payment map is cleared and set to null. Any later pay or setCommon call would
     * dereference that null map.
     */
    public void onDestroy(){
        ShowLog(TAG, "NorvofenAdapter.onDestroy()");
        if (mPayInfo != null) {
            mPayInfo.clear();
            mPayInfo = null;
        }
    }

    public void finish(){}

    public void onCreate(Bundle savedInstanceState){}

    public void onConfigurationChanged(Configuration newConfig) { }

    public void attachBaseContext(Context base){}

    // 切换账号
    protected final void platformAccountSwitch(String result) {
        // Subclasses call this when the channel switches accounts. The given text becomes the info
        // field of a code 120 message with empty data.
        ShowLog(TAG, "platformAccountSwitch()");
        listenerCallBack(120, result, null);
    }

    /**
     * 打印Toast
     *
     * @param text 显示内容
     */
    protected final void printToast(final String text) {
        this.printToast(text, Toast.LENGTH_LONG);
    }

    /**
     * 打印Toast
     *
     * @param text 显示内容
     * @param duration 时长
     */
    protected final void printToast(final String text, final int duration) {
        // With no Activity yet (before init has run), or with null or empty text, nothing is shown
        // and nothing is posted.
        if (mActivity == null || text == null || "".equals(text)) {
            return;
        }

        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    printToast(text, duration);
                }
            });
        } else {
            Toast.makeText(mActivity, text, duration).show();
        }
    }

    /**
     * 回调
     */
    protected void listenerCallBack(int code, String info, String data) {
        // The data argument is placed into the message as-is, so it must already be JSON text. For
        // example, code 110 with data {"a":1} gives {"code":110,"info":"登录成功","data":{"a":1}}.
        ShowLog(TAG, "执行 -> listenerCallBack");
        if (mListener != null) {
            // Null or empty data becomes "{}", which keeps the message valid JSON. Because data is
            // reassigned here, the Unity branch below also sees "{}".
            if (data == null || data.equals(""))
                data = "{}";

            StringBuffer jsb = new StringBuffer();
            jsb.append("{");
            jsb.append("\"code\":").append(code);
            // The info text is quoted and escaped, so quotes or backslashes in it keep the message
            // valid JSON. A null info is sent as the text "null".
            jsb.append(",").append("\"info\":").append(JSONObject.quote(String.valueOf(info)));
            jsb.append(",").append("\"data\":").append(data);
            jsb.append("}");

            mListener.onCallBack(jsb.toString());
            ShowLog(TAG, "mListener：\r\n"+jsb.toString());
        } else {
            ShowLog(TAG, "init(, NorvofenListener listener,) —— 回调参数:listener==null");
        }

        // This runs even if the listener branch already ran, so both receivers get the same text.
        // The Unity message goes to the game object "SDKLinkUI".
        if (unityCallbackName != null) {
            String d = "";
            if (data == null || data.equals(""))
                d = "{}";
            else
                d = data;

            StringBuffer jsb = new StringBuffer();
            jsb.append("{");
            jsb.append("\"code\":").append(code);
            jsb.append(",").append("\"info\":").append(JSONObject.quote(String.valueOf(info)));
            jsb.append(",").append("\"data\":").append(d);
            jsb.append("}");

            sendMessageToUnity("SDKLinkUI", unityCallbackName, jsb.toString());
            ShowLog(TAG, "unityCallbackName -> " + unityCallbackName + "\r\n"+jsb.toString());
        } else {
            ShowLog(TAG, "init(,,, String unityCallbackName) —— 回调参数:unityCallbackName==null");
        }
    }

    /**
     * Extension codes: 10 → 160, 11 → 161, 12 → 162, and any other code sends nothing. data is
     * cast to String, so a subclass must pass String data or null.
     */
    public final void extension(final String eventName, final String params) {
        extension(eventName, params, new DefaultCallback() {
            @Override
            public void onCallback(int result, String info, Object data) {
                switch (result) {
                    case 10:
                        listenerCallBack(160, info, (String)data);
                        break;
                    case 11:
                        listenerCallBack(161, info, (String)data);
                        break;
                    case 12:
                        listenerCallBack(162, info, (String)data);
                        break;
                }
            }
        });
    }

    /**
     * 拓展接口
     *
     */
    protected void extension(String eventName, String params, DefaultCallback callback) {
        // The base version only logs the call and never invokes the callback, so without an
        // override no extension result is sent.
        ShowLog(TAG, "执行拓展接口："+eventName+"|"+params);
    }

    /**
     * Logout codes: 10 → 150 and 11 → 151. The default logout(DefaultCallback) answers 10 at once,
     * so without an override every call reports 150.
     */
    public final void logout(){
        logout(new DefaultCallback() {
            @Override
            public void onCallback(int result, String info, Object data) {
                switch (result) {
                    case 10:
                        listenerCallBack(150, info, null);
                        break;
                    case 11:
                        listenerCallBack(151, info, null);
                        break;
                }
            }
        });
    }

    protected void logout(DefaultCallback callback) {
        callback.onCallback(10, "注销成功",  null);
    }

    protected Activity getActivity() {
        return mActivity;
    }

    protected Context getAppContext() {
        return mAppContext;
    }

    protected boolean isFullScreen() {
        return isFullScreen;
    }

    protected boolean isLandScape() {
        return isLandScape;
    }

    protected Map<String, String> getNorvofenInfo() {
        return mPayInfo;
    }

    protected String getAccessPlatform() {
        return mAccessPlatform;
    }

    protected String getLtAppId() {
        return mLtAppId;
    }

    protected String getLtChannelId() {
        return mLtChannelId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    // Unity
    private void sendMessageToUnity(String className, String callbackName, String msg) {
        try {
            // A null or empty callback name skips the send. Any exception from UnitySendMessage is
            // logged here and does not reach the caller.
            if(callbackName != null && !"".equals(callbackName)) {
                ShowLog(TAG, "send msg to " + callbackName + " and message is " + msg);
                UnityPlayer.UnitySendMessage(className, callbackName, msg);
                ShowLog(TAG, "send finish ");
            } else {
                ShowLog(TAG, "callbackName is null");
            }
        } catch (Exception ex) {
            ShowLog(TAG, "send error " + ex.toString());
            ex.printStackTrace();
        }
    }

    // 支付信息
    private Map<String, String> mPayInfo = new HashMap<String, String>();
    /**
     * Only the fixed set of keys below is copied; any other key is dropped. If the text is not
     * valid JSON, the constructor throws and the result is an empty map, so merging it changes
     * nothing.
     */
    public Map<String, String> getPayInfo(String strPayInfo){
        Map<String, String>  payInfo = new HashMap<String, String> ();

        try {
            JSONObject jsonObject = new JSONObject(strPayInfo);
            if(jsonObject != null) {
                setData(payInfo, jsonObject, "LtJoyId");
                setData(payInfo, jsonObject, "LtAppId");
                setData(payInfo, jsonObject, "LtInstantId");
                setData(payInfo, jsonObject, "LtInstantAlias");
                setData(payInfo, jsonObject, "LtReserve");
                setData(payInfo, jsonObject, "AppName");
                setData(payInfo, jsonObject, "RoleId");
                setData(payInfo, jsonObject, "RoleName");
                setData(payInfo, jsonObject, "RoleLevel");
                setData(payInfo, jsonObject, "RoleFighting");
                setData(payInfo, jsonObject, "RoleVipLevel");
                setData(payInfo, jsonObject, "RoleBalance");
                setData(payInfo, jsonObject, "RolePartyName");
                setData(payInfo, jsonObject, "ProductId");
                setData(payInfo, jsonObject, "ProductName");
                setData(payInfo, jsonObject, "ProductIcon");
                setData(payInfo, jsonObject, "ProductDescript");
                setData(payInfo, jsonObject, "MoneyAmount");
                setData(payInfo, jsonObject, "AppExt1");
                setData(payInfo, jsonObject, "AppExt2");
                setData(payInfo, jsonObject, "roleCTime");
                setData(payInfo, jsonObject, "sceneType");
                setData(payInfo, jsonObject, "professionId");
                setData(payInfo, jsonObject, "profession");
                setData(payInfo, jsonObject, "gender");
                setData(payInfo, jsonObject, "RolePartyId");
                setData(payInfo, jsonObject, "partyId");
                setData(payInfo, jsonObject, "partyName");
                setData(payInfo, jsonObject, "friendlist");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return payInfo;
    }

    /**
     * A key that is missing is skipped rather than stored as empty, so a merge keeps the value
     * already in mPayInfo for that key.
     */
    private void setData(Map<String, String> payInfo, JSONObject jsonObject, String key) {
        if(jsonObject.has(key)) {
            try {
                String value = jsonObject.getString(key);
                if(value == null)
                    value = "null";
                payInfo.put(key,value);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
	
	/**
	 * Debug output is written only while the static Norvofen.ShowLog flag is true. Error logs
	 * elsewhere use Log.e directly and ignore this flag.
	 */
	public static void ShowLog (String TAG, String msg) {
        if (Norvofen.ShowLog)
            Log.d(TAG, msg);
    }
}
