/*
 * Zips the app's log folder, fetches temporary storage credentials from the backend, uploads the
 * archive to Alibaba Cloud OSS and returns its CDN address. uploadLog drives the whole sequence.
 * putObject is the SDK's blocking call, so the upload belongs off the main thread. The TokenInfo
 * response supplies every OSS parameter: credentials, endpoint, bucket, path and domain.
 */
package com.lanrenor.network.core.managers

import android.app.Application
import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.annotations.SerializedName
import com.rallebex.lib.app_proxy.app.AppProxy
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.lanrenor.network.BuildConfig
import com.lanrenor.network.api.AddExpandParams
import com.lanrenor.network.api.UrlInterface
import com.lanrenor.network.api.bean.UpLoadTokenRequestBean
import com.lanrenor.network.core.model.ApiClientBuilder
import com.lanrenor.network.core.utils.ZipUtil
import java.io.File

object UploadManager {

    init {
        // Verbose SDK logging is turned on only in debug builds.
        if (BuildConfig.DEBUG) {
            OSSLog.enableLog()
        }
    }


    /**
     * Evaluated once: if no Application exists at first access, the value stays null and zipLog
     * returns null from then on.
     */
    private val logFolder by lazy {

        val app: Application? = AppProxy.getApp()

        app?.let {
            File(it.filesDir, "log")
        }
    }

    private fun zipLog(): File? {
        val folder = logFolder
        folder ?: return null
        // The archive sits beside the log folder, not inside it, so it is not zipped into itself.
        val out = File(folder.parentFile, "log.zip")
        return try {
            ZipUtil.zip(folder, out, null)
            out
        } catch (e: Exception) {
            LogUtil.e("kitt", "[cached]", e)
            null
        }
    }

    @Throws(ClientException::class, ServiceException::class)
    fun uploadLog(): String {
        val file: File = zipLog() ?: throw RuntimeException("要上传啥？")
        LogUtil.i("kitt", file.absolutePath + " " + file.length())
        val suffix = file.name
        if (!suffix.contains(".")) {
            throw RuntimeException("这是啥文件啊？")
        }
        val bean = UpLoadTokenRequestBean()
        // The token request is built from a default UpLoadTokenRequestBean, plus any expand params
        // that bean carries.
        val info = ApiClientBuilder.builder()
            .url(UrlInterface.GET_UPLOAD_TOKEN)
            .param("event_id", bean.event_id)
            .param("file_suf", bean.file_suf)
            .apply {
                bean.expandParams?.let {
                    AddExpandParams.addParams(this, it)
                }
            }
            .build(TokenInfo::class.java)
            .request(false, true)!!
        val context: Context = AppProxy.getApp()
        val accessKeyId = info.access_key
        val accessKeySecret = info.access_secret
        val securityToken = info.security_token

        // Replaces the expiration with the server-issued value, so the SDK knows when these
        // temporary credentials lapse.
        val provider = object : OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
            override fun getFederationToken(): OSSFederationToken {
                val federationToken = super.getFederationToken()
                federationToken.expiration = info.expiration
                return federationToken
            }
        }
        val oss = OSSClient(context, info.endpoint, provider)
        // Path and name are joined with no separator, so file_path must end with a slash if it
        // names a folder: "logs/" and "a.zip" give "logs/a.zip".
        val uploadFilePath = info.file_path + info.file_name
        LogUtil.i("kitt", uploadFilePath)
        val put = PutObjectRequest(info.bucket_name, uploadFilePath, file.absolutePath)

        // Failures throw ClientException or ServiceException. The status code is only logged and
        // not checked.
        val putResult = oss.putObject(put)
        LogUtil.i("kitt", putResult.statusCode.toString())
        // A slash is inserted here, so cdn_domain is expected to have no trailing slash.
        return info.cdn_domain + "/" + uploadFilePath
    }

    /**
     * JSON names differ from some property names, so the SerializedName values are what must match
     * the backend.
     */
    private data class TokenInfo(
        @SerializedName("access_key_id")
        val access_key: String,
        @SerializedName("access_key_secret")
        val access_secret: String,
        @SerializedName("security_token")
        val security_token: String,
        @SerializedName("file_name")
        val file_name: String,
        @SerializedName("file_path")
        val file_path: String,
        @SerializedName("endpoint")
        val endpoint: String,
        @SerializedName("bucket_name")
        val bucket_name: String,
        @SerializedName("expiration")
        val expiration: Long,
        @SerializedName("cdn_domain")
        val cdn_domain: String
    )

}
