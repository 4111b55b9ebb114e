/*
 * Decodes image bytes, resizes them to the given width and height, and returns the result encoded
 * in the given format as base64, all through hutool's ImgUtil.
 */
package com.norsavan.common;

import cn.hutool.core.img.ImgUtil;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 图片缩放为width x height，按format格式编码后转为base64字符串
     */
    public static String getBase64ScalePicStr2(byte[] data, int width, int height, String format) {
        return ImgUtil.toBase64(ImgUtil.scale(ImgUtil.toImage(data), width, height), format);
    }
}
