/*
 * Encrypts and decrypts whole byte arrays with Triple DES in ECB mode with PKCS5 padding; each
 * call builds its own Cipher, so calls share no state.
 */
package com.brinetec.android.plugin.crypto;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** 3DES加解密，密钥为24字节 */
public final class CipherUtil {
	private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

	public static byte[] encrypt(byte[] key, byte[] data) throws IOException {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			// Padding rounds up to the next 8-byte block and always adds at least one byte: 20
			// bytes become 24, and 16 bytes also become 24.
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** @return 明文，密钥不符或数据损坏时返回null */
	public static byte[] decrypt(byte[] key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			// A wrong key length fails in init and ends here too, whereas encrypt reports it as an
			// IOException.
			return null;
		}
	}
}
