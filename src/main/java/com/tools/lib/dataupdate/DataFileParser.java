/*
 * Decides which config-listed data files need downloading. Two config files are read through
 * UpdateUtils. In each, the first entry whose client version, user channel and user source all
 * match is chosen, and its data items are kept when one of their channels prefixes the app's
 * channel id. An item is finally kept only if its stored copy (files dir, else assets) fails to
 * open or has a different MD5. invokeParse passes the combined list to UpdateDownloader and
 * reports whether anything was handed over.
 */
package com.tools.lib.dataupdate;

import android.content.Context;
import android.text.TextUtils;

import com.b.common.util.AppChannelUtils;
import com.b.common.util.EncoderUtils;
import com.b.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.utils.DeviceConfig;
import com.tools.lib.dataupdate.bean.ConfigItemBean;
import com.user.common.UserSourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DataFileParser {
    private static final String TAG = "";

    private static final String AD_CNOFIG_FILE = "xyza.conf";
    private static final String PD_CNOFIG_FILE = "xyzp.conf";

    /**
     * Alias groups: channel ids that count as the same store, keyed in channelMap by group name.
     */
    private static String[] vivo = new String[]{"vivo", "vv2", "ky_vv", "vv", "aw_vv"};
    private static String[] apk = new String[]{"dnet", "ttguan", "ky_apk", "apk", "apk_tt", "aw_apk", "guanwang"};

    private static String[] yyb = new String[]{"yyb", "yb2", "ky_yb", "aw_yyb"};
    private static String[] xiaomi = new String[]{"xiaomi", "xm2", "xm", "ky_xm", "aw_xm"};
    private static String[] huawei = new String[]{"hw", "hw2", "ky_hw", "aw_hw", "huawei"};
    private static String[] oppo = new String[]{"oppo", "op2", "ky_op", "aw_op", "op"};
    private static String[] shenhe = new String[]{"shenhe", "aw_sh"};
    private static String[] meizu = new String[]{"meizu", "mz"};
    private static String[] s360 = new String[]{"360"};

    /**
     * Maps each group key to its aliases. It is filled once in the constructor and read only by
     * checkUserChannel.
     */
    HashMap<String, String[]> channelMap = new HashMap<>();

    private Context mContext;

    DataFileParser(Context context) {
        // Keeping the application context avoids holding on to a shorter-lived context passed in.
        mContext = context.getApplicationContext();
        channelMap.put("apk", apk);
        channelMap.put("huawei", huawei);
        channelMap.put("meizu", meizu);
        channelMap.put("oppo", oppo);
        channelMap.put("shenhe", shenhe);
        channelMap.put("vivo", vivo);
        channelMap.put("xiaomi", xiaomi);
        channelMap.put("yyb", yyb);
        channelMap.put("s360", s360);
    }

    boolean invokeParse(UpdateDownloader updateDownloader) {
        List<ConfigItemBean.Data> toUpdateList = new ArrayList<>(6);
        UpdateUtils.resetCache();
        List<ConfigItemBean.Data> ads = parseConfigFile(AD_CNOFIG_FILE);
        List<ConfigItemBean.Data> pds = parseConfigFile(PD_CNOFIG_FILE);

        // A missing or empty config yields null, so either file may be absent without stopping the
        // other.
        if (ads != null) {
            toUpdateList.addAll(ads);
        }
        if (pds != null) {
            toUpdateList.addAll(pds);
        }
        // Returning false means nothing was handed to the downloader, and the caller then ends the
        // cycle itself.
        if (!toUpdateList.isEmpty()) {
            updateDownloader.invokeDownload(toUpdateList);
            return true;
        } else {
            return false;
        }
    }

    private List<ConfigItemBean.Data> parseConfigFile(String fileName) {
        // The anonymous TypeToken subclass keeps the generic List<ConfigItemBean> type for Gson
        // deserialisation.
        Type type = new TypeToken<List<ConfigItemBean>>() {
        }.getType();
        List<ConfigItemBean> configItemBeans = UpdateUtils.getLatestJsonContent(fileName, type);
        if (configItemBeans == null || configItemBeans.isEmpty()) return null;
        return getToUpdateFileList(configItemBeans);
    }

    private List<ConfigItemBean.Data> getToUpdateFileList(List<ConfigItemBean> configItemBeans) {
        List<ConfigItemBean.Data> containedData = null;
        // Only the first bean passing all three checks is used; any later matching bean is
        // ignored.
        for (ConfigItemBean itemBean : configItemBeans) {
            int versionCode = (int) DeviceConfig.getVersionCode();
            if (checkVersionCode(versionCode, itemBean.getClientver())
                    && checkUserChannel(itemBean.getUserChannel())
                    && checkUserSource(itemBean.getUserSource())) {
                if (itemBean != null) {
                    containedData = itemBean.getData();
                }
                break;
            }
        }
        // No matching bean, or no channel id, means there is nothing to update.
        if (containedData == null) return null;
        String channelId = AppChannelUtils.getChannelId(AppProxy.getApp());
        if (TextUtils.isEmpty(channelId)) return null;
        List<ConfigItemBean.Data> toUpdateList = new ArrayList<>(5);
        channelId = channelId.toLowerCase();
        // This labelled loop adds an item once even when several of its channels match. For
        // example, channel id "KY_XM01" lowercases to "ky_xm01", which starts with "ky_xm", so an
        // item listing "ky_xm" is taken. "all" in any case matches every id.
        outer:
        for (ConfigItemBean.Data data : containedData) {
            List<String> channels = data.getCh();
            for (String channel : channels) {
                if (channelId.startsWith(channel.toLowerCase()) || channel.equalsIgnoreCase("all")) {
                    toUpdateList.add(data);
                    continue outer;
                }
            }
        }
        return checkFilesMd5(toUpdateList);
    }

    /**
     * Returns the items that need downloading. Items missing a URL, file name or MD5 are skipped
     * entirely. A copy in the files dir is preferred over the bundled asset of the same name. If
     * neither opens, the item is added. A copy that opens is added only when its MD5 differs,
     * ignoring case.
     */
    private List<ConfigItemBean.Data> checkFilesMd5(List<ConfigItemBean.Data> toUpdateList) {
        List<ConfigItemBean.Data> improperList = new ArrayList<>(5);
        File filesDir = mContext.getFilesDir();
        for (ConfigItemBean.Data data : toUpdateList) {
            String filename = data.getFilename();
            if (TextUtils.isEmpty(data.getUrl()) || TextUtils.isEmpty(data.getFilename())
                    || TextUtils.isEmpty(data.getMd5())) continue;
            File file = new File(filesDir, filename);
            InputStream inputStream = null;
            try {
                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                } else {
                    inputStream = mContext.getAssets().open(filename);
                }
                if (inputStream == null) continue;
            } catch (Exception e) {
                improperList.add(data);
                continue;
            }
            String currentMd5 = EncoderUtils.getFileMd5(inputStream);
            if (currentMd5.compareToIgnoreCase(data.getMd5()) != 0) {
                improperList.add(data);
            }
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return improperList;
    }

    /**
     * clientver is a comma-separated list of ranges, each tested by StringUtils.MathUtil.inRange.
     * Any hit accepts, and an empty string rejects.
     */
    private boolean checkVersionCode(int versionCode, String clientver) {
        if (TextUtils.isEmpty(clientver)) return false;
        String[] ranges = TextUtils.split(clientver, ",");
        if (ranges == null || ranges.length == 0) return false;
        for (String range : ranges) {
            if (StringUtils.MathUtil.inRange(versionCode, range)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A real source of 1 maps to "paying" and anything else to "organic", and the config value
     * must equal that exactly. An empty value or any exception rejects.
     */
    private boolean checkUserSource(String userSource) {
        if (TextUtils.isEmpty(userSource)) return false;
        try {
            String curSource = UserSourceManager.getInstance().getRealSource() == 1 ? "paying" : "organic";
            return curSource.equals(userSource);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Appends " , " after each value, so ["a","b"] gives "a , b , ". Null or empty input gives "",
     * as does an exception mid-loop.
     */
    private String printList(List<String> list) {
        String text = "";
        if (list != null && !list.isEmpty()) {
            try {
                for (String value : list) {
                    text += value + " , ";
                }
            } catch (Exception e) {
                return "";
            }
        }
        return text;
    }

    /**
     * Accepts on an empty list, an exact lowercase "all", or a missing channel id. Otherwise the
     * listed names and the app's channel id are both mapped to group keys and compared. For
     * example, listing "xm" accepts channel id "ky_xm", since both map to "xiaomi". Matching here
     * is exact, not by prefix. A channel id in no group leaves channelGroup empty and rejects.
     */
    private boolean checkUserChannel(List<String> ucList) {
        if (ucList.isEmpty() || ucList.contains("all")) return true;
        String channelId = AppChannelUtils.getChannelId(AppProxy.getApp());
        if (TextUtils.isEmpty(channelId)) {
            return true;
        }

        // Every group containing a listed name is collected; unknown names add nothing.
        List<String> listedGroups = new ArrayList<>();
        for (String userChannel : ucList) {
            Iterator it = channelMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                for (String channel : (String[]) entry.getValue()) {
                    if (userChannel.equals(channel)) {
                        listedGroups.add((String) entry.getKey());
                    }
                }
            }
        }
        // 取出当前包取渠道对应的 channel为目前key值列表相对应的
        String channelGroup = "";
        Iterator it = channelMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            for (String channel : (String[]) entry.getValue()) {
                // Here the match is case-sensitive, unlike the lowercased prefix test in
                // getToUpdateFileList, so an upper-case channel id maps to no group.
                if (channelId.equals(channel)) {
                    channelGroup = (String) entry.getKey();
                }
            }
        }
        if (listedGroups.contains(channelGroup)) {
            return true;
        } else {
            return false;
        }
    }
}
