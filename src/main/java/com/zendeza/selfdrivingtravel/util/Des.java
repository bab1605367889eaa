package com.zendeza.selfdrivingtravel.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) over the UTF-8 bytes; the key is the first 8 bytes of the key text.
 * The result is Base64 without line breaks.
 */
public class Des {

    public static String encryptDES(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(Charset.forName("UTF-8")))));
            byte[] bytes = cipher.doFinal(data.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
