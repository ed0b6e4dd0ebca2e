/*
 * Gson-mapped user profile whose JSON keys differ from the Kotlin property names, with value-based
 * equality over all four fields.
 */
package com.lanrenor.network.core.model

import com.google.gson.annotations.SerializedName

class UserInfo(
    @SerializedName("member_id") var uid: Long,
    @SerializedName("nickname") var name: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("barrel") var barrel: Int
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // UserInfo.
        if (javaClass != other?.javaClass) return false
        other as UserInfo
        if (uid != other.uid) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        return barrel == other.barrel
    }

    override fun hashCode(): Int {
        // Combines the same four fields as equals with the usual 31 multiplier, so equal instances
        // always produce equal hash codes.
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + barrel
        return result
    }
}
