/*
 * Holds five values of possibly different types in a serializable data class. toString prints them
 * in parentheses in order, so (1, 2, 3, 4, 5) prints as "(1, 2, 3,4,5)".
 */
package com.rallebex.lib.app_proxy.analytics

import java.io.Serializable

data class FiveElement<out A, out B, out C, out D, out E>(
        val first: A,val second: B,val third: C,val fourth: D,val fifth: E
) : Serializable {

    /**
     * 返回一个字符串，其中包含全部五个元素的值
     * 按此顺序以圆括号表示
     */
    override fun toString(): String = "($first, $second, $third,$fourth,$fifth)"
}
