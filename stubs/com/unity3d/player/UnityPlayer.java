/*
 * Stand-in for the Unity engine's player (a host this machine lacks): UnitySendMessage prints each
 * message that reaches the game and keeps it, so a run shows what the game was told.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    public static Activity currentActivity;
    private static final List<String[]> messages = new ArrayList<>();

    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("UnitySendMessage " + object + "." + method + "(" + message + ")");
        synchronized (messages) {
            messages.add(new String[]{object, method, message});
        }
    }

    /** The messages so far, each {object, method, message}. */
    public static List<String[]> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }
}
