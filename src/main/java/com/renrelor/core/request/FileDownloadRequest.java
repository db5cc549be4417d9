/*
 * Download request that hands its File result or its failure to the owning AbstractFileDownload.
 */
package com.renrelor.core.request;

import com.renrelor.core.exception.BaseException;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpRequest;

class FileDownloadRequest extends Request<File> {
	final AbstractFileDownload owner;

	FileDownloadRequest(AbstractFileDownload fileDownload, int method,
			URI uri, List params) {
		super(method, uri, params);
		this.owner = fileDownload;
	}

	/**
	 * Left empty, so the outgoing request is sent unchanged.
	 */
	public void processReadyRequest(HttpRequest httpRequest) {
	}

	public void deliver(File file) {
		this.owner.onComplete(this, file);
	}

	/**
	 * The result must be a File, or the cast fails before delivery.
	 */
	public void onComplete(Object obj) {
		deliver((File) obj);
	}

	public void onFailure(BaseException e) {
		this.owner.onFailure(this, e);
	}
}
