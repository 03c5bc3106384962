package cn.com.calvera.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Passwords: the app's CipherUtil cipher (AES/CBC, key and IV from the SHA-256 of the key, Base64),
 * here with java.util.Base64, and salted PBKDF2 hashes for storing them.
 */
public final class Passwords {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Passwords() {
    }

    /** As CipherUtil.encrypt(Backend.PASSWORD_KEY, plain). */
    public static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password sent as CipherUtil.encrypt(Backend.PASSWORD_KEY, plain), or null if it is not one. */
    public static String decrypt(String encrypted) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(Backend.PASSWORD_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(sha, 0, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(sha, 16, 32)));
        return cipher;
    }

    static Hash hash(String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return new Hash(salt, derive(password, salt));
    }

    private static byte[] derive(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Hash {
        private final byte[] salt;
        private final byte[] hash;

        Hash(byte[] salt, byte[] hash) {
            this.salt = salt;
            this.hash = hash;
        }

        boolean matches(String password) {
            return password != null && MessageDigest.isEqual(hash, derive(password, salt));
        }
    }
}
