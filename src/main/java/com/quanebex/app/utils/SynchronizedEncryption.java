package com.quanebex.app.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.github.gfx.util.encrypt.Encryption;

import javax.crypto.Cipher;

/**
 * Simple wrapper that ensures encryption and decryption are called in a synchronised fashion.
 */
public class SynchronizedEncryption extends Encryption {

	public SynchronizedEncryption(@NonNull Cipher cipher, @NonNull Context context) {
		super(cipher, context);
	}

	/**
	 * Both overrides lock on this instance, so encrypt and decrypt on one object never run at the
	 * same time.
	 */
	@NonNull
	@Override
	public synchronized String encrypt(@NonNull String src) {
		return super.encrypt(src);
	}

	@NonNull
	@Override
	public synchronized String decrypt(@NonNull String data) {
		return super.decrypt(data);
	}
}
