/*
 * Computes MD5 digests, or MD2 for files, and renders them as lowercase hexadecimal.
 * encode(String) converts its input to UTF-8 and hands off to encode(byte[]), which hashes with
 * the one digest built in the static block and formats the result with toHexString. encode16Bit
 * slices that hex result. encrypt and file create a fresh MessageDigest on every call.
 */
package org.cocos2dx.javascript.update;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    public static final String TAG = Md5.class.getSimpleName();
    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private static final String ALGORITHM = "MD5";
    /**
     * Created once when the class loads. If the algorithm lookup fails, this stays null and only
     * an error is logged.
     */
    private static MessageDigest md;

    static {
        try {
            md = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Get MD5 Digest failed.");
        }
    }

    public static String encode(String data) {
        try {
            return encode(data.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encode(byte[] data) {
        // digest() finishes the hash and resets this shared instance, so each call starts from an
        // empty state.
        md.update(data);
        byte[] digest = md.digest();
        return toHexString(digest);
    }

    /**
     * @description 加密
     */
    public static String encrypt(byte[] b){
        StringBuffer buf=new StringBuffer();
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(b);
            byte[] md5Bytes = md5.digest();

            for(int i=0;i<md5Bytes.length;i++){
                // Bytes below 0x10 print as a single hex digit, so a leading zero is added. For
                // example, 0x0a yields "0a", and a 16-byte digest yields 32 characters.
                if(Integer.toHexString(0xFF & md5Bytes[i]).length()==1){
                    buf.append("0").append(Integer.toHexString(0xFF & md5Bytes[i]));
                }else{
                    buf.append(Integer.toHexString(0xFF & md5Bytes[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the buffer is still empty and "" is returned.
        return buf.toString();
    }
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Example: byte 0xA5 (-91) gives (0xA5 & 0xf0) >>> 4 = 10, which is 'a', then 0xA5 &
            // 0x0f = 5, giving "a5". The masks keep each index within 0 to 15.
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]); // 取字节中高 4 位的数字转换, >>>
            // 为逻辑右移，将符号位一起右移
            sb.append(HEX_DIGITS[b[i] & 0x0f]); // 取字节中低 4 位的数字转换
        }
        return sb.toString();
    }

    public static String encode16Bit(String data){
        // The 32-character MD5 hex string is cut to its middle 16 characters, indexes 8 through
        // 23.
        return encode(data).substring(8, 24);
    }

    public static String file(TYPE type, File file) {

        FileInputStream fis = null; // 文件流
        MessageDigest messageDigest;

        // 出错时返回文件路径
        String result = file.getPath();

        try {
            // 拿到一个摘要转换器
            messageDigest = MessageDigest.getInstance(type.getValue());

            fis = new FileInputStream(file);
            byte[] buffer = new byte[8192];

            int read;

            while ((read = fis.read(buffer)) != -1) {
                // Only the bytes actually read are passed, so a short final chunk adds no stale
                // bytes from the previous read.
                messageDigest.update(buffer, 0, read);
            }

            result = toHexString(messageDigest.digest());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭文件流
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Each constant carries the algorithm name that file passes to MessageDigest.getInstance.
     */
    public enum TYPE {
        MD2("MD2"), MD5("MD5");

        private String value;

        TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
}
