/*
 * Sends synchronous JSON POST and GET calls through Retrofit and turns each reply into a typed
 * result. A POST body merges device and login fields, the caller's parameters and extension
 * parameters, and can AES-encrypt that JSON into an envelope that carries the app id. Replies are
 * parsed into BaseResult, whose server time sets the clock offset later used for the "stamp"
 * field, and a non-zero code becomes an ApiException. Listeners registered in the companion object
 * see each outgoing map and each result, once synchronously and once on the UI thread. Every
 * request must run off the UI thread.
 */
package com.lanrenor.network.core.model

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Base64

import com.b.common.util.AppChannelUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.storage.KvStorage
import com.rallebex.lib.app_proxy.utils.DeviceConfig
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.rallebex.lib.app_proxy.utils.ThreadChecker
import com.lanrenor.network.LoginManager
import com.lanrenor.network.NetCoinSdk
import com.lanrenor.network.core.managers.AppHandler
import com.lanrenor.network.core.managers.TimeManager
import com.lanrenor.network.core.net.retrofit.PrivateFiledConverterFactory
import com.lanrenor.network.core.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient<T>(private val URL: String, private val PARAMS: Map<String,Any>,private val entityType:Type) {

	/**
	 * Throws RuntimeException when the builder has no url, so a bad builder fails at construction
	 * time and not at request time.
	 */
	constructor(builder:ApiClientBuilder,entityType:Type) : this(
			builder.url?:throw RuntimeException("地址呢？"),
			builder.paramsMap,
			entityType
	)

	@SuppressLint("GetInstance")
	private fun encrypt(content:String):String{
		// A new Cipher is made on each call with the shared key and IV, and NO_WRAP keeps the
		// Base64 on one line so it fits inside a JSON string.
		val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
		cipher.init(Cipher.ENCRYPT_MODE, keySpec,ivSpec)
		val encryptedBytes = cipher.doFinal(content.toByteArray(Charset.forName("UTF-8")))
		return Base64.encodeToString(encryptedBytes,Base64.NO_WRAP)
	}


	@Throws(ApiException::class, HttpException::class)
	fun requestForAd(encrypt:Boolean){
		pRequest(encrypt,true)
	}

	@Throws(ApiException::class, HttpException::class)
	fun request(encrypt:Boolean,visitorReg:Boolean): T {
		try {
			return pRequest(encrypt,false)
		}catch (exception:ApiException) {
			// Codes -10000 and -101 log the user out on the UI thread and then tell the delegate,
			// unless visitorReg is set; the exception is rethrown in every case.
			if (!visitorReg) {
				when (exception.code) {
					-10000 -> {
						AppHandler.runUiThread {
							LoginManager.logout(true) {
								clientDelegate?.onLogout()
							}
						}
					}
					-101 -> {
						AppHandler.runUiThread {
							LoginManager.logout(true) {
								clientDelegate?.onLogout()
							}
						}
					}
				}
			}
			throw exception
		}
	}

	private fun to2AppLaunch(context:Context) {
		try {
			val packageInfo = context.packageManager.getPackageInfo(context.packageName,
					0)
			//获取指定包名的intent
			val intent = Intent(Intent.ACTION_MAIN, null)
			intent.addCategory(Intent.CATEGORY_LAUNCHER)
			intent.setPackage(packageInfo.packageName)
			//通过getPackageManager()的queryIntentActivities方法遍历
			val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
			// An empty list makes next() throw, which the catch below turns into a failure toast.
			val resolveInfo = resolveInfoList.iterator().next()

			val intentRun = Intent(Intent.ACTION_MAIN)
			intentRun.addCategory(Intent.CATEGORY_LAUNCHER)
			// NEW_TASK is needed because the context passed in may not be an Activity.
			intentRun.flags = Intent.FLAG_ACTIVITY_NEW_TASK

			//通过ComponentName指定类名
			intentRun.component = ComponentName(resolveInfo.activityInfo.packageName, resolveInfo
					.activityInfo.name)
			context.startActivity(intentRun)
			LogUtil.i("kitt", " $intentRun")
		} catch (e:Exception) {
			ToastUtil.showShort("启动失败")
		}
	}

	@Throws(ApiException::class, HttpException::class)
	fun get():T{
		// With the scalars converter the body arrives as raw text: it is returned as is when
		// entityType is String and parsed by Gson otherwise; an IOException becomes ApiException
		// with code 0 and an empty message.
		ThreadChecker.forbiddenOnUiThread()
		return try {
			LogUtil.i("kitt",">>>"+URL+"\n"+ gson.toJson(PARAMS))
			val response = ServiceHolder.API_SERVICE.baseGet(URL, PARAMS).execute()
			LogUtil.i("kitt","<<<" + response.code()+"  "+URL)
			if (response.isSuccessful) {
				// The cast is unchecked because T is erased, so the value is still the raw string
				// here.
				val entity: T = response.body() as T
				LogUtil.i("kitt","<<<$entity")
				if (String::class.java == entityType) {
					entity
				} else {
					gson.fromJson(entity as String?, entityType)
				}
			} else {
				throw HttpException(response)
			}
		} catch(e: IOException) {
			LogUtil.e("kitt", "[cache]", e)
			throw ApiException(0, "")
		}
	}



	@Throws(ApiException::class, HttpException::class)
	private fun pRequest(encrypt:Boolean,adReport:Boolean): T {
		ThreadChecker.forbiddenOnUiThread()
		LogUtil.i("kitt",">>>"+URL+"\n"+ gson.toJson(PARAMS))
		return try {
			// adReport picks both the service and the needReq flag passed to map2Data.
			val invocation = if (adReport)
				ServiceHolder.REPORT_SERVICE.postJsonSync(URL, map2Data(PARAMS,encrypt,false))
			else
				ServiceHolder.API_SERVICE.postJsonSync(URL, map2Data(PARAMS,encrypt,true))
			val response = invocation.execute()
			LogUtil.i("kitt","<<<" + response.code()+"  "+URL)
			if (response.isSuccessful) {
				val bodyString:String? = response.body()
				LogUtil.i("kitt","<<<$bodyString")
				when {
					// Ad reports skip parsing entirely and hand back an empty string as T.
					adReport -> "" as T
					else -> {
						val ret: BaseResult =gson.fromJson<BaseResult>(bodyString, BaseResult::class.java)
						ret.path=URL
						// Listeners and the delegate get the result before the code check, so they
						// also see error replies, and the offset below is updated even when the
						// call then fails.
						onRet(ret)
						// Server time (seconds) minus elapsed realtime gives the clock offset used for "stamp"
						PrivateFiledConverterFactory.setOffset(ret.time * 1000L-SystemClock.elapsedRealtime())
						TimeManager.setServerTime(ret.time * 1000L)
						if (ret.code!=0) {
							throw ApiException(ret.code, ret.message ?: "")
						}
						// A null data field becomes the text "null", which gives a null entity for
						// non-String types and the string "null" for String.
						val dataString = ret.data.toString()
						if (String::class.java == entityType) {
							dataString as T
						} else {
							gson.fromJson(dataString, entityType)
						}
					}
				}
			} else {
				throw HttpException(response)
			}
		} catch(e: IOException) {
			LogUtil.e("kitt", "[cache]", e)
			throw ApiException(0, "")
		} catch (e:JsonSyntaxException){
			throw e
		}
	}



	/**
	 * Later putAll calls overwrite earlier keys, so caller parameters replace device fields and
	 * extension parameters replace both; the !! makes a missing extensions object fail the request
	 * with NullPointerException.
	 */
	private fun map2Data(map:Map<String,Any>?,encrypt:Boolean,needReq:Boolean):String{
		val baseSend = BaseSend()
		val dataMap = HashMap<String,Any>()
		dataMap.putAll(getDeviceMap())
		if (null!=map) {
			dataMap.putAll(map)
		}
		dataMap.putAll(clientExtensions?.getExtensionsParams()!!)
		LogUtil.e(">>>公共参数：", ">>> $dataMap <<<")
		if (!encrypt) {
			// onReqSync listeners get the mutable map before it is serialized, so any fields they
			// add or change are sent.
			onReq(dataMap)
			return gson.toJson(dataMap)
		}
		onReq(dataMap)
		val json = gson.toJson(dataMap)
		// Only the merged JSON is encrypted; app_id travels beside it in plain text.
		baseSend.en_data=encrypt(json)
		baseSend.app_id=NetCoinSdk.config.appid
		return gson.toJson(baseSend)
	}

	@SuppressLint("HardwareIds")
	fun getIMEI():String?{
		var imei:String? = null
		val application = AppProxy.getApp()
		try {
			val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
			imei=telephonyManager.deviceId
		} catch (e:Exception) { }
		return imei
	}


	/**
	 * token, oaid and imei are added only when present, and the result is copied straight into a
	 * HashMap by map2Data.
	 */
	private fun getDeviceMap():Map<String,Any>{
		val installTime = TimeManager.getInstallTime()
		val currentTimeMillis = System.currentTimeMillis()
		val map =  WeakHashMap<String,Any>()
		val token = LoginManager.getToken()
		if (null!=token) {
			map.put("token", token)
		}
		map["app_id"] = NetCoinSdk.config.appid
		map["version"] = DeviceConfig.versionCode
		map["version_name"] = DeviceConfig.versionName
		map["os_version"] = DeviceConfig.osVersion
		map["device_id"] = DeviceConfig.androidId
		val oaid = KvStorage.getForName("config").getString("oaid", null)
		if (null!=oaid) {
			map.put("oaid",oaid)
		}
		val imei = getIMEI()
		if (null!=imei) {
			map.put("imei", imei)
		}
		map.put("model", DeviceConfig.model)
		map.put("manufacturer",DeviceConfig.manufacturer)
		map.put("dtu",AppChannelUtils.getChannelId(AppProxy.getApp()))
		// Seconds since install: installed 90,000 ms ago gives 90.
		map.put("install_time",(currentTimeMillis-installTime)/1000)
		// An offset below 1 means no server time has been seen yet, so the wall clock is used.
		// Otherwise, with server time 1,000 s seen at elapsedRealtime 200,000 ms the offset is
		// 800,000, and a later call at 260,000 ms sends (260,000 + 800,000) / 1000 = 1,060,
		// independent of the device clock.
		if (PrivateFiledConverterFactory.getOffset()<1L) {
			map["stamp"] = currentTimeMillis / 1000

		}else{
			map["stamp"] = (SystemClock.elapsedRealtime()+PrivateFiledConverterFactory.getOffset()) / 1000
		}
		return map

	}

	data class Anas(
		@SerializedName("event")
		val event:String,
		@SerializedName("values")
		val map: Map<String,Any>?
	)

	data class Common(
		@SerializedName("af_switch")
		val af_switch:Int,
		@SerializedName("anas")
		val ana: List<Anas>
	)

	/**
	 * Envelope for every non-ad POST reply; Gson sets fields by reflection, so the private setters
	 * don't block parsing, and path is filled in with the request URL before onRet.
	 */
	class BaseResult {
		@SerializedName("aduit")
		var aduit = 0
			private set

		@SerializedName("code")
		var code = 0

		@SerializedName("common")
		var common:Common? = null
			private set

		@SerializedName("data")
		var data:JsonObject?=null

		@SerializedName("message")
		var message:String? = null
			private set

		@SerializedName("time")
		var time:Long = 0L
			private set

		var path:String? = null

	}

	/**
	 * Envelope sent when encryption is on; the default app_id is always replaced in map2Data.
	 */
	private class BaseSend{
		@SerializedName("en_data")
		var en_data:String? = null


		@SerializedName("app_id")
		var app_id = 1
	}

	/**
	 * The Sync callbacks run on the request thread while the listener lock is held; the others are
	 * posted to the UI thread.
	 */
	interface BaseReqListener {
		fun onReqSync(data:MutableMap<String, Any>)
		fun onReq(data:Map<String, Any>)
		fun onRetSync(ret: BaseResult)
		fun onRet(ret: BaseResult)
	}

	companion object {

		private val gson = GsonBuilder().create()

		/**
		 * Both lazies read NetCoinSdk.config on first use, so the config must be set before the
		 * first request.
		 */
		private val clientDelegate: IApiClientDelegate? by lazy { NetCoinSdk.config.apiClientDelegate }

		private val clientExtensions: AbsApiClientExtensions? by lazy { NetCoinSdk.config.apiClientExtensions }

		/**
		 * Guarded by synchronizing on the list itself in add, remove and both notify paths.
		 */
		private val listeners = ArrayList<BaseReqListener>()

		private val keySpec: SecretKeySpec by lazy { SecretKeySpec(keyByte,"AES") }

		private val ivSpec: IvParameterSpec by lazy { IvParameterSpec(keyByte) }

		private val keyByte: ByteArray by lazy { "YOUR_AES_KEY_16B".toByteArray() }

		fun addBaseReqListener(lis:BaseReqListener){
			synchronized(listeners) {
				listeners.add(lis)
			}
		}

		private fun onReq(data:MutableMap<String, Any>){
			synchronized(listeners) {
				listeners.forEach {
					it.onReqSync(data)
					AppHandler.runUiThread {
						it.onReq(data)
					}
				}
			}
		}

		private fun onRet(ret: BaseResult){
			// The delegate is notified before any listener.
			clientDelegate?.onRet(ret)
			synchronized(listeners) {
				listeners.forEach {
					it.onRetSync(ret)
					AppHandler.runUiThread {
						it.onRet(ret)
					}
				}
			}
		}

		fun removeBaseReqListener(lis:BaseReqListener){
			synchronized(listeners) {
				listeners.remove(lis)
			}
		}
	}
	/**
	 * Built on first access, so config.host is read then; httpClient is a getter, so each service
	 * gets its own OkHttpClient sharing one cache directory, and the declaration order causes no
	 * init problem.
	 */
	private object ServiceHolder {
		val API_SERVICE = Retrofit.Builder().baseUrl(NetCoinSdk.config.host).client(httpClient).addConverterFactory(
				ScalarsConverterFactory.create()).build().create(IApiService::class.java)
		val REPORT_SERVICE = Retrofit.Builder().baseUrl("http://collector.example").client(httpClient).addConverterFactory(
				ScalarsConverterFactory.create()).build().create(IApiService::class.java)

		private val httpClient: OkHttpClient
			get(){
				val cacheFile = File(AppProxy.getClient().application.cacheDir, "cache")
				// 1024 * 1024 * 50 = 52,428,800 bytes of disk cache.
				val cache = Cache(cacheFile, (1024 * 1024 * 50).toLong())
				return OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).
				readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).cache(cache).build()
			}
	}
}
