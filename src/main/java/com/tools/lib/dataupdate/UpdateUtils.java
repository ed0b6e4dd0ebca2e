/*
 * Reads versioned data files that exist both as app assets and as downloaded copies in the files
 * directory, decompressing each with InflaterInputStream and parsing it as JSON with Gson.
 * getLatestDataFile picks the asset copy when isAssetsLatest finds the bundled version list newer
 * than the saved one, and otherwise prefers the saved copy. That decision is cached for 3 seconds
 * in static fields that resetCache clears. saveVersion stores one list entry's version through
 * DefaultMMKV.
 */
package com.tools.lib.dataupdate;

import com.b.common.mmkv.DefaultMMKV;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.utils.LogUtil;
import com.tools.lib.dataupdate.bean.ConfBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.zip.InflaterInputStream;

public class UpdateUtils {
    // find index.
    private static final int INDEX_XYZP = 1;

    public static final String TAG = null;

    /**
     * 防止频繁读取文件, 结果缓存3秒
     */
    private static boolean isAssetsLatest = false;
    private static long lastCacheTime = 0;

    public static <T> T getLatestJsonContent(String assetsFileName, Type type) {
        InputStream inputStream = getLatestDataFile(assetsFileName);
        if (inputStream == null) return null;
        return getJsonFromIS(inputStream, type);
    }

    /**
     * Returns null for null input and for any parse failure, logging the failure. Closing the
     * reader also closes the stream passed in.
     */
    public static <T> T getJsonFromIS(InputStream is, Type type) {
        if (is == null) return null;
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        InputStreamReader reader = new InputStreamReader(is);
        try {
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            LogUtil.w("UTAG", "Unknown error", e);
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Order: assets when they are newer; otherwise the saved file; otherwise assets again when no
     * saved file exists or it cannot be opened.
     */
    public static InputStream getLatestDataFile(String fileName) {
        InputStream is = null;
        if (isAssetsLatest()) {
            is = getAssetsDataFile(fileName);
        }
        if (is != null) return is;

        is = getSavedDataFile(fileName);
        if (is == null) {
            is = getAssetsDataFile(fileName);
        }
        return is;
    }

    /**
     * Returns null when the file is absent or cannot be opened.
     */
    public static InputStream getSavedDataFile(String fileName) {
        InputStream is = null;
        File file = new File(AppProxy.getApp().getFilesDir(), fileName);
        if (file.exists())
            try {
                is = new FileInputStream(file);
                is = new InflaterInputStream(is);
            } catch (Exception ignored) {
                is = null;
            }
        return is;
    }

    public static InputStream getAssetsDataFile(String fileName) {
        InputStream is = null;
        try {
            is = AppProxy.getApp().getAssets().open(fileName);
            is = new InflaterInputStream(is);
        } catch (Exception ignored) {
            is = null;
        }
        return is;
    }

    /**
     * 重置缓存时间, 下次会重新比对版本
     */
    public static void resetCache(){
        lastCacheTime = 0;
    }
    /**
     * Within 3000 ms of the last computation, the stored answer is returned. Otherwise both
     * version lists are reloaded: no saved list means assets are latest, and an unreadable asset
     * list means they are not.
     */
    static boolean isAssetsLatest() {
        if (lastCacheTime > 0 && (System.currentTimeMillis() - lastCacheTime < 3000)) {
            return isAssetsLatest;
        }
        lastCacheTime = System.currentTimeMillis();

        List<ConfBean> list = getJsonFromIS(getSavedDataFile("xyzconf.dat"), new TypeToken<List<ConfBean>>() {
        }.getType());
        if (list == null) {
            isAssetsLatest = true;
            return true;
        }
        List<ConfBean> assetList = getJsonFromIS(getAssetsDataFile("xyzconf.dat"), new TypeToken<List<ConfBean>>() {
        }.getType());
        if (assetList != null) {
            boolean isLatest = true;
            for (ConfBean confBeanAsset : assetList) {
                for (ConfBean confBean : list) {
                    // Assets lose as soon as any asset entry has a saved entry with the same name,
                    // ignoring case, at an equal or higher vc. For example, asset vc 3 against
                    // saved vc 3 selects the saved files, and asset vc 4 against saved vc 3 keeps
                    // assets unless another pair loses. Names found in only one list do not affect
                    // the result.
                    if (confBean.getFilename().equalsIgnoreCase(confBeanAsset.getFilename()) && confBeanAsset.getVc() <= confBean.getVc()) {
                        isLatest = false;
                        break;
                    }
                }
                if (!isLatest) break;
            }

            isAssetsLatest = isLatest;
            return isLatest;
        }
        isAssetsLatest = false;
        return false;
    }

    //保存修改后的版本
    public static void saveVersion(List<ConfBean> confBeans) {
        // Takes the entry at index 1 and stores its vc under the key xyzp_conf_vc.
        ConfBean configBean = confBeans.get(INDEX_XYZP);
        if (configBean != null) {
            DefaultMMKV.encodeInt("xyzp_conf_vc",configBean.getVc());
        }
    }
}
