/*
 * Converts coin amounts to money at 10000 coins per unit, formats counts of seconds as clock
 * strings, and does BigDecimal arithmetic for money and progress ratios. Every function is
 * stateless.
 */
package com.lanrenor.network.core.utils

import java.math.BigDecimal

object FormatUtil {
    const val EXCHANGE = 10000f // 汇率

    /**
     * Truncates to whole cents: 12345 coins gives 123 cents, shown as "1.23". Above 10000 units it
     * shows whole ten-thousands, e.g. 25000000 cents gives "25万". Zero or negative gives "0".
     */
    fun coin2MoneyString(coins: Long): String {
        // 保留两位小数
        val coin = (coins * 100 / EXCHANGE).toInt()
        return if (coin > 0) {
            val money = coin.toFloat() / 100L
            if (money > 10000) {
                "${(coin / 1000000)}万"
            } else {
                "$money"
            }


        } else {
            "0"
        }
    }

    /**
     * Both strings must parse as decimals. setScale(2) without a rounding mode throws
     * ArithmeticException if the difference needs more than two decimals.
     */
    fun moneyReduce(money1: String, money2: String): String {
        //小数相加减，转BigDecimal使用，实例化的时候一定要用string类型，不要传入Double类型，否则得不到正确结果
        return BigDecimal(money1).subtract(BigDecimal(money2)).setScale(2).toString()
    }


    /**
     * The result keeps four decimals rounded half up; a zero divisor or unparsable input yields 0
     * instead of throwing.
     */
    fun moneyDivision(money1: String, money2: String): BigDecimal {
        return try {
            BigDecimal(money1).divide(BigDecimal(money2), 4, BigDecimal.ROUND_HALF_UP)
                .setScale(4, BigDecimal.ROUND_HALF_UP)
        } catch (e: Exception) {
            BigDecimal(0)
        }

    }

    fun time2min(timeSec: Long): String {
        return (timeSec / 60).toString()
    }

    /**
     * time is in seconds: 3725 gives "01:02:05", and 125 gives "02:05" because the shorter pattern
     * ignores the third argument. Anything above 86400 is capped at "24:00:00".
     */
    fun time2String(time: Long): String {
        return if (time <= 0) {
            "00:00"
        } else if (time > 24 * 60 * 60) {
            "24:00:00"
        } else {
            val partHour: Long = 60 * 60 // 小时为期单位的跨度
            val hour: Long = time / partHour
            val min = time % partHour / 60 // 分钟为期单位的跨度
            val sec = time % 60
            String.format(
                if (hour > 0) "%02d:%02d:%02d" else "%02d:%02d",
                if (hour > 0) hour else min,
                if (hour > 0) min else sec,
                sec
            )
        }
    }

    /**
     * Splits time the same way as time2String but labels the units in Chinese; the two
     * out-of-range results keep the colon form.
     */
    fun time2StringWithChinese(time: Long): String {
        return if (time <= 0) {
            "00:00"
        } else if (time > 24 * 60 * 60) {
            "24:00:00"
        } else {
            val partHour: Long = 60 * 60 // 小时为期单位的跨度
            val hour: Long = time / partHour
            val min = time % partHour / 60 // 分钟为期单位的跨度
            val sec = time % 60
            String.format(
                if (hour > 0) "%02d时%02d分%02d秒" else "%02d分%02d秒",
                if (hour > 0) hour else min,
                if (hour > 0) min else sec,
                sec
            )
        }
    }

    /**
     * The ratio keeps two decimals with ties rounded down, e.g. 1 of 3 gives 0.33; a zero on
     * either side gives 0.0.
     */
    fun calculateProgress(value1: Int, value2: Int): Double {
        if (value1 == 0 || value2 == 0) {
            return 0.0
        }

        return try {
            BigDecimal(value1).divide(BigDecimal(value2), 2, BigDecimal.ROUND_HALF_DOWN).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    fun calculateProgress(value1: Long, value2: Long): Double {
        if (value1 == 0L || value2 == 0L) {
            return 0.0
        }

        return try {
            BigDecimal(value1).divide(BigDecimal(value2), 2, BigDecimal.ROUND_HALF_DOWN).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Numeric form of coin2MoneyString without the formatting: 12345 coins gives 1.23.
     */
    fun coin2Money(coins: Long): Float {
        // 保留两位小数
        val coin = (coins * 100 / EXCHANGE).toInt()
        return coin.toFloat() / 100L
    }
}
