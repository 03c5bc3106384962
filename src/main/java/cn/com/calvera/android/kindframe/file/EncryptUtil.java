/*
 * AES in ECB mode with PKCS5 padding, keyed by the 16-byte MD5 digest of key and encoded as
 * lowercase hex. The argument order is text first and key second, the reverse of CipherUtil;
 * failures become IllegalStateException.
 */
package cn.com.calvera.android.kindframe.file;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述: 请求action加密（AES，密钥为key的MD5，结果为十六进制）
 */
public class EncryptUtil {

    public static String encrypt(String plain, String key) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Two hex digits per byte, so the output is twice the padded length: a 5-byte text
            // pads to 16 bytes and yields 32 characters.
            for (byte b : bytes) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String hex, String key) {
        try {
            // The length is halved with integer division, so an odd trailing character is ignored;
            // a non-hex pair throws NumberFormatException inside the try.
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5, "AES"));
        return cipher;
    }
}
