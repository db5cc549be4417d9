package com.renrelor.core.resource.parser;

import com.renrelor.core.request.StatusCallback;
import com.renrelor.core.resource.model.Resource;
import com.renrelor.core.resource.model.ResourceStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a downloaded stream to its resource's file, through a temporary file so that a broken
 * download leaves no half file behind, and reports the bytes written after each block.
 */
public class ParserFactory {
	@SuppressWarnings("unchecked")
	public File save(Resource resource, InputStream in, long total, StatusCallback callback) throws IOException {
		File file = resource.getFile();
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		File part = new File(file.getPath() + ".part");
		OutputStream out = new FileOutputStream(part);
		long loaded = 0;
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				loaded += n;
				if (callback != null) {
					callback.statusCallback(new ResourceStatus(resource, loaded, total));
				}
			}
		} finally {
			out.close();
		}
		if (!part.renameTo(file)) {
			part.delete();
			throw new IOException("cannot write " + file);
		}
		return file;
	}
}
