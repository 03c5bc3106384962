/*
 * Symmetric string encryption with AES in CBC mode. A SHA-256 digest of the key supplies both the
 * key and the IV, and the ciphertext travels as Base64 without line breaks. Any failure, such as a
 * wrong key or bad Base64, comes out as IllegalStateException.
 */
package cn.com.calvera.android.kindframe.file;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述: 密码加密（AES/CBC，密钥与向量取自key的SHA-256，结果为Base64）
 */
public class CipherUtil {

    public static String encrypt(String key, String plain) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String key, String encrypted) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The 32-byte digest splits in two: bytes 0-15 are the AES-128 key and bytes 16-31 the IV.
        // Because both depend only on key, the same key and text always give the same output.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(sha, 0, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(sha, 16, 32)));
        return cipher;
    }
}
