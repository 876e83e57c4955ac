/*
 * Decrypts Base64 AES ciphertext with a string key and logs each failure.
 */
package org.cocos2dx.javascript.update;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptAES {
    private static final String TAG = "CryptAES";

    /**
     * AES/ECB/PKCS5Padding over Base64 content with the key's UTF-8 bytes. Returns "" when it
     * can't be decrypted.
     */
    public static String AES_Decrypt(String key, String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must number 16, 24 or 32 for AES. Any other length makes init
            // throw, and the catch handles it.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "AES_Decrypt: ", e);
            return "";
        }
    }
}
