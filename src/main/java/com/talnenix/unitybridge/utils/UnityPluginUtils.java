package com.talnenix.unitybridge.utils;

import com.unity3d.player.UnityPlayer;

/**
 * Sends a message to a game object's method on the Unity side. Plugins find it by reflection.
 */
public class UnityPluginUtils {

    public static void sendMessageToUnity(String object, String method, String message) {
        UnityPlayer.UnitySendMessage(object, method, message);
    }
}
