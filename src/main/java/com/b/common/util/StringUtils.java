/*
 * String helpers built on the platform default charset and regex, plus a nested check that reads a
 * single number or an inclusive "min-max" range from text and tests an int against it.
 */
package com.b.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final String TAG = "";
    private static final boolean DEBUG = false;

    /**
     * Decodes with the platform default charset, matching StringToByte only when both run with the
     * same default.
     */
    public static String byteToString(byte[] bArray) {
        return new String(bArray);
    }

    public static byte[] StringToByte(String str) {
        return str.getBytes();
    }
    /**
     * 只保留字母和下划线的字符串
     */
    public static String getInterceptStringNoNumber(String value){
        // Removes every character outside A–Z, a–z and underscore, so "ab_1c-2" becomes "ab_c".
        Pattern pattern = Pattern.compile("[^A-Za-z_]");
        return pattern.matcher(value).replaceAll("");
    }

    public static class MathUtil {
        /**
         * 判断是否在范围内，格式为3-7
         */
        public static boolean inRange(int cur, String str) {
            if (TextUtils.isEmpty(str))
                return false;

            try {
                // Only this branch trims, and the split pieces are not trimmed: "3-7" with cur 5
                // gives true, while " 3 - 7 " splits into "3 " and " 7", fails parsing and yields
                // false.
                if (str.contains("-")) {
                    String[] splits = TextUtils.split(str.trim(), "-");
                    if (splits.length == 2)
                        return inRange(cur, Integer.valueOf(splits[0]), Integer.valueOf(splits[1]));
                    else
                        return false;
                } else {
                    // With no dash the whole text must parse as one number, so " 5" throws
                    // NumberFormatException and the method returns false.
                    return cur == Integer.valueOf(str);
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }

        /**
         * 判断是否在范围内
         * @param cur
         * @param min
         * @param max
         */
        public static boolean inRange(int cur, int min, int max) {
            // Both ends are inclusive; when min is greater than max no value matches.
            return (cur >= min && cur <= max);
        }
    }
}
