/*
 * Builds request signatures. Parameter maps are converted to Map<String,Object> and sorted by key
 * into a key=value query string. That string is extended with timestamp, nonceStr and key, then
 * hashed with MD5 into 32 hex digits. sign chains sortQueryParamString and signature, and md5
 * returns an empty string if hashing fails.
 */
package com.bravodex.meetingdemo.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignatureUtil {

    //自己的密钥
    private static final String privateKey ="";

    /**
     * 将map<String,String[]>转换成map<String,Object>格式
     */
    public static Map<String,Object> switchMap(Map<String,String[]> map){
        Map<String,Object> data =new HashMap<>();
        Iterator<Map.Entry<String, String[]>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String[]> entry = it.next();
            // Only the first value of each array is kept, and an empty array throws
            // ArrayIndexOutOfBoundsException.
            data.put(entry.getKey(),entry.getValue()[0]);
        }
        return data;
    }

    /**
     * 将map<String,String>转换成map<String,Object>格式
     */
    public static Map<String,Object> switchMap(HashMap<String,String> map){
        Map<String,Object> data =new HashMap<>();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            data.put(entry.getKey(),entry.getValue());
        }
        return data;
    }

    /**
     * 对query key/value 排序，并返回以键值对字符串
     */
    public static String sortQueryParamString(Map<String, Object> queryParam) {
        // 将所有key转换为list并排序
        List<String> keys = new ArrayList<>(queryParam.keySet());
        // Keys sort in natural String order, so the result does not depend on the map's iteration
        // order; for example, {b=2, a=1} gives "a=1&b=2".
        Collections.sort(keys);

        // 拼接
        StringBuilder querystring = new StringBuilder();
        for (String key : keys) {
            // A null value throws NullPointerException through toString.
            querystring.append(key).append("=").append(queryParam.get(key).toString()).append("&");
        }

        // 去除最后一个&
        if(querystring.length()>0){
            // Drops the trailing ampersand; an empty map yields an empty string.
            return querystring.substring(0, querystring.length()-1);
        }

        return querystring.toString();
    }

    /**
     * 签名算法
     *
     * @param data      参数
     * @param timestamp 时间戳伪随数（1970,1,1,起时间戳）
     * @param nonceStr  随机数字符串
     */
    public static String sign(Map<String, Object> data, String timestamp, String nonceStr, String key) {
        // The data is sorted before signing, so the key order in the caller's map does not change
        // the signature.
        String referString = sortQueryParamString(data);
        return signature(timestamp, nonceStr, referString, key);
    }

    public static String signature(String timestamp, String nonceStr, String referString, String key){
        String stringSignTemp;
        // With no parameters the string starts at timestamp, e.g. "a=1", "100", "x", "k" gives
        // "a=1&timestamp=100&nonceStr=x&key=k".
        if (!TextUtils.isEmpty(referString)) {
            stringSignTemp = String.format("%s&timestamp=%s&nonceStr=%s&key=%s", referString, timestamp, nonceStr, key);
        } else {
            stringSignTemp = String.format("timestamp=%s&nonceStr=%s&key=%s", timestamp, nonceStr, key);
        }

        // The %032x format in md5 already produces lowercase hex, so this call does not change the
        // digits.
        return md5(stringSignTemp).toLowerCase();
    }

    /**
     * MD5加密
     */
    public static String md5(String str) {
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
            MD5.update(str.getBytes());
            // Signum 1 keeps the digest non-negative so the hex has no minus sign; leading zeros
            // are kept, so the hex always has 32 digits.
            return String.format("%032x", new BigInteger(1, MD5.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the digest cannot be computed, and callers then receive an empty
        // signature.
        return "";
    }

    public static void main(String[] args){
    }
}
