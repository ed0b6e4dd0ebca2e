/*
 * Shared string constants for color values used in configuration files; the transparent color is
 * written as "Empty".
 */
package com.re.co.contants;

/**
 *
 * @desc 配置文件常用字段
 */
public interface ConfigCons {
    String COLOR_WHITE = "White";
    String COLOR_BLACK = "Black";

    String COLOR_TRANSPARENT="Empty";
}
