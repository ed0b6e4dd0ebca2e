/*
 * Declares an empty singleton object with no members or state.
 */
package com.lanrenor.network

object TestA
