/*
 * Finds the device's Wi-Fi MAC address as text: from API 23 it first reads the hardware address of
 * the wlan0 network interface, and if that yields nothing, on any API level, it asks WifiManager
 * for the connection's MAC. Returns null when both routes fail.
 */
package com.rallebex.lib.app_proxy.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.rallebex.lib.app_proxy.app.AppProxy;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取mac
 */
public class MkFromFinder {
    /**
     * 获取设备Mac地址
     *
     * @return 地址
     */
    public static final String getMac() {
        String mac = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaceEnumeration != null && networkInterfaceEnumeration.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                    if ("wlan0".equals(networkInterface.getName())) {
                        byte[] data = networkInterface.getHardwareAddress();
                        if (data != null && data.length > 0) {
                            StringBuilder macBuff = new StringBuilder();
                            for (byte element : data) {
                                // %02X prints each byte as two uppercase hex digits, taking a
                                // negative byte as unsigned, so -1 gives "FF" and 10 gives "0A".
                                macBuff.append(String.format("%02X:", element));
                            }
                            if (macBuff.length() > 0) {
                                // Drops the trailing colon left after the last byte.
                                macBuff.deleteCharAt(macBuff.length() - 1);
                            }
                            mac = macBuff.toString();
                            break;
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }

        // Also reached when the interface scan threw SocketException or found no wlan0 address.
        if (TextUtils.isEmpty(mac)) {
            WifiManager wifiManager = null;
            try {
                wifiManager = (WifiManager) AppProxy.getApp().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    mac = wifiInfo.getMacAddress();
                }

            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        return mac;
    }

}
