/*
 * Shows and hides a blocking loading dialog as the count of running blocking tasks rises and
 * falls. Calls arrive through onLoadingChange with a progress type and a count, and only
 * PROGRESS_TYPE_BLOCK counts reach the dialog. A positive count shows it and zero or less hides
 * it. The dialog is created once, on first show, from the listener's Context. After clearView
 * every later change is ignored.
 */
package com.lanrenor.network.core.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.rallebex.lib.app_proxy.utils.LogUtil;
import com.lanrenor.network.BuildConfig;

class BaseViewProxy
{
    /**
     * Supplies the Context each time a show is attempted, so a null Context simply skips showing.
     */
    private ForegroundViewProxyActionListener  listener;
    private Dialog                             loadingDialog;
    /**
     * Once true, clearView is a no-op and onLoadingChange returns early.
     */
    private boolean                            cleared = false;
    BaseViewProxy(ForegroundViewProxyActionListener listener)
    {
        this.listener = listener;
    }

    private void showLoadingDialog(String text)
    {
        Context context = listener.getContext();
        if (context == null) return;
        // A finishing or destroyed Activity has no usable window; isDestroyed exists only from API
        // 17, so older devices check isFinishing alone.
        if (context instanceof Activity && (((Activity) context).isFinishing() ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
        {
            return;
        }
        // Built once and reused, non-cancelable, so only a count drop or clearView can close it.
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        // Release builds swallow BadTokenException from a window that went away, while debug
        // builds let it surface.
        if(!BuildConfig.DEBUG){
            try {
                loadingDialog.show();
            }catch (WindowManager.BadTokenException e){

            }
        }else{
            loadingDialog.show();
        }
    }

    /**
     * Dismiss errors are logged rather than thrown; the returned dialog may be null or already
     * hidden.
     */
    private Dialog hideLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            try
            {
                loadingDialog.dismiss();
            }
            catch (Throwable e)
            {
                LogUtil.e("kitt", "", e);
            }
        }
        return loadingDialog;
    }

    /**
     * Counts of any other progress type are dropped here.
     */
    void onLoadingChange(int type, int num)
    {
        if (type == AbsPresenter.PROGRESS_TYPE_BLOCK)
        {
            onLoadingChange(num);
        }
    }

    /**
     * Hides the dialog at most once, then blocks further showing.
     */
    void clearView()
    {
        if (!cleared)
        {
            cleared = true;
            hideLoadingDialog();
        }
    }

    /**
     * For example, counts 1 and 2 keep the dialog shown, and a count of 0 hides it.
     */
    private void onLoadingChange(int progress)
    {
        if (cleared)
        {
            LogUtil.i("kitt", "is cleared!!!");
            return;
        }
        if (progress > 0)
        {
            showLoadingDialog("");
        }
        else
        {
            hideLoadingDialog();
        }
    }

    interface ForegroundViewProxyActionListener
    {
        Context getContext();
    }

}
