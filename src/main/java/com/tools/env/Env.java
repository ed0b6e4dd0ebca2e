/*
 * Holds process-wide static state: an application context slot and a fixed false debug flag.
 */
package com.tools.env;

import android.content.Context;

/**
 * Global variable
 */
public class Env {
    @Deprecated
    public static Context sApplicationContext;

    @Deprecated
    public static final boolean DEBUG = false;
}
