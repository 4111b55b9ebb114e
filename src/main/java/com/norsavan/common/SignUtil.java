/*
 * Builds and checks MD5 request signatures. getOrderByLexicographic sorts the map keys, joins them
 * as key=value pairs with '&' and appends the sign key. MD5 hashes that text as UTF-8 into
 * lowercase hex; getSign logs and returns the result, and validSign compares it with a supplied
 * signature.
 */
package com.norsavan.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.DigestException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignUtil {
    private static final Logger log = LoggerFactory.getLogger(SignUtil.class);
    private static Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * 验证签名
     */
    public static boolean validSign(Map<String, Object> map, String sign, String signKey) throws Exception {
        // A null sign is rejected. The comparison is case-sensitive, so an uppercase hex signature
        // never matches.
        if (sign!= null && sign.equals(getSign(map, signKey))) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * MD5加签
     */
    public static String getSign(Map<String, Object> map, String signKey) throws Exception{
        String sign = MD5(map, signKey);
        log.info("加密后: "+sign);
        return sign;
    }


    public static String MD5(Map<String, Object> map, String signKey) throws Exception {

        String plainText = getOrderByLexicographic(map, signKey);
        //日志中不输出密钥
        log.info("加密前 :" + getOrderByLexicographic(map, ""));
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(plainText.getBytes("UTF-8"));
            byte[] resultBytes = md5.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < resultBytes.length; i++) {
                // Masking with 0xFF maps each byte to 0-255; single-digit values get a leading 0,
                // so 0x0a becomes "0a", giving 32 characters for the 16 bytes.
                String hex = Integer.toHexString(resultBytes[i] & 0xFF);
                if (hex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            throw new DigestException("签名错误！");
        }
    }


    /**
     * 参数名升序排列
     */
    public static String getOrderByLexicographic(Map<String, Object> map, String signKey) throws Exception{
        StringBuilder paramStr = new StringBuilder();
        //所有参数名存入list中
        List<String> paramNames = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            paramNames.add(entry.getKey());
        }
        // Natural String order compares UTF-16 code units, so uppercase names sort before
        // lowercase ones.
        Collections.sort(paramNames);
        //组装参数和值
        for (String paramName : paramNames) {
            Object value = map.get(paramName);
            if (value == null) {
                // A null value contributes "name=", the same as an empty string, so null and ""
                // sign identically.
                paramStr.append(paramName).append("=").append("&");
            } else {
                paramStr.append(paramName).append("=").append(value).append("&");
            }
        }
        //删除最后一个&
        int index = paramStr.lastIndexOf("&");
        if (index > -1) {
            paramStr.deleteCharAt(index);
        }
        // The key follows the last value with no separator; an empty map yields the key alone.
        paramStr.append(signKey);

        return paramStr.toString();
    }


    public static void main(String[] args) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("key","123");
        map.put("value","");
        map.put("count",1);
        map.put("zn","sample");
        try {
            // With these entries and key K, the output is "count=1&key=123&value=&zn=sampleK".
            String content = SignUtil.getOrderByLexicographic(
                    map,"demoSignKey");
            System.out.println(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
