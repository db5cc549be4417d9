/*
 * Hashes a byte array with SHA-256 into a 32-byte digest, or returns null when the platform has no
 * SHA-256.
 */
package com.brinetec.android.plugin.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 数据摘要 */
public final class ChecksumUtil {
	public static byte[] digest(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
