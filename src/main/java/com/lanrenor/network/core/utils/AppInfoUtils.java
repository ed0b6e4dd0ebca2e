/*
 * Looks up facts about installed packages and APK files through the PackageManager. The
 * package-name methods get it from the shared static Env.sApplicationContext, so that context must
 * be set before any of them is called. Each does its own getPackageInfo lookup and returns a
 * fallback value when the lookup fails. The archive methods take a PackageManager from the caller
 * and share getApplicationInfo, which parses the APK file and prepares its ApplicationInfo for
 * loading resources.
 */
package com.lanrenor.network.core.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.tools.env.Env;

public class AppInfoUtils {

    public static Drawable getIconDrawable(final String pkgName) {
        PackageManager pm = Env.sApplicationContext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            return packageInfo.applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            // The placeholder draws nothing and ignores alpha and color filters, so it shows as an
            // empty area.
            return new Drawable() {
                @Override
                public void draw(Canvas canvas) {

                }

                @Override
                public void setAlpha(int alpha) {

                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {

                }

                @Override
                public int getOpacity() {
                    return PixelFormat.TRANSLUCENT;
                }
            };
        }
    }

    public static String getLabel(final String pkgName) {
        PackageManager pm = Env.sApplicationContext.getPackageManager();
        // Starts as the package name, so a package that cannot be found still gets a readable
        // label.
        String name = pkgName;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            name = packageInfo.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return name;
    }

    public static long getInstallDate(final String pkgName) {
        PackageManager pm = Env.sApplicationContext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A package that cannot be found reports the current time, as if it had just been
        // installed.
        return System.currentTimeMillis() ;
    }

    public static long getLastUpdateDate(final String pkgName) {
        PackageManager pm = Env.sApplicationContext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            return packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return System.currentTimeMillis() ;
    }

    public static boolean isSystemApp(final String pkgName) {
        PackageManager pm = Env.sApplicationContext.getPackageManager();
        boolean flag = false;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            // Tests only the FLAG_SYSTEM bit; other flags set on the package do not affect the
            // result.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                flag = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found is counted as a system app.
            flag = true;
        }
        return flag ;
	}
	
	
	
	public static ApplicationInfo getApplicationInfo(PackageManager pm, String pathApk)
	{
		ApplicationInfo appInfo = null;
		// Reads the manifest directly from the file and returns null if the file cannot be parsed;
		// that null then becomes this method's result.
		PackageInfo pkgInfo = pm.getPackageArchiveInfo(pathApk, 
				PackageManager.GET_ACTIVITIES);

		if(pkgInfo != null)
		{
			appInfo = pkgInfo.applicationInfo;
			
			// Points both resource paths at the archive, so loadLabel and loadIcon can read
			// resources from the uninstalled file.
			appInfo.sourceDir = pathApk;
			appInfo.publicSourceDir = pathApk;
		}
		return appInfo;
	}
	
	
	
	public static String getAppNameFromApk(PackageManager pm, String pathApk)
	{
		ApplicationInfo appInfo = null;
		if((appInfo = getApplicationInfo(pm,pathApk)) != null)
		{
			return appInfo.loadLabel(pm).toString();
		}
		else
		{
			// Falls back to the path itself when the archive cannot be parsed, whereas
			// getLogoIconFromApk returns null in that case.
			return pathApk;
		}
	}
	
	
	public static Drawable getLogoIconFromApk(PackageManager pm, String pathApk)
	{
		ApplicationInfo appInfo = null;
		
		if((appInfo = getApplicationInfo(pm,pathApk)) != null)
		{
			return appInfo.loadIcon(pm);
		}
		else
		{
			return null;
		}
	}

}
