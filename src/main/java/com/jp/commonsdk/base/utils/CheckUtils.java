package com.jp.commonsdk.base.utils;

/**
 * Probes for optional plugin and channel SDK classes.
 */
public class CheckUtils {

    public static boolean checkClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
