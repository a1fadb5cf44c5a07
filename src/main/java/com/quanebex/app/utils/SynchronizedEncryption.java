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
	 * Both overrides lock on this instance, so b and c on one object never run at the same time.
	 */
	@NonNull
	@Override
	public synchronized String b(@NonNull String src) {
		return super.b(src);
	}

	@NonNull
	@Override
	public synchronized String c(@NonNull String data) {
		return super.c(data);
	}
}
