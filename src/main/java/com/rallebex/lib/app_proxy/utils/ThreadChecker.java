/*
 * Both static checks have empty bodies, so calls return without checking anything.
 */
package com.rallebex.lib.app_proxy.utils;

public class ThreadChecker {

    public static void forbiddenOnUiThread() {

    }


    public static void forbiddenOnWorkThread() {

    }
}
