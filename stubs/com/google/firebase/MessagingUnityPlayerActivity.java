// Stand-in for Firebase's Unity messaging activity: push messaging is a service that is not
// rebuilt, so this is the Unity player stand-in as it is.
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
