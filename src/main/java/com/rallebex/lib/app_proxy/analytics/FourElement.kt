/*
 * Holds four values of possibly different types in a serializable data class. toString prints them
 * in order, so (1, 2, 3, 4) prints as "(1, 2, 3,4)".
 */
package com.rallebex.lib.app_proxy.analytics

import java.io.Serializable

data class FourElement<out A, out B, out C, out D>(
        val first: A,val second: B,val third: C,val fourth: D
) : Serializable {

    /**
     * 返回一个字符串，其中包含全部四个元素的值
     * 按此顺序以圆括号表示
     */
    override fun toString(): String = "($first, $second, $third,$fourth)"
}
