/*
 * Groups two event data classes: one carries a login code string and the other an integer reason.
 */
package com.lanrenor.network.core.event

object LoginEvent {
    data class LoginGetCode(val code: String)
    data class AttrUpdate(val reason:Int)
}
