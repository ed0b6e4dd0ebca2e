/*
 * Reads the current process name from /proc/self/cmdline, returning null when nothing could be
 * read or any error occurs.
 */
package com.rallebex.lib.app_proxy.utils;

import java.io.FileInputStream;

public class LinuxUtil {
    //获取当前进程的完整名称
    public static String getCurrentProcessName() {
        FileInputStream in = null;
        try {
            //文件的路径
            String fn = "/proc/self/cmdline";
            //读取文件
            in = new FileInputStream(fn);
            //buffer作为读取的缓存区，其长度为最大读取长度
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            //循环读取内容
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            //字节数组转化为字符串
            if (len > 0) {
                return new String(buffer, 0, len, "UTF-8");
            }
        } catch (Exception e) {

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
