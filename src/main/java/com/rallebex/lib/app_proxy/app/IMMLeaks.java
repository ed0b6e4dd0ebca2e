/*
 * Registers one lifecycle callback on the application. Each time an activity is destroyed, the
 * callback reads three hidden view fields of InputMethodManager by reflection and clears those
 * that hold a view of that activity. Only onActivityDestroyed does any work. Each field is tried
 * on its own, so one that is missing or refuses reflection is skipped without stopping the others.
 */
package com.rallebex.lib.app_proxy.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager keeps the last focused view, and with it a destroyed activity. When an
 * activity is destroyed, the manager's view fields that still point into it are cleared.
 */
class IMMLeaks {

    /**
     * Each name is looked up separately; a name this platform lacks throws and is passed over.
     */
    private static final String[] VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    /**
     * Each call registers one more callback, so this should be called once per application.
     */
    static void fixFocusedViewLeak(Application application) {
        final InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the input method service there is nothing to clear, so no callback is
        // registered.
        if (imm == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                for (String name : VIEW_FIELDS) {
                    try {
                        Field field = InputMethodManager.class.getDeclaredField(name);
                        field.setAccessible(true);
                        Object view = field.get(imm);
                        // Only a view whose context is the destroyed activity itself is cleared. A
                        // view whose context is another activity or a wrapping context is left in
                        // place.
                        if (view instanceof View && ((View) view).getContext() == activity) {
                            field.set(imm, null);
                        }
                    } catch (Throwable ignored) {
                        // The field is absent on this Android version.
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
