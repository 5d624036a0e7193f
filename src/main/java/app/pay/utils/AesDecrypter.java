package app.pay.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the order info the API server sends: Base64 of AES/ECB/PKCS5Padding ciphertext of UTF-8
 * text. The key (16 characters) is the setting "meimei.pay.aesKey", shared with the server.
 */
public class AesDecrypter {
    public static final String KEY_PROPERTY = "meimei.pay.aesKey";

    /** The plain order info; "" when it cannot be decrypted. */
    public static String decrypt(String encrypted) {
        try {
            byte[] key = System.getProperty(KEY_PROPERTY, "").getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("AesDecrypter", "order info not decrypted", e);
            return "";
        }
    }
}
