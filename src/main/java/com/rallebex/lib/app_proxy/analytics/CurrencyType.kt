/*
 * Lists the currencies a payment event can be tagged with; CNY is the default.
 */
package com.rallebex.lib.app_proxy.analytics

enum class CurrencyType {
    CNY, USD
}
