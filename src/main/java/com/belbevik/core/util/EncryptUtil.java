package com.belbevik.core.util;

import android.util.Base64;

import com.belbevik.core.net.ApiConstance;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption the server's protocol asks for.
 */
public class EncryptUtil {

    /**
     * AES (ECB, PKCS5 padding) with the key shared with the server, as Base64.
     */
    public static String aesPassword(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ApiConstance.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the Base64 on one line.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure becomes an unchecked exception; this never returns null.
            throw new IllegalStateException(e);
        }
    }
}
