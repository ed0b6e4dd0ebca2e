/*
 * Tries three ways to get a MAC address and returns the first that is not blank: scan all network
 * interfaces for wlan0, look wlan0 up by name, then read the address from sysfs through a shell
 * command, with an eth0 file as last resort. The two interface routes share the byte-to-hex
 * formatter, and the file route uses the reader helpers.
 */
package com.rallebex.lib.app_proxy.utils;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 地址获取
 */
public class MkFromRy {
    public static String getLocalMacAddressForAndroid6() {
        String uniqueKey = getMacAddressFromInterfaces();
        if (!isNullOrEmpty(uniqueKey)) {
            return uniqueKey;
        }

        uniqueKey = getMacAddressByName();
        if (!isNullOrEmpty(uniqueKey)) {
            return uniqueKey;
        }

        uniqueKey = getMacAddressFromFile();
        return uniqueKey;
    }

    public static boolean isNullOrEmpty(String tmp) {
        // Whitespace-only strings count as empty, so a blank result moves on to the next source.
        return (tmp == null) || (tmp.trim().length() == 0);
    }

    //获取MacAddress 的方法
    public static String getMacAddressByName() {
        String mac = null;
        try {
            NetworkInterface nwi = NetworkInterface.getByName("wlan0");
            if (null != nwi) {
                byte[] macAddressBytes = nwi.getHardwareAddress();
                // A null hardware address makes the formatter throw, which the catch turns into
                // null; an empty array gives "".
                mac = ConvertMacAddressBytesToString(macAddressBytes);
            }
        } catch (Exception ex) {
            mac = null;
        }
        return mac;
    }

    private static String ConvertMacAddressBytesToString(byte[] macBytes) {
        StringBuilder macBuff = new StringBuilder();
        for (byte b : macBytes) {
            macBuff.append(String.format("%02X:", b));
        }
        if (macBuff.length() > 0) {
            macBuff.deleteCharAt(macBuff.length() - 1);
        }
        return macBuff.toString();
    }

    public static String getMacAddressFromInterfaces() {
        String macAddress = null, networkInterfaceName = "wlan0";
        NetworkInterface networkInterface = null;
        try {
            // Keeps scanning after a match, so the last wlan0 with a non-empty address wins, and
            // an exception keeps whatever was found before it.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                networkInterface = en.nextElement();
                if (networkInterface != null) {
                    byte[] bs = networkInterface.getHardwareAddress();
                    if (bs != null && bs.length != 0) {
                        String addr = ConvertMacAddressBytesToString(bs);
                        if (networkInterface.getName().equals(networkInterfaceName)) {
                            macAddress = addr;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return macAddress;
    }


    public static String getMacAddressFromFile() {
        String mac = "";
        Process pp = null;
        InputStreamReader ir = null;
        LineNumberReader input = null;

        try {
            // Runs cat in a child process and reads its standard output; the process is destroyed
            // in finally.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);

            // Only the first line is used, trimmed; no output at all leaves mac null.
            while (null != (mac = input.readLine())) {
                mac = mac.trim();
                break;
            }
        } catch (Exception e) {
            mac = null;
        } finally {
            try {
                if (input != null) input.close();
            } catch (Exception e) {
            }
            if (pp != null) pp.destroy();
        }

        if (null == mac || "".equals(mac)) {
            try {
                // 17 characters is six two-digit hex bytes plus five colons; a shorter file makes
                // substring throw and the result "".
                mac = loadFileAsString("/sys/class/net/eth0/address").toUpperCase(Locale.getDefault()).substring(0, 17);
            } catch (Exception e) {
                mac = "";
            }
        }

        // Never returns null: every failure ends as an empty string.
        if (null == mac || "".equals(mac)) {
            mac = "";
        }
        return mac;
    }


    /**
     * After a full read, closes the reader before returning the text.
     */
    public static String loadFileAsString(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    /**
     * Reads 4096-char chunks until read returns -1, appending only the part each read filled.
     */
    public static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }
}
