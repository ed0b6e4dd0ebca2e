package com.rallebex.lib.app_proxy.app;

import android.app.Application;
import android.content.Context;

/**
 * The application as the SDK modules see it.
 */
public interface IAppProxy {
    Application getApplication();

    Context getApplicationContext();
}
