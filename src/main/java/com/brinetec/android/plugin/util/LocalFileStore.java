/*
 * Wraps java.io and java.nio calls to check, read, overwrite and recursively delete files given as
 * path strings.
 */
package com.brinetec.android.plugin.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/** 本地文件读写 */
public final class LocalFileStore {
	public static boolean exists(String path) {
		return new File(path).exists();
	}

	/** Deletes a file, or a folder with all it holds. */
	public static boolean delete(String path) {
		return delete(new File(path));
	}

	private static boolean delete(File f) {
		// listFiles gives null for a plain file or an unreadable folder, which ends the recursion.
		// The children's results are not checked, so the return value is just the final delete,
		// and it is false if any child remained.
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return f.delete();
	}

	public static byte[] read(String path) throws IOException {
		return Files.readAllBytes(new File(path).toPath());
	}

	public static void write(String path, byte[] data) throws IOException {
		File f = new File(path);
		if (f.getParentFile() != null) {
			// Creates any missing parent folders first; an existing file is truncated and
			// overwritten, not appended to.
			f.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(f);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
