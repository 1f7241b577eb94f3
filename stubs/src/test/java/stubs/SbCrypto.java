// The Superboletos API's encoding, as the server side knows it: the same scheme as the app's
// com.obrinex.creator_integrations_superboletos.util.AESEncryption (AES/CBC/PKCS5Padding, key = SHA-256
// of the UTF-8 API secret, random 16-byte IV before the cipher text, URL-safe Base64 without padding),
// written with java.util.Base64 because the app's class uses android.util.Base64.
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SbCrypto {
    private SbCrypto() {
    }

    public static String encrypt(String text, String secret) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(secret), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] message = Arrays.copyOf(iv, 16 + encrypted.length);
        System.arraycopy(encrypted, 0, message, 16, encrypted.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(message);
    }

    public static String decrypt(String text, String secret) throws Exception {
        byte[] message = Base64.getUrlDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(secret), new IvParameterSpec(message, 0, 16));
        return new String(cipher.doFinal(message, 16, message.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String secret) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
