/*
 * Base for a download task that turns a Resource into a GET request producing a File. The
 * constructors accept only http or https resource URIs and keep a copy of the URI. createRequest
 * builds a FileDownloadRequest that points back at this object, attaches the optional listener as
 * status callback, and sets a ResponseParser built from the resource and parser factory.
 */
package com.renrelor.core.request;

import com.renrelor.core.request.parser.ResponseParser;
import com.renrelor.core.resource.model.Resource;
import com.renrelor.core.resource.parser.ParserFactory;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class AbstractFileDownload implements Task {
	private URI uri;
	private Resource resource;
	private ParserFactory parserFactory;
	private FileDownloadListener listener;

	public AbstractFileDownload(Resource resource, ParserFactory parserFactory)
			throws URISyntaxException {
		String scheme = resource.getUri().getScheme();
		// Any other scheme, such as file or ftp, is rejected with URISyntaxException before any
		// field is set.
		if (!scheme.equals("http") && !scheme.equals("https")) {
			throw new URISyntaxException(resource.getUri().toString(),
					"scheme invilidate fail");
		}
		this.resource = resource;
		this.uri = URI.create(resource.getUri().toString());
		this.parserFactory = parserFactory;
	}

	public AbstractFileDownload(Resource resource,
			ParserFactory parserFactory, FileDownloadListener listener)
			throws URISyntaxException {
		this.resource = resource;
		String scheme = resource.getUri().getScheme();
		if (!scheme.equals("http") && !scheme.equals("https")) {
			throw new URISyntaxException(resource.getUri().toString(),
					"scheme invilidate fail");
		}
		this.uri = URI.create(resource.getUri().toString());
		this.parserFactory = parserFactory;
		this.listener = listener;
	}

	/**
	 * Each call returns a new request whose result or failure is routed back to this object
	 * through the request.
	 */
	public Request<File> createRequest() {
		// A GET, with no parameters.
		Request<File> request = new FileDownloadRequest(this, Request.GET, this.uri, null);
		if (this.listener != null) {
			request.setStatusCallback(this.listener);
		}
		request.setParser(new ResponseParser(this.resource, this.parserFactory));
		return request;
	}
}
