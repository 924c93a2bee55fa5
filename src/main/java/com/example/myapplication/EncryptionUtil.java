/*
 * Static helper with no instances. decrypt tries to reverse AES over Base64 text and returns its
 * input unchanged on any failure. keyBytes turns the configured key into exactly 16 bytes.
 */
package com.example.myapplication;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding sobre Base64, con la clave de Remote Config (Base64 de 16 bytes o texto
 * completado a 16 bytes), como en las demás pantallas.
 */
public final class EncryptionUtil {
    private EncryptionUtil() {
    }

    /**
     * Devuelve el texto desencriptado, o el original cuando no estaba encriptado con esa clave.
     */
    public static String decrypt(String encrypted, String key) {
        // Null or empty text or key returns the text as given, with no attempt to decrypt.
        if (encrypted == null || encrypted.isEmpty() || key == null || key.isEmpty()) return encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w("EncryptionUtil", "No encriptado o clave distinta: " + e.getMessage());
            return encrypted;
        }
    }

    private static byte[] keyBytes(String key) {
        String trimmed = key.trim();
        try {
            byte[] decoded = Base64.decode(trimmed, Base64.DEFAULT);
            // A key that Base64-decodes to any length other than 16 bytes falls through to the
            // padding path.
            if (decoded.length == 16) return decoded;
        } catch (IllegalArgumentException ignored) {
        }
        byte[] padded = new byte[16];
        byte[] raw = trimmed.getBytes(StandardCharsets.UTF_8);
        // The raw UTF-8 bytes are copied into a zeroed 16-byte array, so a shorter key is padded
        // with zeros and a longer one is cut at 16 bytes; for example, a 5-byte key fills bytes
        // 0–4.
        System.arraycopy(raw, 0, padded, 0, Math.min(raw.length, 16));
        return padded;
    }
}
