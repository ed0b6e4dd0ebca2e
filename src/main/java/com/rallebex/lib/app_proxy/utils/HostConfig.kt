package com.rallebex.lib.app_proxy.utils

object HostConfig {

    enum class HostType {
        CLEAN,
        VIDEO,
        VOICE_CHANGER,
        GAME
    }

    const val RALLEBEX_MOBILE_TEST = "test.first-host.example"
    const val RALLEBEX_MOBILE_PRODUCT = "api.first-host.example"

    const val DIANKE_MOBILE_TEST = "test.second-host.example"
    const val DIANKE_MOBILE_PRODUCT = "api.second-host.example"

    private var testHostName = RALLEBEX_MOBILE_TEST
    private var productHostName = RALLEBEX_MOBILE_PRODUCT

    /**
     * CLEAN, VIDEO and GAME share the first host pair. Only VOICE_CHANGER switches to the second.
     * Until this is called, the first pair is used.
     */
    fun setHost(hostType: HostType) {
        when(hostType) {
            HostType.CLEAN -> {
                testHostName = RALLEBEX_MOBILE_TEST
                productHostName = RALLEBEX_MOBILE_PRODUCT
            }
            HostType.VIDEO -> {
                testHostName = RALLEBEX_MOBILE_TEST
                productHostName = RALLEBEX_MOBILE_PRODUCT
            }
            HostType.VOICE_CHANGER -> {
                testHostName = DIANKE_MOBILE_TEST
                productHostName = DIANKE_MOBILE_PRODUCT
            }
            HostType.GAME -> {
                testHostName = RALLEBEX_MOBILE_TEST
                productHostName = RALLEBEX_MOBILE_PRODUCT
            }
        }
    }

    /**
     * The tracer host as a base URL (a setting, e.g. "http://127.0.0.1:18080/"); until it is set,
     * the product host over https.
     */
    private var hostUrl: String? = null

    @JvmStatic
    fun setHost(url: String) {
        hostUrl = url.trimEnd('/')
    }

    private fun base() = hostUrl ?: "https://$productHostName"

    /**
     * The URL is built on each call from the tracer host setting, else the product host, so it
     * follows the most recent setHost.
     */
    fun getQueryBySSidUrl(): String {
        return "${base()}/tracer/query"
    }

    fun getQueryByReyunUrl(): String {
        return "${base()}/tracer/reyun/query"
    }

    fun getQueryAuditorUrl(): String {
        return "${base()}/tracer/auditor"
    }

    fun getReportInfoUrl(): String {
        return "${base()}/tracer/report/info"
    }
}
