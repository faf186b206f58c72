// Part of the channel SDK stand-in (sign-in and billing are not rebuilt here).
// Holds the notifiers that the other stand-in classes fire.
package com.dingwanxiaomi;

import com.dingwanxiaomi.notifier.ExitNotifier;
import com.dingwanxiaomi.notifier.InitNotifier;
import com.dingwanxiaomi.notifier.LoginNotifier;
import com.dingwanxiaomi.notifier.LogoutNotifier;
import com.dingwanxiaomi.notifier.PayNotifier;
import com.dingwanxiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform instance = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;
    boolean landScape;

    public static Platform getInstance() {
        return instance;
    }

    public void setIsLandScape(boolean landScape) {
        this.landScape = landScape;
    }

    /** The stand-in has no exit dialog of its own, so the game's is shown. */
    public boolean isShowExitDialog() {
        return false;
    }

    public Platform setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public Platform setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public Platform setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public Platform setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public Platform setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }
}
