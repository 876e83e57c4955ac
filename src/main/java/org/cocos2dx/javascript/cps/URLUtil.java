/*
 * String helpers for building and parsing query strings. map2get turns a params map into
 * "?k=v&k2=v2", the form CpsHelper stores for resending; map2Form gives the same pairs without the
 * "?", and url2Map parses such a string back. None of the builders URL-encodes keys or values;
 * encode and decode are separate UTF-8 helpers.
 */
package org.cocos2dx.javascript.cps;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class URLUtil {
    /**
     * 参数转换为JSON字符串
     * @param params
     * @return
     */
    public static String map2JSON(Map<String,Object> params){
        return new JSONObject(params).toString();
    }
    public static String getPath(String url){
        String args[]=url.split("/");
        return args[args.length-1].split("\\?")[0];
    }

    /**
     * Pairs follow the map's iteration order, which for a HashMap is unspecified; a null or empty
     * map returns null, not "".
     */
    public static String map2Form(Map<String,Object> params){
        if (params !=null && params.size()>0) {
            int i=0;
            StringBuilder sb=new StringBuilder();

            for (String key : params.keySet()) {

                if (i > 0) {
                    sb.append("&");
                }
                sb.append(String.format("%s=%s", key, params.get(key)));
                i++;
            }
            return sb.toString();
        }
        return null;
    }
    /**
     * Takes alternating keys and values. For ("a","1","b","2") it starts with "a", appends "=1&"
     * at index 1, "b" at index 2 and "=2" at the last index, giving "a=1&b=2". An empty or
     * odd-length list throws ClassCastException.
     */
    public static String string2Get(String ... args){

        if (args != null && args.length>0 && args.length%2==0) {
            StringBuffer stringBuffer=new StringBuffer();

            stringBuffer.append(args[0]);

            for (int i = 1; i < args.length; i++){
                if((i+1)%2==0 && i !=args.length-1){
                    stringBuffer.append("="+args[i]+"&");
                }else{
                    if(i==args.length-1){
                        stringBuffer.append("="+args[i]);
                    }else{
                        stringBuffer.append(args[i]);
                    }
                }
            }
            return stringBuffer.toString();
        }else{
            throw new ClassCastException("params not complete");
        }


    }

    public static Map<String,String> url2Map(String url){

        // Null or empty input throws ClassCastException.
        if (TextUtils.isEmpty(url)) {
            throw new ClassCastException("url not complete");
        }else {
            Map<String,String> params=new HashMap<>();
            try {
                // With no "?", indexOf gives -1, so the whole string is parsed; "x?a=1&b" yields
                // {a=1, b=""}. A later duplicate key overwrites an earlier one, and any text after
                // a second "=" in a pair is dropped.
                String formStr=url.substring(url.indexOf("?")+1,url.length());
                String formArr[]=formStr.split("&");
                for (String s : formArr) {
                    String sArr[]=s.split("=");
                    // A pair with an empty value or without "=" is kept with an empty value.
                    params.put(sArr[0],sArr.length>1?sArr[1]:"");
                }
            } catch (Exception e) {
                // Any parse error is swallowed, and the pairs read so far are returned.
                e.printStackTrace();
            }
            return params;
        }
    }
     public static String encode(String s) {
        try {
            // Java always supports UTF-8, so the "" fallback is not reached in practice.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
    public static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each value is cast to String, so a non-String value throws ClassCastException; a null or
     * empty map returns null.
     */
    public static String map2get(Map<String, Object> params) {
        StringBuffer sb=new StringBuffer();
        if (params !=null && params.size()>0) {
            int i=0;

            for(String key : params.keySet()){
                if (i==0) {
                    sb.append("?"+key);
                    sb.append("="+(String)params.get(key));
                }else {
                    sb.append("&"+key);
                    sb.append("="+(String)params.get(key));
                }
                i++;
            }
            return sb.toString();
        }
        return null;
    }
}
