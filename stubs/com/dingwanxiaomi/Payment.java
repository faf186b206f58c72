// Part of the channel SDK stand-in (sign-in and billing are not rebuilt here).
// Billing answers unpaid: the pay notifier fails, unless a test's own call to setAnswerPaid has
// set it to pay. Nothing in the app, the settings or the start sets it.
package com.dingwanxiaomi;

import android.app.Activity;
import android.util.Log;

import com.dingwanxiaomi.entity.GameRoleInfo;
import com.dingwanxiaomi.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();

    private boolean answerPaid = false;

    public static Payment getInstance() {
        return instance;
    }

    /** For tests only. */
    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(Sdk.TAG, "pay " + orderInfo + " role: " + roleInfo);
        if (answerPaid) {
            String sdkOrderId = UUID.randomUUID().toString().replace("-", "");
            Platform.getInstance().payNotifier.onSuccess(sdkOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
