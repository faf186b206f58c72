// Part of the channel SDK stand-in (sign-in and billing are not rebuilt here).
// Every sign-in is a guest whose uid, user name and token are made up for that sign-in.
package com.dingwanxiaomi;

import android.app.Activity;
import android.util.Log;

import com.dingwanxiaomi.entity.GameRoleInfo;
import com.dingwanxiaomi.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString().replace("-", "");
        UserInfo guest = new UserInfo(uid, "guest_" + uid.substring(0, 8), UUID.randomUUID().toString());
        Log.i(Sdk.TAG, "login guest uid=" + guest.getUID());
        Platform.getInstance().loginNotifier.onSuccess(guest);
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout");
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(Sdk.TAG, "setGameRoleInfo " + roleInfo + " isCreateRole=" + isCreateRole);
    }
}
