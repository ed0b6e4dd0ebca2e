/*
 * Converts text to and from Base64 through its UTF-8 bytes, encoding as one unbroken line. For
 * example, "hi" encodes to "aGk=".
 */
package com.jp.commonsdk.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 (standard alphabet, no line breaks) of UTF-8 text.
 */
public class Base64Utils {

    public static String encodeToString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeToString(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
