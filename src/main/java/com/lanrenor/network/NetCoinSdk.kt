/*
 * Singleton entry point for the SDK. init stores the configuration, registers a login listener
 * that only logs, and hooks activity lifecycle callbacks on the app; getApi then returns the
 * shared NetCoinImp as ICoin. getICoin reaches the same lazily created NetCoinImp, so getApi and
 * NetCoinSdkIn share one callback holder. The lifecycle observer tracks created and started
 * activities, mirrors created ones into CoinActivityManager, and switches backgroundRun between
 * foreground and background. init must run before getApi.
 */
package com.lanrenor.network

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.rallebex.lib.app_proxy.analytics.Analytics
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.storage.KvStorage
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.lanrenor.network.core.managers.CoinActivityManager
import com.lanrenor.network.core.model.AbsApiClientExtensions
import com.lanrenor.network.core.model.DefaultApiClientDelegateImpl
import com.lanrenor.network.core.model.DefaultApiClientExtensionsImpl
import com.lanrenor.network.core.model.IApiClientDelegate
import com.lanrenor.network.core.mvp.AbsMvpActivityProxy

import kotlin.Lazy
import kotlin.jvm.JvmStatic
import kotlin.random.Random

object  NetCoinSdk {

    /**
     * Assigned by pInit; because it is lateinit, reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: NetCoinConfig

    /**
     * Flipped to true by init; getApi checks it.
     */
    private var inited:Boolean = false

    // true while no activity of the app is started
    private var backgroundRun:Boolean = true

    /**
     * Skips the inited check, so internal callers such as NetCoinSdkIn can reach the instance even
     * before init.
     */
    internal fun getICoin():ICoin{
        return iCoinDelegate.value
    }

    /**
     * Created on first access and shared by getApi and getICoin; lazy's default synchronized mode
     * yields one instance even on concurrent first calls.
     */
    private val iCoinDelegate: Lazy<NetCoinImp> =  lazy {
        NetCoinImp()
    }

    @JvmStatic
    fun getApi():ICoin{
        if (!inited){
            throw  RuntimeException("call init first")
        }
        return getICoin()
    }

    /**
     * When the caller passes none, the defaults supply DefaultApiClientExtensionsImpl and
     * DefaultApiClientDelegateImpl. Calling init again rebuilds config, passes another listener to
     * LoginManager and registers another lifecycle observer.
     */
    fun init(appid:Int,host:String,wechatKey:String,visitorSupport:Boolean,
             apiClientExtensions:AbsApiClientExtensions = DefaultApiClientExtensionsImpl(),
             apiClientDelegate:IApiClientDelegate = DefaultApiClientDelegateImpl()){
        pInit(appid,host,wechatKey,visitorSupport,apiClientExtensions,apiClientDelegate)
        // Set last, so the flag becomes true only once pInit has returned without throwing.
        inited = true
    }

    private fun pInit(appid:Int,host:String,wechatKey:String,visitorSupport:Boolean,
                      apiClientExtensions:AbsApiClientExtensions,
                      apiClientDelegate:IApiClientDelegate){
        // Bundles every argument except visitorSupport, which goes to NetKunEnv instead.
        config = NetCoinConfig(appid,host,wechatKey,apiClientExtensions,apiClientDelegate)
        NetKunEnv.VISITOR_SUPPORT =  visitorSupport
        LogUtil.i("cherry","KunEnv.VISITOR_SUPPORT ${NetKunEnv.VISITOR_SUPPORT}")
        // Both results are discarded; regLife below also relies on AppProxy.getApp() returning the
        // Application.
        Analytics.instance
        AppProxy.getApp()

        // Every method of this listener only logs and changes no SDK state.
        LoginManager.addLoginChangeListener(object : LoginManager.LoginChange{
            override fun onLogin(uid: Long, newUser: Boolean, bind: Boolean) {
                LogUtil.i("kitt","onLogin $uid $newUser $bind")
            }

            override fun onBindWeChat(uid: Long) {
                LogUtil.i("kitt","$uid")
            }

            override fun onUnBindWeChat(uid: Long) {
                LogUtil.i("kitt","$uid")
            }

            override fun onLogout(uid: Long) {
               LogUtil.i("kitt","onLogout $uid")
            }
        })
        // Registered last, so activities created before init are never added to createSet or
        // CoinActivityManager.
        regLife()
    }

    private fun initRedPackageRandom(){
        val random = (1..2).random(Random)
        Analytics.instance.recordEvent("Activity_create__MainActivity",
            "name" to "init_red_package_random",
            "attr_int_id" to random)
        KvStorage.default.setInt("red_package_random", random)
    }

    private fun regLife(){
        AppProxy.getApp().registerActivityLifecycleCallbacks(object :Application.ActivityLifecycleCallbacks{
            // Holds activities between onStart and onStop; when it empties, backgroundRun becomes
            // true.
            private val startSet = HashSet<Activity>()
            // Holds activities between onCreate and onDestroy; when it empties, backgroundRun also
            // becomes true.
            private val createSet = HashSet<Activity>()
            // The lookups below forward a lifecycle event only when this map has an entry for the
            // activity; onActivityDestroyed removes that entry.
            private val proxyList = HashMap<Activity,AbsMvpActivityProxy>()

            // CoinActivityManager gets the activity here and loses it in onActivityDestroyed, so
            // it covers the same span as createSet.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                LogUtil.i("kitt","Created = ${activity.javaClass.simpleName}")
                createSet.add(activity)
                CoinActivityManager.addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                LogUtil.i("kitt","onStart = ${activity.javaClass.simpleName}")
                startSet.add(activity)


                // With no proxy for the activity nothing is forwarded; resume, pause, stop and
                // destroy repeat this null-safe lookup.
                val bizProxy = proxyList[activity]
                bizProxy?.run {
                    this.onStart()
                }
                // Any start, first or later, puts the app in the foreground state.
                if(NetCoinSdk.backgroundRun){
                    NetCoinSdk.backgroundRun = false
                }

            }

            override fun onActivityResumed(activity: Activity) {
                val bizProxy = proxyList[activity]
                bizProxy?.run {
                    this.onResume()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                val bizProxy = proxyList[activity]
                bizProxy?.run {
                    this.onPause()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startSet.remove(activity)

                // When switching from activity A to B, B's onStart runs before A's onStop, so
                // startSet still holds B and backgroundRun stays false; only the stop of the last
                // started activity sets it to true.
                if(startSet.isEmpty()){
                    LogUtil.i("kitt","Stopped = ${activity.javaClass.simpleName}")
                    if(!NetCoinSdk.backgroundRun){
                        NetCoinSdk.backgroundRun = true
                    }
                }
                val bizProxy = proxyList[activity]
                bizProxy?.run {
                    this.onStop()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                createSet.remove(activity)
                LogUtil.i("kitt","Destroyed = ${activity.javaClass.simpleName}")
                // Marks the background state once no created activity is left, even if startSet
                // was not emptied by an onStop first.
                if(createSet.isEmpty()){
                    LogUtil.i("kitt","全部关闭")
                    if(!NetCoinSdk.backgroundRun){
                        NetCoinSdk.backgroundRun=true
                    }
                }
                // The entry is removed before the proxy's onDestroy is called, so the map drops it
                // even if onDestroy throws.
                val bizProxy = proxyList[activity]
                bizProxy?.run {
                    proxyList.remove(activity)
                    this.onDestroy()
                }

                // Runs after proxy teardown, making removal from CoinActivityManager the last step
                // for this activity.
                CoinActivityManager.removeActivity(activity)
            }


        })
    }

}
