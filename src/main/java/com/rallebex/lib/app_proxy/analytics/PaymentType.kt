/*
 * Lists the payment channels a payment event can name; weixinpay is the default.
 */
package com.rallebex.lib.app_proxy.analytics

enum class PaymentType {
    alipay, weixinpay, unionpay ,yeepay
}
