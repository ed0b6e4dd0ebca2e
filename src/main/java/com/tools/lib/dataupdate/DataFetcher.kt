/*
 * Resolves a configuration entry for the running app through a chain of synchronous downloads. A
 * cached descriptor gives an index URL, and the index points to a per-version config list. That
 * list names a data file chosen by version and channel, and the file yields the entry whose
 * version pattern matches DeviceConfig.versionCode. Every download is inflated by downloadFromUrl
 * and parsed with the shared gson instance, so findAnab blocks its thread on network I/O.
 */
package com.tools.lib.dataupdate

import android.text.TextUtils
import com.b.common.util.AppChannelUtils
import com.b.common.util.StringUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.utils.DeviceConfig
import com.tools.lib.dataupdate.bean.AnabBean
import com.tools.lib.dataupdate.bean.ConfBean
import com.tools.lib.dataupdate.bean.ConfigItemBean
import com.tools.lib.dataupdate.bean.ConfigItemBean.Data
import com.tools.lib.dataupdate.bean.SelfBean
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringReader
import java.lang.reflect.Type
import java.util.Locale
import java.util.zip.InflaterInputStream
import okhttp3.OkHttpClient
import okhttp3.Request

object DataFetcher {
    /**
     * Built on first use; NaN and Infinity are written out during serialization instead of causing
     * an exception.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .create()
    }

    /**
     * Throws when the cached descriptor is missing; a missing xyzp.conf entry, an unmatched
     * anab.dat or a null parse all end in the final "can not find anab" exception.
     */
    fun findAnab(): AnabBean.WV2Bean {
        val selfBean: SelfBean? = DataUpdateHelper.getInstance(AppProxy.getApp())
            .getLatestJsonContent(
                "p.dat",
                object : TypeToken<SelfBean>() {}.type
            )
        if (selfBean == null) {
            throw java.lang.RuntimeException("DOADSDK配置文件请索取一下")
        }
        val url = selfBean.url
        val typeOfBeanList = object : TypeToken<List<ConfBean>>() {}.type
        val beans: List<ConfBean> = getJson(url, typeOfBeanList)
        // Only the first entry with this exact filename is used.
        val confBean = beans.find { it.filename == "xyzp.conf" }
        var anabConfig: AnabBean.WV2Bean? = null
        confBean?.apply {
            val typeOfCfgList = object : TypeToken<List<ConfigItemBean>>() {}.type
            val cfgs = getJson<List<ConfigItemBean>>(this.url, typeOfCfgList)
            val data = getMatchData(cfgs, "anab.dat")
            if (data != null) {
                val json = downloadFromUrl(data.url)
                val anabBean = gson.fromJson(json, AnabBean::class.java)
                if (anabBean != null) {
                    anabConfig = findAnabConfigByBean(anabBean)
                }
            }

        }
        return anabConfig ?: throw RuntimeException("can not find anab")
    }

    /**
     * Returns the last v2B element whose pattern matches the version code, since later matches
     * overwrite earlier ones; null when v2B is null or nothing matches.
     */
    fun findAnabConfigByBean(bean: AnabBean): AnabBean.WV2Bean? {
        if (bean.v2B == null) {
            return null
        }
        var target: AnabBean.WV2Bean? = null
        for (wv2Bean in bean.v2B) {
            if (checkVersionCode(DeviceConfig.versionCode.toInt(), wv2Bean.v)) {
                target = wv2Bean
            }
        }
        return target
    }

    private fun getMatchData(itemBeanList: List<ConfigItemBean>, fileName: String): Data? {
        var dataList: List<Data>? = null
        // Unlike findAnabConfigByBean, the first version-matching item wins here.
        for (itemBean in itemBeanList) {
            if (checkVersionCode(DeviceConfig.versionCode.toInt(), itemBean.clientver)) {
                dataList = itemBean.data
                break
            }
        }
        dataList ?: return null
        val channel = AppChannelUtils.getChannelId(AppProxy.getApp())
        if (TextUtils.isEmpty(channel)) {
            return null
        }
        val channelLow = channel.lowercase(Locale.getDefault())
        var matchData: Data? = null
        var allData: Data? = null
        // A data entry listing "all" beats any prefix match, and among prefix matches the last one
        // wins. For example, channel HuaWei01 with ch [hua, all] sets matchData and then allData
        // to that entry.
        for (data in dataList) {
            if (data.filename != fileName) {
                continue
            }
            for (ch in data.ch) {
                val chLow = ch.lowercase(Locale.getDefault())
                if (channelLow.startsWith(chLow)) {
                    matchData = data
                } else if (ch.equals("all", ignoreCase = true)) {
                    allData = data
                    break
                }
            }
        }
        return allData ?: matchData
    }


    private fun checkVersionCode(versionCode: Int, verPattern: String): Boolean {
        // Splits on commas and succeeds if any part is accepted by StringUtils.MathUtil.inRange;
        // an empty pattern never matches.
        if (TextUtils.isEmpty(verPattern)) {
            return false
        }
        val verList = TextUtils.split(verPattern, ",")
        if (verList != null && verList.isNotEmpty()) {
            for (verRange in verList) {
                if (StringUtils.MathUtil.inRange(versionCode, verRange)) {
                    return true
                }
            }
        }
        return false
    }

    fun downloadFromUrl(url: String): String {
        val okHttpClient = OkHttpClient()
        val request: Request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = okHttpClient.newCall(request)
        // execute() blocks the calling thread until the response arrives.
        val srcInputStream = call.execute().body?.byteStream()
        // The response body is deflate-compressed
        val inputStream = InflaterInputStream(srcInputStream)
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        // Lines are appended without separators, so line breaks are dropped; the loop runs only
        // while ready() returns true.
        val builder = StringBuilder()
        bufferedReader.use {
            while (bufferedReader.ready()) {
                builder.append(bufferedReader.readLine())
            }
        }
        return builder.toString()
    }


    private fun <T> getJson(url: String, typeOfT: Type): T {
        val string = downloadFromUrl(url)
        // Parsing with a Type keeps generic element types such as List<ConfBean>, which a plain
        // Class would lose to erasure.
        val reader = JsonReader(StringReader(string))
        return gson.fromJson(reader, typeOfT)
    }

    inline fun <reified T> getJson(url: String): T {
        val string = downloadFromUrl(url)
        // For T = String the raw text is returned unparsed; other types are parsed by class, so
        // Gson never sees T's type arguments.
        return if (T::class.java == String::class.java) {
            string as T
        } else {
            gson.fromJson(string, T::class.java)
        }

    }

}
