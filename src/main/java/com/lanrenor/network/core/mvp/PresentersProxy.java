/*
 * Keeps at most one presenter per concrete class and forwards attach and detach to all of them. It
 * also counts running Exec tasks per progress type. It reports each new count to the listener,
 * which is how a view proxy learns to show or hide loading. For example, two BLOCK tasks starting
 * report 1 then 2; ending both reports 1 then 0.
 */
package com.lanrenor.network.core.mvp;

import android.util.SparseArray;

import com.rallebex.lib.app_proxy.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

class PresentersProxy
{
    /**
     * Keyed by runtime class, so adding a second presenter of the same class replaces the first.
     */
    private Map<Class<? extends AbsPresenter>, AbsPresenter> map = new HashMap<>();

    /**
     * Maps progress type to the number of tasks still running; types at zero have no entry.
     */
    private SparseArray<Integer>           processCacheData = new SparseArray<>();
    private PresenterActionListener        listener;
    /**
     * True between attachView and detachView.
     */
    boolean attachd = false;

    PresentersProxy(PresenterActionListener listener)
    {
        this.listener = listener;
    }

    <EP extends AbsPresenter> void putPresenter(EP presenter)
    {
        map.put(presenter.getClass(), presenter);
    }

    @SuppressWarnings("unchecked")
    <EP extends AbsPresenter> EP getPresenter(Class<EP> key)
    {
        // Returns null when no presenter was stored under exactly this class; a superclass key
        // does not match.
        return (EP) map.get(key);
    }

    void attachView(IBaseView view)
    {
        for (AbsPresenter p : map.values())
        {
            p.attachView(view);
        }
        attachd = true;
    }

    void detachView()
    {
        for (AbsPresenter p : map.values())
        {
            p.detachView();
        }
        attachd = false;
    }

    void onExecStart(AbsPresenter.Exec<?> exec)
    {
        LogUtil.i("kitt", "");
        int key = exec.getProgressType();
        // Missing types start from 0, so the first start reports 1.
        int val = processCacheData.get(key, 0) + 1;
        processCacheData.put(key, val);
        onLoadingChange(key, val);
    }

    void onExecEnd(AbsPresenter.Exec<?> exec)
    {
        LogUtil.i("kitt", "");
        int key = exec.getProgressType();
        int val = processCacheData.get(key, 0) - 1;
        // An end without a matching start clamps to 0 and drops the entry, never reporting a
        // negative count.
        if (val <= 0)
        {
            processCacheData.remove(key);
            val = 0;
        }
        else
        {
            processCacheData.put(key, val);
        }
        onLoadingChange(key, val);
    }

    /**
     * Called with no listener, the count is still tracked but nobody is told.
     */
    void onLoadingChange(int type, int num)
    {
        if (listener != null)
        {
            listener.onLoadingTypeChange(type, num);
        }
    }

    interface PresenterActionListener
    {
        void onLoadingTypeChange(int type, int num);
    }

}
