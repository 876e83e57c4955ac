package org.cocos2dx.javascript.cps.utils;

import java.util.Map;
import java.util.TreeMap;

import org.cocos2dx.javascript.update.Md5;

public class Util {

    /**
     * MD5 of the params sorted by name as "name=value" joined by "&", followed by the key.
     */
    public static String getSign(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in String order and throws on a null key. Example: {b=2, a=1} with
        // key "k" hashes "a=1&b=2k", with no separator before the key.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return Md5.encode(sb.append(key).toString());
    }
}
