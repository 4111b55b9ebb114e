package com.norsavan.common;

/**
 * 公共工具类，Utils.class.getResource("/")即类路径根目录，conf配置文件都在其下
 */
public class Utils {
}
