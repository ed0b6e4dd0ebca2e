/*
 * Titled description block that GameGoodItem embeds under the draw_desc key; show arrives as an
 * Int, not a Boolean.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

data class DrawDesc(@SerializedName("desc")
                    val desc: String,
                    @SerializedName("show")
                    val show: Int,
                    @SerializedName("title")
                    val title: String)
