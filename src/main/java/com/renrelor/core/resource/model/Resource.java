package com.renrelor.core.resource.model;

import android.net.Uri;

import java.io.File;

/**
 * Something to fetch: where it is, and the file it is kept in.
 */
public class Resource {
	private final Uri uri;
	private final File file;

	public Resource(Uri uri, File file) {
		this.uri = uri;
		this.file = file;
	}

	public Uri getUri() {
		return uri;
	}

	public File getFile() {
		return file;
	}
}
