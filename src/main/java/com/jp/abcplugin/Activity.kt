/*
 * Declares an empty class named Activity, with no members and no behavior.
 */
package com.jp.abcplugin

class Activity
