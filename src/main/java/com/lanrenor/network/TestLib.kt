/*
 * A singleton whose one method prints a fixed greeting to standard output.
 */
package com.lanrenor.network

object TestLib {
    fun testMethod() {
        println(">>> TestLib Hello <<<")
    }
}
