// Stand-in for Unity's UnityPlayer: where Unity hands the message to the game object's method, this
// logs it under the tag "UnityPlayer", so every result the SDK sends the game can be read.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + " " + message);
    }
}
