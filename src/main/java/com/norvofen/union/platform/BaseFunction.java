/*
 * Holds each DefaultCallback that NorvofenAdapter passes into a flow, calls the channel's matching
 * underscore method, and lets the channel's later result call answer that stored callback with a
 * fixed code and text. Init and login use 10 and 11 for success and failure, login also 12 for
 * cancel, pay uses 20 to 22, logout 10 and quit 30. The account and order steps run locally:
 * ltuserLogin answers from the params the channel added, and createLtOrder makes its own id.
 */
package com.norvofen.union.platform;

import android.app.Activity;

import com.norvofen.union.common.DefaultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Joins NorvofenAdapter's flows to a channel adapter's underscore methods. The channel answers
 * through initSuccess, Platform_loginSuccess, paySuccess and the like, which hand the codes that
 * NorvofenAdapter maps for the game to the callback that the flow is waiting on.
 */
public abstract class BaseFunction extends NorvofenAdapter {
    /** The Activity that init got. */
    public Activity activity;
    public boolean isLandscape;
    /** This purchase's order id, set by createLtOrder. */
    public String LtOrderId = "";

    /**
     * Filled through AddLoginParams and never cleared here, so values last across logins and a
     * repeated key keeps its last value.
     */
    private final Map<String, String> loginParams = new HashMap<String, String>();
    /**
     * Each result method answers the callback its flow stored, so the channel may call it only
     * after that flow has started; calling a flow again replaces the stored callback.
     */
    private DefaultCallback initCallback;
    private DefaultCallback loginCallback;
    private DefaultCallback payCallback;
    private DefaultCallback logoutCallback;
    private DefaultCallback quitCallback;

    public abstract void _Init();
    public abstract void _PlatformLogin();
    public abstract void _LoginOut();
    public abstract void _PlatformPay();
    public abstract void _Quit();
    public abstract void _ShowToolbar();
    public abstract void _HideToolbar();
    public abstract void _OnPause();
    public abstract void _OnResume();
    public abstract void _OnStop();
    public abstract void _OnDestroy();
    public abstract void _UploadUserInfo();
    public abstract void _UploadExample();

    @Override
    protected void init(DefaultCallback callback) {
        activity = getActivity();
        isLandscape = isLandScape();
        // Tools.showText toasts on this activity, so it needs init to have run.
        Tools.activity = activity;
        initCallback = callback;
        // _Init comes last so the channel can answer from inside it and find the callback already
        // stored; the other flows keep the same order.
        _Init();
    }

    protected void initSuccess() {
        initCallback.onCallback(10, "初始化成功", null);
    }

    protected void initFail() {
        initCallback.onCallback(11, "初始化失败", null);
    }

    @Override
    protected void platformLogin(DefaultCallback callback) {
        loginCallback = callback;
        _PlatformLogin();
    }

    protected void AddLoginParams(String key, String value) {
        loginParams.put(key, value);
    }

    protected void Platform_loginSuccess() {
        loginCallback.onCallback(10, "渠道登录成功", null);
    }

    protected void Platform_loginFail() {
        loginCallback.onCallback(11, "渠道登录失败", null);
    }

    protected void platform_loginCancel() {
        loginCallback.onCallback(12, "渠道取消登录", null);
    }

    /**
     * There is no account server here: the user is the channel's, and "content" holds the
     * collected login params.
     */
    @Override
    protected void ltuserLogin(DefaultCallback callback) {
        try {
            JSONObject userdata = new JSONObject();
            // Params UserID=u1 give data {"content":{"UserID":"u1"}}; with no params, content is
            // an empty object.
            userdata.put("content", new JSONObject(loginParams));
            callback.onCallback(10, "登录成功", userdata);
        } catch (JSONException e) {
            callback.onCallback(11, "登录失败", null);
        }
    }

    @Override
    protected void createLtOrder(DefaultCallback callback) {
        // 32 lowercase hex characters, new for every order; the field keeps only the latest.
        LtOrderId = UUID.randomUUID().toString().replace("-", "");
        callback.onCallback(10, "下单成功", LtOrderId);
    }

    @Override
    protected void platformPay(DefaultCallback callback) {
        payCallback = callback;
        _PlatformPay();
    }

    protected void paySuccess() {
        payCallback.onCallback(20, "支付成功", null);
    }

    protected void payFail() {
        payCallback.onCallback(21, "支付失败", null);
    }

    protected void payCancel() {
        payCallback.onCallback(22, "支付取消", null);
    }

    @Override
    protected void logout(DefaultCallback callback) {
        logoutCallback = callback;
        _LoginOut();
    }

    protected void loginOutSuccess() {
        logoutCallback.onCallback(10, "注销成功", null);
    }

    @Override
    protected void quit(DefaultCallback callback) {
        quitCallback = callback;
        _Quit();
    }

    protected void quitSuccess() {
        quitCallback.onCallback(30, "退出游戏", null);
    }

    @Override
    public void switchAccount() {
        // The adapter's logout flow runs before its login flow.
        logout();
        login();
    }

    protected void platformSwitchAccount() {
        platformAccountSwitch("切换账号");
    }

    @Override
    public void showToolbar() {
        _ShowToolbar();
    }

    @Override
    public void hideToolbar() {
        _HideToolbar();
    }

    @Override
    public void onResume(Activity act) {
        _OnResume();
    }

    @Override
    public void onPause() {
        _OnPause();
    }

    @Override
    public void onStop() {
        _OnStop();
    }

    @Override
    public void onDestroy() {
        _OnDestroy();
        super.onDestroy();
    }

    /** The merged role data goes on to the channel. */
    @Override
    public void setCommon(Map<String, String> common) {
        // The adapter takes the new values before the channel upload, which reads them through the
        // adapter's info.
        super.setCommon(common);
        _UploadUserInfo();
    }
}
