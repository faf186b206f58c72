// Part of the channel SDK stand-in (sign-in and billing are not rebuilt here).
package com.dingwanxiaomi.notifier;

import com.dingwanxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
