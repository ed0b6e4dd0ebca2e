/*
 * Hashes a stream or a file with MD5 and writes the 16-byte digest as lowercase hex. The File
 * overload opens the file, passes the stream to the InputStream overload and closes it afterwards.
 * Either overload returns an empty string when reading or hashing fails.
 */
package com.b.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file's bytes as 32 lowercase hex characters; an empty string when it can't be read.
 */
public class EncoderUtils {

    public static String getFileMd5(InputStream in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                digest.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps each byte's leading zero, so byte 0x0a becomes "0a" and 16 bytes give
                // 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return getFileMd5(in);
        } catch (IOException e) {
            return "";
        }
    }
}
