package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 所有请求到接口上面的参数的父类。
 * 可以在其中设置一些通用的属性，expandParams用于附加扩展参数。
 */
open class BaseSupplyBean(
    @SerializedName("expandParams")
    var expandParams: HashMap<String, Any?>? = null
)
