/*
 * Hands out one cached MMKVStorageImp per store name, including fixed "default" and "ads" stores
 * and per-user stores. Every lookup goes through pGetForName, so the same name always yields the
 * same instance.
 */
package com.rallebex.lib.app_proxy.storage

import com.rallebex.lib.app_proxy.utils.LogUtil
import java.util.concurrent.ConcurrentHashMap

object KvStorage {
    @JvmStatic
    val default: IKvStorage by lazy {
        getForName("default")
    }


    @JvmStatic
    val defaultAd: IKvStorage by lazy {
        LogUtil.i("kitt","game release")
        getForName(CONFIG_FILE_ADS)
    }

    /** 每个用户账号自定义存储类 */
    private const val CONFIG_FILE_USER = "config_"

    /** 独立的广告配置文件 **/
    private const val CONFIG_FILE_ADS = "ads"





    /** sp 缓存 */
    private val sLocaleSharedPrefs = ConcurrentHashMap<String, IKvStorage>()



    @JvmStatic
    fun getForUser(uid: Long): IKvStorage {
        // For example, uid 42 opens the store "config_42".
        return getForName(CONFIG_FILE_USER + uid)
    }


    @JvmStatic
    fun getForName(name: String): IKvStorage {
        return pGetForName(name)
    }

    private fun pGetForName(name: String): IKvStorage {
        var localeSharedPref: IKvStorage? = sLocaleSharedPrefs[name]
        if (localeSharedPref == null) {
            // On a cache miss, the lock and the second read keep two threads from each creating an
            // instance for one name.
            synchronized(sLocaleSharedPrefs) {
                localeSharedPref = sLocaleSharedPrefs[name]
                if (localeSharedPref == null) {
                    localeSharedPref = MMKVStorageImp(name)
                    sLocaleSharedPrefs[name] = localeSharedPref
                }
            }
        }
        return localeSharedPref!!
    }
}
