// Stand-in for gfx's encrypt-utils (com.github.gfx.util.encrypt), which no registry serves. Own code
// written from the app's callers (SharedPreferencesUtils, SynchronizedEncryption).
package com.github.gfx.util.encrypt;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings with the given AES/CBC cipher under a 128-bit key bound to this app on this
 * device (SHA-256 of the package name and ANDROID_ID). Each value gets a fresh random IV, stored in
 * front of the cipher text; the result is Base64 text. The cipher instance is shared, so calls on
 * one object must not overlap (SynchronizedEncryption takes care of that).
 */
public class Encryption {

    /** Thrown when stored data can't be decrypted: not our format, wrong key, or damaged. */
    public static class UnexpectedDecryptionStateException extends RuntimeException {
        public UnexpectedDecryptionStateException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private static final int IV_SIZE = 16;

    private final Cipher cipher;
    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public Encryption(Cipher cipher, Context context) {
        this.cipher = cipher;
        this.key = new SecretKeySpec(deriveKey(context), "AES");
    }

    public String encrypt(String src) {
        try {
            byte[] iv = new byte[IV_SIZE];
            random.nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_SIZE + body.length);
            System.arraycopy(body, 0, out, IV_SIZE, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    public String decrypt(String data) {
        try {
            byte[] raw = Base64.decode(data, Base64.NO_WRAP);
            if (raw.length <= IV_SIZE) throw new IllegalArgumentException("Too short to be encrypted data");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(raw, 0, IV_SIZE));
            return new String(cipher.doFinal(raw, IV_SIZE, raw.length - IV_SIZE), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new UnexpectedDecryptionStateException("Can't decrypt stored data", e);
        }
    }

    private static byte[] deriveKey(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
