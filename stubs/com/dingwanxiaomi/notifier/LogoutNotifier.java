// Part of the channel SDK stand-in (sign-in and billing are not rebuilt here).
package com.dingwanxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
