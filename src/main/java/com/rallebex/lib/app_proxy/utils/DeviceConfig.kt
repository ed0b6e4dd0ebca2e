/*
 * Collects device and app identifiers behind one object of static accessors: a MAC address read by
 * a route chosen from the SDK level, an OAID from MMKV, an IMEI, the Android ID, build and package
 * details, and an MD5 of the first signing certificate. The IMEI passes through three tiers in
 * order: an in-memory field, then KvStorage, then the TelephonyManager. A value found at the last
 * tier is written back to the first two. The lazy properties compute once per process on first
 * read, and several of them read AppProxy's client or app at that moment. Many lookups catch their
 * exceptions and fall back to an empty string.
 */
package com.rallebex.lib.app_proxy.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.b.common.mmkv.DefaultMMKV
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.storage.KvStorage
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.UnsupportedEncodingException
import java.net.NetworkInterface
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale

object DeviceConfig {

    @JvmStatic
    fun getMac(context: Context): String {
        val sdkVersion: Int = Build.VERSION.SDK_INT
        LogUtil.i("kittcc", sdkVersion.toString())
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getMacDefault(context)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        ) {
            return getMacAddress()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getMacFromHardware()
        } else {
            return ""
        }
    }


    @JvmStatic
    fun getOaid(): String {
        // A missing stored value comes back as an empty string rather than null, so callers need
        // only test for empty.
        return DefaultMMKV.decodeString("device_oaid").let {
            // 全零的 OAID 视为无效
            if ("00000000-0000-0000-0000-000000000000" == it || it == null) {
                return@let ""
            } else {
                return@let it
            }
        }
    }

    private fun getMacDefault(context: Context): String {
        var mac: String
        val wifi =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var info: WifiInfo? = null
        // connectionInfo can throw, so the exception is caught and a null info then yields an
        // empty string.
        try {
            info = wifi.connectionInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (info == null) {
            return ""
        }
        mac = info.macAddress
        // Upper-casing with the English locale keeps the hex letters in the same case as the
        // output of getMacFromHardware.
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.uppercase(Locale.ENGLISH)
        }
        return mac
    }

    /**
     * Android 6.0 上通过读取 wlan0 的 address 文件获取Mac地址
     * @return
     */
    private fun getMacAddress(): String {
        var macSerial: String? = null
        var str = ""
        try {
            val pp = Runtime.getRuntime().exec(
                "cat /sys/class/net/wlan0/address"
            )
            val ir = InputStreamReader(pp.inputStream)
            val input = LineNumberReader(ir)
            // Only the first line the command prints is kept, trimmed of spaces and control
            // characters. If nothing is printed or an IOException occurs, the result is empty.
            while (null != str) {
                str = input.readLine()
                if (str != null) {
                    macSerial = str.trim { it <= ' ' } // 去空格
                    break
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return macSerial ?: ""
    }

    /**
     * Android 7.0之后获取Mac地址
     * 遍历循环所有的网络接口，找到接口是 wlan0
     */
    private fun getMacFromHardware(): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (nif.name.equals("wlan0", ignoreCase = true)) {
                    // A wlan0 interface with no hardware address ends the search with an empty
                    // string.
                    val macBytes = nif.hardwareAddress ?: return ""
                    val macBuilder = StringBuilder()
                    for (b in macBytes) {
                        // Each byte becomes two upper-case hex digits and a colon, so bytes 0x02,
                        // 0xAB give "02:AB:". The trailing colon is then removed to give "02:AB".
                        macBuilder.append(String.format("%02X:", b))
                    }
                    if (!TextUtils.isEmpty(macBuilder)) {
                        macBuilder.deleteCharAt(macBuilder.length - 1)
                    }
                    return macBuilder.toString()
                }
            }
        } catch (e: Exception) {
            LogUtil.e("kittcc", "", e)
        }
        return ""
    }


    @JvmStatic
    fun md5(string: String): String {
        var hash: ByteArray
        try {
            val instance = MessageDigest.getInstance("MD5")
            hash = instance.digest(string.toByteArray(charset("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            // Both failures are rethrown unchecked instead of returning a value, so callers never
            // receive a partial hash.
            throw RuntimeException("Huh, MD5 should be supported?", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("Huh, UTF-8 should be supported?", e)
        }
        val hex = StringBuilder(hash.size * 2)
        for (b in hash) {
            // Masking maps a signed byte into 0..255. Values below 16 get a leading zero, so 0x0A
            // becomes "0a". A 16-byte digest therefore gives 32 lowercase hex characters.
            val i = b.toInt() and 0xFF
            if (i < 16) hex.append("0")
            hex.append(Integer.toHexString(i))
        }
        return hex.toString()
    }

    /**
     * Holds the IMEI for the process. It is set only once a non-empty value is found, so a failed
     * lookup is tried again on the next call.
     */
    private var sImei: String? = null

    @JvmStatic
    fun getIMEI(): String {
        // 首先尝试静态内存
        val cachedImei = sImei
        if (cachedImei != null) {
            return cachedImei
        }

        // 其次尝试本地文件
        var imei = KvStorage.default.getString("device_imei", "")
        // While the stored value is empty, every call makes a live read. Storage and memory are
        // updated only when that read returns a non-empty value.
        if (imei.isNullOrEmpty()) {

            // 走最后的手段，去获取IMEI
            imei = loadImei()
            if (!imei.isNullOrEmpty()) {
                // 文件和内存更新。
                KvStorage.default.setString("device_imei", imei)
                sImei = imei
            }
        } else {
            sImei = imei
        }

        return imei ?: ""
    }

    fun loadImei(): String? {
        val app = AppProxy.getApp()
        try {
            val telephonyManager =
                app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var imei: Any?
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                imei = telephonyManager.deviceId
            } else {
                imei = telephonyManager.javaClass.getMethod("getImei").invoke(telephonyManager)
                if (imei != null) {
                    imei = imei.toString()
                }
            }
            return imei as? String
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    val androidId: String by lazy {
        // Computed once, so a failure or a missing id stays as an empty string for the life of the process.
        try {
            Settings.Secure.getString(
                AppProxy.getClient().applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    val manufacturer: String by lazy { Build.MANUFACTURER }
    @JvmStatic
    val model: String by lazy { Build.MODEL }

    @JvmStatic
    val osVersion: Int by lazy { Build.VERSION.SDK_INT }

    @JvmStatic
    private val packageInfo: PackageInfo by lazy {
        val context = AppProxy.getClient().applicationContext
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    @JvmStatic
    val versionCode: Long by lazy {
        // From Android P the long version code is used. Older releases widen the int code to a
        // Long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    @JvmStatic
    val versionName: String by lazy {
        packageInfo.versionName ?: ""
    }

    @JvmStatic
    val sign: String by lazy {
        try {
            val packageManager = AppProxy.getClient().applicationContext.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                AppProxy.getApp().packageName,
                PackageManager.GET_SIGNATURES
            )

            val signatures: Array<Signature>? = packageInfo.signatures
            if (signatures != null && signatures.isNotEmpty()) {
                return@lazy md5(signatures[0].toCharsString())
            } else {
                LogUtil.i("kitt", "没签名?")
            }
        } catch (e: Exception) {
            LogUtil.e("kitt", "", e)
        }
        ""
    }

}
