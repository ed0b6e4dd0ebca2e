package com.lanrenor.network

import android.provider.Settings
import com.lanrenor.network.core.managers.UploadManager
import com.rallebex.lib.app_proxy.app.AppProxy
import com.stubserver.StubServer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.zip.ZipInputStream

/** The host as UrlInterface joins it with paths that begin with /. */
const val COIN_HOST = "http://127.0.0.1:18080"

/**
 * The SDK as a host app starts it, against the stand-in server, with no login in memory (the JVM
 * keeps the SDK's objects from one test to the next; each test has fresh storage).
 */
fun startCoinSdk(visitorSupport: Boolean = true): StubServer {
    // The device's id, the one every test gives it: DeviceConfig keeps the first it reads for the run.
    Settings.Secure.putString(AppProxy.getApp().contentResolver, Settings.Secure.ANDROID_ID, "5eaf00d15eaf00d1")
    val stub = StubServer.start()
    LoginManager.logout(true)
    NetCoinSdk.init(10001, COIN_HOST, "wx-key", visitorSupport)
    stub.clearRequests()
    return stub
}

/** A blocking SDK call on a worker thread, as a host app makes it; the main thread runs meanwhile. */
fun <T> work(block: () -> T): T {
    val result = CompletableFuture.supplyAsync(block)
    while (!result.isDone) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
    ShadowLooper.idleMainLooper()
    try {
        return result.get()
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
}

fun StubServer.paths(): List<String> = getRequests().map { it.path }

fun StubServer.sent(path: String): StubServer.Request = getRequests().last { it.path == path }

/** The log folder UploadManager zips: the one it fixed on first use (its lazy keeps the run's first Application). */
fun uploadLogFolder(): File = UploadManager::class.java.getDeclaredField("logFolder\$delegate")
    .apply { isAccessible = true }.get(null).let { (it as Lazy<*>).value as File }

/** The names in the zip archive that a URL serves. */
fun zipEntries(url: String): List<String> =
    ZipInputStream(URL(url).openStream()).use { zip -> generateSequence { zip.nextEntry }.map { it.name }.toList() }
